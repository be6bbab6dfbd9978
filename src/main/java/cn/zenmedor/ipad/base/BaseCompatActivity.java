/*
 * Base screen for the presenter-and-view pattern: onCreate registers the screen in ActivityStack
 * and then runs init, which sets the layout, binds views, styles the status bar and calls initView
 * and initData, in that order. Subclasses fill in those steps by overriding getLayoutId, initView,
 * initData and whiteBackground. One loading dialog is created on first use and shared by all the
 * show and hide helpers. onDestroy closes that dialog, cancels the presenter's requests, removes
 * the screen from ActivityStack and unbinds the views.
 */
package cn.zenmedor.ipad.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.util.ActivityStack;
import cn.zenmedor.ipad.util.ToastUtil;

/**
 * MVP 界面的基类：setContentView(getLayoutId())、绑定控件、initView、initData；
 * 销毁时 presenter 取消请求。
 */
public abstract class BaseCompatActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * Set by the subclass. onDestroy detaches it only when it is not null, so a screen without a
     * presenter needs no extra handling.
     */
    protected P mPresenter;

    /**
     * Created by showDefaultDialog on first use and reused after that, so the show and hide
     * helpers always act on the same window.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before init so the screen is already in ActivityStack while its views and
        // data are being set up. onDestroy removes it again.
        ActivityStack.add(this);
        init(savedInstanceState);
    }

    /**
     * 设置布局、绑定控件、initView、initData。要在设置布局前改窗口的子类先做自己的事再调用它。
     */
    protected void init(Bundle savedInstanceState) {
        // A return of 0 means there is no layout. setContentView and ButterKnife.bind are both
        // skipped, and the subclass must build its own content.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
        // Runs after the content view is set, so the decor view already exists when the status bar
        // flags are changed.
        initImmersionBar();
        initView(savedInstanceState);
        initData();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    /**
     * 状态栏：白色背景的界面用深色状态栏文字
     */
    protected void initImmersionBar() {
        // The light status bar flag exists only from API 23 (M). OR-ing it into the current flags
        // keeps any other system UI flags that are already set.
        if (whiteBackground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    protected boolean whiteBackground() {
        return false;
    }

    protected void initToolbar(Toolbar toolbar, boolean showTitle, boolean showBack, String title) {
        BasicActivity.setUpToolbar(this, toolbar, showTitle, showBack, title);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        // Closes the loading dialog first, so a failed request does not leave the spinner on
        // screen under the toast.
        hideDefaultDialog();
        showToast(message);
    }

    @Override
    public void message(String message) {
        showToast(message);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    public void showToastLong(String msg) {
        // A null or empty message shows no toast at all.
        if (msg != null && !msg.isEmpty()) {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    public void showDefaultDialog() {
        // Returns early for a screen that is finishing, so no dialog window is opened on a screen
        // that is going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // The default text is set again on every call. A custom text from an earlier
        // showDefaultLoadingDialog(message) does not carry over to the next plain call.
        loadingDialog.setMessage(getString(R.string.core_loading));
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideDefaultDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showDefaultLoadingDialog() {
        showDefaultDialog();
    }

    public void showDefaultLoadingDialog(String message) {
        showDefaultDialog();
        // Sets the custom text after showDefaultDialog, which has just put back the default text.
        // The null check covers the early return for a finishing screen, where no dialog may exist
        // yet.
        if (loadingDialog != null) {
            loadingDialog.setMessage(message);
        }
    }

    public void hideDefaultLoadingDialog() {
        hideDefaultDialog();
    }

    protected void hideSoftInputFromWindow() {
        // Does nothing when no view has focus, because there is then no window token to hide the
        // keyboard from.
        if (getCurrentFocus() != null) {
            hideKeyboard(getCurrentFocus().getWindowToken());
        }
    }

    protected void hideKeyboard(IBinder token) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && token != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen. A null
            // token is skipped.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 以同样的 intent 重新打开本界面
     */
    protected void reStartActivity() {
        // The intent is read before finish, and the same object is used to start the new copy, so
        // it gets the same action and extras.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before super.onDestroy, so its window is not left attached to a
        // destroyed screen.
        hideDefaultDialog();
        if (mPresenter != null) {
            mPresenter.detach();
        }
        ActivityStack.remove(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
