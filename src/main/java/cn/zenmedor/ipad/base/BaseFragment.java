/*
 * Base for the older pages. onAttach reads the signed-in member and the host screen's intent flags
 * for sharing from chat. onCreateView delegates to the subclass's initView, and initData runs once
 * the host activity is created. The class also provides a main-thread Handler whose messages go to
 * handleMessages, a loading dialog switched by uiSwitch, and many empty hooks that host screens
 * call for refresh, search, filter, drawer and syllabus events. onDestroyView closes the dialog,
 * clears pending messages and unbinds the views.
 */
package cn.zenmedor.ipad.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import butterknife.ButterKnife;
import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.pojo.InternalTag;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Syllabus;
import cn.zenmedor.ipad.pojo.Tags;
import cn.zenmedor.ipad.util.ToastUtil;

/**
 * 旧版页面的基类。initView 生成并绑定页面，宿主界面创建后调用 initData。
 * 从聊天里打开时，宿主界面的 fromChat、shareToUserName、singleSelection 在这里取得。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Taken from MemberInfo once, in onAttach, so a later change of member is not seen until the
     * page is attached again.
     */
    protected Member member;

    /**
     * Read from the host intent in onAttach. A missing extra gives false here and null for
     * toUserName, and the setters can override either value later.
     */
    protected boolean fromChat;
    protected String toUserName;
    protected boolean singleSelection;

    /**
     * 从聊天的"+"面板打开、选好内容后要回到聊天时为 true（宿主 intent 的 SHARE_MESSAGE）
     */
    protected boolean SHARE_MESSAGE;

    /**
     * 列表的当前页码
     */
    protected int pageNum = 1;

    /**
     * Only stored here, for hosts that ask a page for its title.
     */
    private String title;
    /**
     * 资源模块 id，翻页适配器按页取出
     */
    private int modelId;

    /**
     * Bound to the main looper, so handleMessages always runs on the UI thread, whichever thread
     * sends the message.
     */
    public Handler myHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMessages(msg);
        }
    };

    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        member = MemberInfo.getInstance().getMember();
        // Skipped when the host is not an Activity or has no intent, which leaves all four sharing
        // flags at their defaults.
        if (context instanceof Activity && ((Activity) context).getIntent() != null) {
            Intent intent = ((Activity) context).getIntent();
            fromChat = intent.getBooleanExtra("fromChat", false);
            toUserName = intent.getStringExtra("shareToUserName");
            singleSelection = intent.getBooleanExtra("singleSelection", false);
            SHARE_MESSAGE = intent.getBooleanExtra("SHARE_MESSAGE", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the host activity is created, which is after onCreateView, so the views from
        // initView already exist.
        initData();
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the page is attached. isResumed() is then false and onVisible
        // is skipped, so it fires only for a live page that becomes the current tab.
        if (isVisibleToUser && isResumed()) {
            onVisible();
        }
    }

    /**
     * 在翻页控件里翻到本页时
     */
    protected void onVisible() {
    }

    protected void initData() {
    }

    public void handleMessages(Message msg) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public boolean isFromChat() {
        return fromChat;
    }

    public void setFromChat(boolean fromChat) {
        this.fromChat = fromChat;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public boolean isSingleSelection() {
        return singleSelection;
    }

    public void setSingleSelection(boolean singleSelection) {
        this.singleSelection = singleSelection;
    }

    public void setIsShareMessage(boolean shareMessage) {
        this.SHARE_MESSAGE = shareMessage;
    }

    /**
     * 宿主界面上传或改动后，要求本页重新加载
     */
    public void refreshEvent() {
    }

    /**
     * 宿主界面的筛选按钮，打开或关闭侧边筛选
     */
    public void drawerLayoutSwitch() {
    }

    /**
     * 宿主界面的搜索按钮
     */
    public void searchEvent() {
    }

    /**
     * 关闭页面自己的侧边栏
     */
    public void closeDrawer() {
    }

    /**
     * 宿主界面选好的筛选标签
     */
    public void setFiltrateTags(List<Tags> filtrateTags) {
    }

    /**
     * 选中校内资料的分类
     */
    public void setInternalTag(InternalTag internalTag, boolean needActivate, int position) {
    }

    /**
     * 宿主界面选中的课程大纲
     */
    public void setSyllabus(Syllabus syllabus) {
    }

    /**
     * 1 加载中，2 加载完成，3 加载失败
     */
    protected void uiSwitch(int state) {
        // 1 shows the dialog. Every other value, not only 2 or 3, dismisses it if it is showing.
        if (state == 1) {
            // A detached page has no activity to host a dialog, so the request to show one is
            // ignored.
            if (getActivity() == null) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(getActivity());
                loadingDialog.setMessage(getString(R.string.core_loading));
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void setRefreshing(final SwipeRefreshLayout refreshLayout, final boolean refreshing) {
        if (refreshLayout == null) {
            return;
        }
        // Posted to the layout's own queue instead of being called directly, so the change runs on
        // the UI thread after any pending layout work.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    public void showToast(String msg) {
        // Toasts are dropped while the page is detached.
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), msg);
        }
    }

    @Override
    public void onDestroyView() {
        // Passing 2 closes any open loading dialog before the view goes away.
        uiSwitch(2);
        // A null token removes every pending callback and message, so handleMessages is not called
        // after the view is gone.
        myHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
