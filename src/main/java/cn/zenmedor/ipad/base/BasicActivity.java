/*
 * Base activity for the older screens. onCreate records the screen size, the current member and
 * the chat-share extras, adds this instance to ActivityStack and can register a connectivity
 * receiver. Subclasses call setContentView inside their own onCreate; that binds the views and
 * applies the status-bar settings. onPostCreate then runs initView and initData, so both already
 * see bound views. The shared helpers cover the loading dialog, toolbar, keyboard and toasts.
 * onDestroy undoes the receiver, dialog, handler queue, stack entry and view binding before the
 * framework teardown.
 */
package cn.zenmedor.ipad.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.tianma.netdetector.lib.NetworkType;

import butterknife.ButterKnife;
import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.pojo.InternalTag;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Syllabus;
import cn.zenmedor.ipad.util.ActivityStack;
import cn.zenmedor.ipad.util.ToastUtil;

/**
 * 旧版界面的基类。子类在 onCreate 里 setContentView，这里随即绑定控件；onCreate 结束后依次调用
 * initView、initData。myHandler 收到的消息交给 handleMessages。
 */
public class BasicActivity extends AppCompatActivity {

    /**
     * 屏幕宽高（像素），第一个界面创建时取得
     */
    public static float SCREEN_WIDTH;
    /**
     * Both sizes are static and are overwritten by every onCreate, so they hold the display
     * metrics from the most recently created screen for all screens.
     */
    public static float SCREEN_HEIGHT;

    /**
     * 当前登录用户
     */
    protected Member member;

    /**
     * 从聊天里打开时为 true，选中的内容发给 toUserName
     */
    protected boolean fromChat;
    /**
     * Taken from the "shareToUserName" extra; null when that extra is absent.
     */
    protected String toUserName;

    /**
     * 旧版聊天里转发消息时为 true，要转发的消息 id
     */
    protected boolean isForward;
    /**
     * Stays null unless needRegisterNetworkChangeObserver returns true; onDestroy checks it before
     * unregistering.
     */
    private BroadcastReceiver netChangeReceiver;
    protected String forwardMsgId;

    /**
     * 从聊天的"+"面板打开、选好内容后要回到聊天时为 true（intent 的 SHARE_MESSAGE）
     */
    protected boolean SHARE_MESSAGE;

    /**
     * 生成聊天消息用的内容类型、来源，由子类设置
     */
    protected int typeCode;
    protected int fromCode;
    protected int contentType;

    /**
     * 列表的当前页码
     */
    protected int currentPage = 1;

    /**
     * 状态栏，子类在 immersionBarOptions 里调整
     */
    protected ImmersionBar immersionBar;

