/*
 * Screen listing the custom dynamic-notification messages of the C2C conversation with the peer
 * "dynamicOfficer". The presenter feeds messageList, which the adapter shows. Loaded pages arrive
 * through showMessage(List) and are appended after unparsable, deleted and non-dynamic messages
 * are dropped. A single live message arrives through showMessage(TIMMessage) and is placed at the
 * top. Pull-to-refresh sends the presenter the last listed message, and every pause marks messages
 * read.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.config.IMNotifySwitch;
import cn.zenmedor.ipad.im.entity.IMMessageFactory;
import cn.zenmedor.ipad.im.entity.message.IMCustomDynamicMessage;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.modules.im.adapter.DynamicRelevantMessageAdapter;
import cn.zenmedor.ipad.modules.im.presenter.ZenmeDorMessageListPresenter;
import cn.zenmedor.ipad.modules.im.viewfeatures.ZenmeDorMessageListView;
import cn.zenmedor.ipad.widget.AppTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:动态相关信公示
 */
public class DynamicRelevantMessageListActivity extends BaseCompatActivity<ZenmeDorMessageListPresenter> implements ZenmeDorMessageListView, OnRefreshListener {


    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tv_title)
    AppTextView tvTitle;
    @Bind(R.id.ib_setting)
    ImageView ibSetting;
    @Bind(R.id.layout_title)
    ConstraintLayout layoutTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    DynamicRelevantMessageAdapter mDynamicRelevantMessageAdapter;

    /**
     * The adapter holds this same list, so edits here appear after notifyDataSetChanged; live
     * messages go in at index 0 and loaded pages are appended at the end.
     */
    List<IMCustomDynamicMessage> messageList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uartitst_message_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("消息");
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDynamicRelevantMessageAdapter = new DynamicRelevantMessageAdapter(this, messageList);
        mDynamicRelevantMessageAdapter.bindToRecyclerView(recyclerView);

        ibSetting.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The peer is fixed here, so this screen only ever shows that one account's conversation.
        mPresenter = new ZenmeDorMessageListPresenter(this, "dynamicOfficer", TIMConversationType.C2C);
        mPresenter.start();

    }

    @Override
    public void clearAllMessage() {

    }

    @Override
    public void showMessage(List<TIMMessage> messages) {
        // Stops the refresh spinner first, even when the page turns out empty.
        refreshLayout.finishRefresh();
        for (int i = 0; i < messages.size(); i++) {
            IMMessage message = IMMessageFactory.getMessage(messages.get(i));
            // Skips messages the factory cannot map and those marked deleted, and keeps only
            // IMCustomDynamicMessage instances.
            if (message == null || messages.get(i).status() == TIMMessageStatus.HasDeleted) {
                continue;
            }
            if (message instanceof IMCustomDynamicMessage) {
                IMCustomDynamicMessage dynamicMessage = (IMCustomDynamicMessage) message;
                messageList.add(dynamicMessage);
            }
        }
        // One full refresh after the loop rather than a notification per added item.
        mDynamicRelevantMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(TIMMessage message) {
        IMMessage imMessage = IMMessageFactory.getMessage(message);
        if (imMessage != null && imMessage instanceof IMCustomDynamicMessage) {
            IMCustomDynamicMessage dynamicMessage = (IMCustomDynamicMessage) imMessage;
            // A live message goes above all loaded history.
            messageList.add(0, dynamicMessage);
            mDynamicRelevantMessageAdapter.notifyDataSetChanged();
            // A scroll failure is caught and logged, so a live message cannot crash the screen.
            try {
                recyclerView.scrollToPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showMessageError(int errCode, String errMsg) {
        // Only stops the spinner, and the list already shown is kept.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With an empty list the presenter receives null; otherwise it gets the SDK message behind
        // the last entry, e.g. the oldest appended one.
        TIMMessage message = null;
        if (messageList.size() > 0){
            message = messageList.get(messageList.size() - 1).getMessage();
        }
        mPresenter.getMessage(message);
    }

    @Override
    protected void onStart() {
        // The foreground flag is true from onStart until onStop, the span when this screen is
        // visible.
        IMNotifySwitch.setIsImChatActivityForeground(true);
        super.onStart();
    }

    @Override
    protected void onStop() {
        IMNotifySwitch.setIsImChatActivityForeground(false);
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so messages are marked read each time the screen leaves the
        // foreground.
        mPresenter.readMessages();//消息已读
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back: //关闭
                onBackPressed();
                break;
        }
    }
}
