/*
 * Chat panel of the live room, built on the Tencent IM group API. When its view is created, it
 * sets up the message list and reads the room id from the hosting activity's LiveHome, then joins
 * the IM group with that id. Once the join succeeds, it creates and starts a LiveChatPresenter,
 * sends an entry text, and fetches group info to compute the member count it pushes to the
 * activity. The presenter delivers incoming messages to showMessage. There, text messages are
 * appended to the list, while the entry text and group tips refresh the count. onDestroyView stops
 * the presenter, quits the group and deletes the local conversation.
 */
package cn.zenmedor.ipad.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.Guideline;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.im.entity.IMMessageFactory;
import cn.zenmedor.ipad.im.entity.message.IMGroupTipMessage;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.entity.message.IMTextMessage;
import cn.zenmedor.ipad.live.adapter.ChatRoomMessageAdapter;
import cn.zenmedor.ipad.live.presentation.presenter.LiveChatPresenter;
import cn.zenmedor.ipad.live.presentation.viewfeatures.LiveChatView;
import cn.zenmedor.ipad.live.ui.LivePlayActivityView;
import cn.zenmedor.ipad.pojo.LiveHome;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播聊天室
 */
public class LiveChatRoomFragment extends BaseFragment implements LiveChatView {

    @Bind(R.id.guideline_v1)
    Guideline guidelineV1;
    @Bind(R.id.recycler_view_chat)
    RecyclerView recyclerViewChat;
    @Bind(R.id.et_message)
    EditText etMessage;
    @Bind(R.id.bt_send)
    Button btSend;

    /**
     * Set only when the host activity implements LivePlayActivityView; otherwise it stays null and
     * no room is joined.
     */
    private LivePlayActivityView livePlayView;

    private ChatRoomMessageAdapter messageAdapter;

