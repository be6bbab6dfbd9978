/*
 * Shows the ZenmeDor system message conversation with one IM peer as a list. initData creates
 * ZenmeDorMessageListPresenter for a C2C conversation with the peer named in the intent and starts
 * it. The presenter pushes history pages through showMessage(List), single messages through
 * showMessage(TIMMessage) and failures through showMessageError. Only IMUArtistMessage items enter
 * messageList, the list handed to the adapter, and pulling down asks for the page before the
 * oldest shown message. Long pressing a row offers delete and forward, and destroying the screen
 * asks the presenter to mark messages read.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.config.IMNotifySwitch;
import cn.zenmedor.ipad.im.entity.IMMessageFactory;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.entity.message.IMUArtistMessage;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.im.ui.widget.IMChatBubbleMenu;
import cn.zenmedor.ipad.modules.im.adapter.ZenmeDorMessageAdapter;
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
import java.util.Collections;
import java.util.List;

public class ZenmeDorMessageListActivity extends BaseCompatActivity<ZenmeDorMessageListPresenter> implements ZenmeDorMessageListView, OnRefreshListener, ZenmeDorMessageAdapter.ClickListener {


    @Bind(R.id.tv_title)
    AppTextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    ZenmeDorMessageAdapter zenmeDorMessageAdapter;
    /**
     * Backing list handed to the adapter. The display methods mutate it and then call
     * notifyDataSetChanged.
     */
    List<IMUArtistMessage> messageList = new ArrayList<>();
    private String identify; //对方的identify

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("系统消息");
        // Registers this activity for pull-to-refresh. The line after turns off change animations
        // so rows do not cross-fade on each notifyDataSetChanged, and it requires the recycler's
        // animator to be a SimpleItemAnimator.
        refreshLayout.setOnRefreshListener(this);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the presenter starts, because the presenter's callbacks
        // use it.
        zenmeDorMessageAdapter = new ZenmeDorMessageAdapter(this, messageList);
        zenmeDorMessageAdapter.bindToRecyclerView(recyclerView);
        zenmeDorMessageAdapter.setClickListener(this);
    }

    @Override
    protected void initData() {
        identify = getIntent().getStringExtra("identify");
        mPresenter = new ZenmeDorMessageListPresenter(this, identify, TIMConversationType.C2C);
        mPresenter.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uartitst_message_list;
    }

    @Override
    protected boolean whiteBackground() {
        return false;
    }


    @OnClick({R.id.ib_back, R.id.ib_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_setting:
                // Without a peer id there is no member to configure, so the settings tap does
                // nothing.
                if (!TextUtils.isEmpty(identify)) {
                    startActivity(new Intent(this, ZenmeDorMemberProfileActivity.class)
                            .putExtra("identify", identify));
                }
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // messageList.get(0) is the oldest shown message and serves as the anchor for loading
        // earlier history. null is passed when nothing is shown yet.
        mPresenter.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
    }

    @Override
    public void clearAllMessage() {
        // Empties the backing list without notifying the adapter. showMessage's
        // notifyDataSetChanged then refreshes the view.
        messageList.clear();
    }

    @Override
    public void showMessage(List<TIMMessage> messages) {
        refreshLayout.finishRefresh();
        // size counts only the messages actually inserted, so size - 1 is the last position of the
        // newly added block.
        int size = 0;
        for (int i = 0; i < messages.size(); i++) {
            IMMessage message = IMMessageFactory.getMessage(messages.get(i));
            // Messages with a deleted status and non-ZenmeDor types are skipped and not counted in
            // size.
            if (message != null && messages.get(i).status() != TIMMessageStatus.HasDeleted) {
                // Each kept message is inserted at index 0, which reverses the batch. For example,
                // messages [m1, m2, m3] over existing [x] give [m3, m2, m1, x], and the scroll
                // below lands on m1, just above x.
                if (message instanceof IMUArtistMessage) {
                    size++;
                    IMUArtistMessage zenmeDorMessage = (IMUArtistMessage) message;
                    messageList.add(0, zenmeDorMessage);
                }
            }
        }
        zenmeDorMessageAdapter.notifyDataSetChanged();
        try {
            // The scroll is wrapped in try so that a failed scroll does not abort the callback.
            // The list and adapter are already updated by then.
            recyclerView.scrollToPosition(size - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(TIMMessage message) {
        // A live message is appended at the end and scrolled into view. Types other than
        // IMUArtistMessage are dropped.
        IMMessage imMessage = IMMessageFactory.getMessage(message);
        if (imMessage != null) {
            if (imMessage instanceof IMUArtistMessage) {
                IMUArtistMessage zenmeDorMessage = (IMUArtistMessage) imMessage;
                messageList.add(zenmeDorMessage);
                zenmeDorMessageAdapter.notifyDataSetChanged();
                try {
                    recyclerView.scrollToPosition(messageList.size() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void showMessageError(int code, String msg) {
        // Only stops the pull-to-refresh spinner and leaves the list unchanged.
        refreshLayout.finishRefresh();
    }


    @Override
    protected void onStart() {
        // The flag is raised before super.onStart and lowered in onStop, so IMNotifySwitch sees
        // this screen as a foreground IM chat while it is visible.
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
    }

    @Override
    protected void onDestroy() {
        // Marks the conversation read through the presenter before the base teardown runs.
        mPresenter.readMessages();
        super.onDestroy();
    }

    @Override
    public void onClick(View view, IMUArtistMessage item) {
        // Each message type decides what a tap does.
        item.onClick(this);
    }

    @Override
    public boolean onLongClick(View view, IMUArtistMessage item) {
        // contextPosition is the item's index in the adapter data. It must match the item's index
        // in messageList for the delete branch to remove the right row.
        IMChatBubbleMenu imChatBubbleMenu = new IMChatBubbleMenu(this);
        imChatBubbleMenu.showPopupListWithIMMessage(view, item, zenmeDorMessageAdapter.getData().indexOf(item),
                new IMChatBubbleMenu.PopupListListener() {
                    @Override
                    public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                        // Lets the menu open for every message.
                        return true;
                    }

                    @Override
                    public void onPopupListClick(View contextView, int contextPosition, int position) {
                        // Menu entries are matched by their label text: 删除 deletes the message and
                        // 转发 forwards it.
                        String itemName = imChatBubbleMenu.getPopupItemList().get(position);
                        switch (itemName) {
                            case "删除":
                                // The message is removed through item.remove() and then dropped
                                // from the list at the same index before the view refreshes.
                                item.remove();
                                messageList.remove(contextPosition);
                                zenmeDorMessageAdapter.notifyDataSetChanged();
                                break;
                            case "转发":
                                // The single message is placed in MessageBucket before
                                // ChooseConversationActivity is started.
                                MessageBucket.setTimMessageList(Collections.singletonList(item.getMessage()));
                                startActivity(new Intent(ZenmeDorMessageListActivity.this, ChooseConversationActivity.class));
                                break;
                        }
                    }
                });
        return true;
    }

}