    /**
     * The handler is tied to the main looper whichever thread builds it, so handleMessages always
     * runs on the UI thread; onDestroy clears its queue.
     */
    public Handler myHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMessages(msg);
        }
    };

    /**
     * Created on the first showDefaultLoadingDialog call and reused for every later message.
     */
    protected ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ActivityStack.remove in onDestroy.
        ActivityStack.add(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        SCREEN_WIDTH = dm.widthPixels;
        SCREEN_HEIGHT = dm.heightPixels;
        // A snapshot taken at creation; later changes to MemberInfo are not seen by this screen.
        member = MemberInfo.getInstance().getMember();
        fromChat = getIntent().getBooleanExtra("fromChat", false);
        toUserName = getIntent().getStringExtra("shareToUserName");
        SHARE_MESSAGE = getIntent().getBooleanExtra("SHARE_MESSAGE", false);
        // The bar is only configured here. It is initialised in setContentView after
        // immersionBarOptions, which is why subclasses must call setContentView after
        // super.onCreate.
        immersionBar = ImmersionBar.with(this);
        if (needRegisterNetworkChangeObserver()) {
            netChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The sticky broadcast delivered at registration is the current state, not a
                    // change.
                    if (!isInitialStickyBroadcast()) {
                        dispatchNetworkState();
                    }
                }
            };
            // The receiver gets every connectivity broadcast for the whole life of the activity,
            // not only while it is visible.
            registerReceiver(netChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * 需要网络变化回调（onNetConnected / onNetDisconnected）的界面返回 true
     */
    protected boolean needRegisterNetworkChangeObserver() {
        return false;
    }

    public void onNetConnected(NetworkType networkType) {
    }

    public void onNetDisconnected() {
    }

    /**
     * The active network is read at dispatch time rather than from the broadcast extras. No
     * network, or one that is not connected, calls onNetDisconnected. Wi-Fi and mobile map to
     * their NetworkType, and any other type, such as Ethernet, reports NETWORK_UNKNOWN.
     */
    private void dispatchNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            onNetDisconnected();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            onNetConnected(NetworkType.NETWORK_WIFI);
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            onNetConnected(NetworkType.NETWORK_MOBILE);
        } else {
            onNetConnected(NetworkType.NETWORK_UNKNOWN);
        }
    }

    /**
     * 设置布局后立即绑定控件，再按子类的设置初始化状态栏
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views are bound right after inflation, which is why @Bind fields are usable from
        // initView onward. A second setContentView call binds again against the new layout.
        ButterKnife.bind(this);
        int statusBarColor = setStatusBarColor();
        // Zero means keep the theme colour, so the colour value 0 itself can never be applied this
        // way.
        if (statusBarColor != 0) {
            getWindow().setStatusBarColor(statusBarColor);
        }
        // The subclass options are applied before init, so they take effect in this same
        // initialisation.
        immersionBarOptions();
        immersionBar.init();
    }

    /**
     * 子类在这里设置 immersionBar（标题栏、状态栏字色等）
     */
    public void immersionBarOptions() {
    }

    /**
     * 状态栏颜色，0 为不改变
     */
    protected int setStatusBarColor() {
        return 0;
    }

    /**
     * 侧边栏里选中的课程大纲
     */
    public void setSyllabus(Syllabus syllabus) {
    }

    /**
     * 侧边栏里选中的校内资料分类，isOnTab 为 true 时其子分类显示成标签
     */
    public void setInternalTag(InternalTag internalTag, boolean isOnTab) {
    }

    /**
     * 选好要发到聊天的内容后，子类在这里生成消息并返回
     */
    protected void buildMessageResult() {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after the whole onCreate chain, including the subclass body, so the views are
        // bound and the intent fields are read before initView and then initData.
        initView();
        initData();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * myHandler 的消息
     */
    public void handleMessages(Message msg) {
    }

    /**
     * @param showTitle 是否显示 Toolbar 自带的标题；标题文字放在布局里的 toolbar_title 上
     * @param showBack  是否显示返回按钮
     */
    protected void initToolbar(Toolbar toolbar, boolean showTitle, boolean showBack, String title) {
        setUpToolbar(this, toolbar, showTitle, showBack, title);
    }

    /**
     * initToolbar of both base activities (this one and BaseCompatActivity); back goes to the
     * activity's onBackPressed.
     */
    static void setUpToolbar(final AppCompatActivity activity, Toolbar toolbar, boolean showTitle, boolean showBack, String title) {
        // A null toolbar makes this a no-op, so layouts without a toolbar can still call it.
        if (toolbar == null) {
            return;
        }
        // The framework title is blanked when hidden, while the optional toolbar_title view below
        // always gets the text whatever showTitle is.
        toolbar.setTitle(showTitle ? title : "");
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(showTitle);
            actionBar.setDisplayHomeAsUpEnabled(showBack);
        }
        TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        if (showBack) {
            // Navigation clicks go through onBackPressed, so subclass overrides such as the
            // WebView history walk also apply to the toolbar arrow.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }
    }

    /**
     * 1 加载中，2 加载完成，3 加载失败
     */
    protected void uiSwitch(int state) {
        // Only state 1 shows the dialog. States 2 and 3, and any other value, just hide it; for
        // example uiSwitch(3) dismisses the dialog and shows no error view.
        if (state == 1) {
            showDefaultLoadingDialog();
        } else {
            hideDefaultLoadingDialog();
        }
    }

    /**
     * 在下拉控件自己的线程里切换刷新状态；界面已解绑时不做事
     */
    protected void setRefreshing(final SwipeRefreshLayout refreshLayout, final boolean refreshing) {
        if (refreshLayout == null) {
            return;
        }
        // post queues the change on the view's UI thread, so this may be called from a worker
        // thread, and it runs after any pending layout.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * 实现了 BaseView 的子类由此得到界面和提示
     */
    public Activity getActivity() {
        return this;
    }

    public void message(String msg) {
        showToast(msg);
    }

    protected void showDefaultLoadingDialog() {
        showDefaultLoadingDialog(getString(R.string.core_loading));
    }

    protected void showDefaultLoadingDialog(String message) {
        // Nothing is shown once the activity is finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // setCanceledOnTouchOutside(false) only blocks taps outside the dialog; the back key
            // can still cancel it.
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message);
        // A repeated call while the dialog is showing only changes its message.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hideDefaultLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, and nothing to hide.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hintKbTwo() {
        hideSoftInputFromWindow();
    }

    /**
     * 让输入框获得焦点并弹出软键盘
     */
    public void showKbTwo(EditText editText) {
        // The field takes focus first so the keyboard opens for this field.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (netChangeReceiver != null) {
            // This unregisters the receiver registered in onCreate; skipping it would leak the
            // receiver past the activity.
            unregisterReceiver(netChangeReceiver);
        }
        hideDefaultLoadingDialog();
        // A null token removes all pending messages and callbacks, so none reach handleMessages
        // after destruction.
        myHandler.removeCallbacksAndMessages(null);
        ActivityStack.remove(this);
        // Unbinding nulls the @Bind fields. Subclasses that still need their views must use them
        // before calling super.onDestroy.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