    private LiveChatPresenter liveChatPresenter;
    /**
     * Guards getGroupDetailInfo so only one group-info request runs at a time; both the error and
     * success callbacks clear it.
     */
    private boolean isGetGroupDetailInfo;
    /**
     * Stays 0 when there is no room id, and joinChatRoom treats 0 as "no room".
     */
    private int roomId;
    private LiveHome liveHome;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_chat_room, container, false);
        // Binding must come before init(), which uses recyclerViewChat and etMessage.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    protected void initData() {

    }

    private void init() {
        recyclerViewChat.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        messageAdapter = new ChatRoomMessageAdapter(getActivity(), MemberInfo.getInstance().getMember(), null);
        recyclerViewChat.setAdapter(messageAdapter);
        // Touching the list hides the keyboard and clears the input's focus. Returning false lets
        // the list still scroll.
        recyclerViewChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //隐藏键盘、点击recyclerView,关闭键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
                }
                etMessage.clearFocus();
                return false;
            }
        });

        FragmentActivity activity = getActivity();
        // Without the expected host activity, the list is set up but no chat room is joined.
        if (!(activity instanceof LivePlayActivityView)) return;
        livePlayView = (LivePlayActivityView) activity;
        liveHome = livePlayView.getLiveHome();
        if (liveHome == null) return;
        // The id is checked for null before it is assigned to the int field, so a missing id
        // leaves roomId at 0 and the join is skipped.
        if (liveHome.getImChatRoomId() != null) {
            roomId = liveHome.getImChatRoomId();
        }
        joinChatRoom(roomId);
    }

    private void joinChatRoom(final int roomId) {
        // A room id of 0 means no room, so nothing is joined.
        if (roomId == 0) return;
        // Group ids are the decimal room id, e.g. room 12345 joins group "12345".
        String groupId = String.valueOf(roomId);
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.i("applyJoinGroup", "error code:" + code + ",getDesc:" + desc);
                // A failed join only shows a toast; no presenter is created, so no messages arrive
                // or can be sent.
                ToastUtil.showToast(BasicApplication.getContext(), "加入聊天室失败!");
            }

            @Override
            public void onSuccess() {
                LogUtil.i("applyJoinGroup", "success");
                // The presenter is created once and reused if the join succeeds again.
                if (liveChatPresenter == null) {
                    liveChatPresenter = new LiveChatPresenter(LiveChatRoomFragment.this, String.valueOf(roomId), TIMConversationType.Group);
                }
                liveChatPresenter.start();
                //通知群组已加入
                createIMMessage("进入直播间", true);
                getGroupDetailInfo(String.valueOf(roomId));
            }
        });
    }

    private void createIMMessage(String message, boolean isGroup) {
        IMTextMessage textMessage = new IMTextMessage(message);
        // Only the group case sends. If no presenter exists yet (the join has not succeeded), the
        // message is dropped.
        if (isGroup) {
            if (liveChatPresenter != null)
                liveChatPresenter.sendMessage(textMessage.getMessage());
        }
    }

    private void getGroupDetailInfo(String groupId) {
        // Returns at once while a request is in flight, so repeated tips or entry messages cause a
        // single fetch.
        if (isGetGroupDetailInfo) return;
        isGetGroupDetailInfo = true;
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(groupId);
        TIMGroupManager.getInstance().getGroupInfo(arrayList, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                isGetGroupDetailInfo = false;
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
                // Uses the result only when exactly one group comes back; any other result leaves
                // the count unchanged.
                if (timGroupDetailInfoResults != null && timGroupDetailInfoResults.size() == 1) {
                    TIMGroupDetailInfoResult detailInfo = timGroupDetailInfoResults.get(0);
                    long memberNum = detailInfo.getMemberNum();
                    try {
                        // When the LiveHome state is 1, its online users are added to the group
                        // members, e.g. 20 members plus 100 online users gives 120. Exceptions
                        // thrown while reading liveHome are caught, so the group count alone is
                        // used.
                        if (liveHome.getState() == 1) {
                            memberNum += liveHome.getOnlineUsers();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (livePlayView != null) {
                        livePlayView.setMemberNum(memberNum);
                    }
                }
                // The flag is cleared whatever the result size, so later refreshes can run.
                isGetGroupDetailInfo = false;
            }
        });
    }

    @OnClick({R.id.bt_send})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_send) {
            // Input is trimmed, so whitespace-only text counts as empty: it shows an error and
            // nothing is sent.
            String message = etMessage.getText().toString().trim();
            if (TextUtils.isEmpty(message)) {
                etMessage.setError("请输入要发送的内容");
                return;
            }
            createIMMessage(message, true);
            // The field is cleared after sending; if there is no presenter, the text is lost.
            etMessage.setText("");
        }
    }

    @Override
    public void showMessage(TIMMessage timMessage) {
        IMMessage imMessage = IMMessageFactory.getMessage(timMessage);
        // Messages the factory cannot convert are ignored.
        if (imMessage == null) return;
        if (imMessage instanceof IMTextMessage) {
            // The entry text, from any member including this one, triggers a member-count refresh
            // and is still shown in the list.
            if ("进入直播间".equalsIgnoreCase(imMessage.getSummary())) {
                try {
                    getGroupDetailInfo(String.valueOf(roomId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            messageAdapter.addData(imMessage);
            try {
                // Scrolls to the last index, e.g. after the 5th message, position 4.
                recyclerViewChat.scrollToPosition(messageAdapter.getData().size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (imMessage instanceof IMGroupTipMessage) { //群提示消息
            try {
                getGroupDetailInfo(String.valueOf(roomId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        LogUtil.e("LiveChatRoomFragment", "onDestroyView()");
        // The presenter is stopped before the group is quit.
        if (liveChatPresenter != null) liveChatPresenter.stop();
        //退出聊天室
        TIMGroupManager.getInstance().quitGroup(String.valueOf(roomId), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtil.e("LiveChatRoomFragment", "quit group error code:" + i + " desc:" + s);
                //删除本地会话及消息
                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, String.valueOf(roomId));
            }

            @Override
            public void onSuccess() {
                LogUtil.e("LiveChatRoomFragment", "quit group success");
                //删除本地会话及消息
                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, String.valueOf(roomId));
            }
        });
        //删除本地会话及消息
        boolean delete = TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, String.valueOf(roomId));
        LogUtil.e("LiveChatRoomFragment", "deleteConversationAndLocalMsgs " + delete);
        if (!delete) TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, String.valueOf(roomId));
        // The bound fields are cleared after the base class has handled the view's destruction.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
