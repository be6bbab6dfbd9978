/*
 * Shared base for presenter-driven pages. It keeps the host activity, hands the arguments to
 * getBundle in onCreate, resolves the title, shows errors and messages as toasts, and manages one
 * loading dialog. Subclasses decide when initView and initData run. onDestroyView closes the
 * dialog and unbinds the views, while onDestroy cancels the presenter's requests.
 */
package cn.zenmedor.ipad.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;
import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.util.ToastUtil;

/**
 * MVP 页面的公共部分：presenter、标题与标签页布局、提示与加载框。
 * 何时调用 initView、initData 由 BaseFragmentLazy（可见时才加载）和 BaseFragmentNormal 决定。
 */
public abstract class BaseFragmentMVP<P extends BasePresenter> extends Fragment implements BaseView {

    protected P mPresenter;

    /**
     * Set in onAttach only when the context is an Activity. The toast and dialog helpers do
     * nothing while it is null.
     */
    protected Activity mActivity;

    /**
     * An explicit title from setTitle. When it is null, getTitle falls back to fragmentTitle.
     */
    private String title;
    /**
     * 子类从参数里得到的页面标题（如云盘名），没有 setTitle 时 getTitle 用它
     */
    protected String fragmentTitle;

    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() can be null when no arguments were set, so getBundle overrides must allow
        // a null bundle.
        getBundle(getArguments());
    }

    /**
     * 创建时取出 setArguments 给的参数
     */
    protected void getBundle(Bundle bundle) {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public String getTitle() {
        // Example: with no setTitle call and fragmentTitle set to a drive name, the drive name is
        // returned. After setTitle("A"), "A" wins.
        return title != null ? title : fragmentTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 主界面标签页的布局，0 为使用默认样式
     */
    public int getTabResId() {
        return 0;
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        // Hides the loading dialog before the toast. isLoadMore is ignored here, so pages that
        // care about it must override this method.
        hideDefaultDialog();
        showToast(message);
    }

    @Override
    public void message(String message) {
        showToast(message);
    }

    public void showToast(String msg) {
        if (mActivity != null) {
            ToastUtil.showToast(mActivity, msg);
        }
    }

    public void showDefaultDialog() {
        // No dialog is shown without a host or while the host is finishing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(mActivity);
            loadingDialog.setMessage(getString(R.string.core_loading));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideDefaultDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog together with the view, so a page rebuilt by the pager does not leave
        // an orphaned spinner.
        hideDefaultDialog();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancelled only when the fragment itself is destroyed, so requests survive the view being
        // rebuilt.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }
}
