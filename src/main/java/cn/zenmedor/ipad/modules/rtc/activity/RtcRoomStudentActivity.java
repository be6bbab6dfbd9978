/*
 * Runs a student's screen in a live class room on the ZegoLiveRoom SDK. It checks camera and
 * microphone permission, asks the presenter to join the room, then previews and publishes the
 * student's own stream and hands playback to playView. Chat, raise-hand requests and room control
 * travel as JSON room messages whose integer type selects the handling. initData must run first
 * because it creates zegoLiveRoom and mPresenter, and onJoinRoomCompletion fills roomInfo and
 * userSelf, which the chat, raise-hand and message handlers read later. onDestroy stops publishing
 * and preview, clears every callback, then logs out and releases the SDK.
 */
package cn.zenmedor.ipad.modules.rtc.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.rtc.adapter.MessageAdapter;
import cn.zenmedor.ipad.modules.rtc.entity.ChatMessage;
import cn.zenmedor.ipad.modules.rtc.entity.RoomInfo;
import cn.zenmedor.ipad.modules.rtc.entity.RoomMessage;
import cn.zenmedor.ipad.modules.rtc.entity.RoomState;
import cn.zenmedor.ipad.modules.rtc.entity.RoomUser;
import cn.zenmedor.ipad.modules.rtc.presenter.RtcRoomStudentPresenter;
import cn.zenmedor.ipad.modules.rtc.viewfeatures.RtcRoomStudentView;
import cn.zenmedor.ipad.modules.rtc.widget.PlayViewV2;
import cn.zenmedor.ipad.modules.rtc.widget.dialog.HintDialog;
import cn.zenmedor.ipad.modules.rtc.widget.dialog.InputDialog;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.PrefUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.List;

public class RtcRoomStudentActivity extends BaseCompatActivity<RtcRoomStudentPresenter> implements RtcRoomStudentView, IZegoRoomCallback, IZegoIMCallback {
    @Bind(R.id.texture_view_preview)
    TextureView textureViewPreview;
    @Bind(R.id.recycler_view_message)
    RecyclerView recyclerViewMessage;
    @Bind(R.id.tb_input)
    TextView tbInput;
    @Bind(R.id.tv_hint_placeholder)
    TextView tvHintPlaceholder;
    @Bind(R.id.container_placeholder)
    ConstraintLayout containerPlaceholder;
    @Bind(R.id.play_view)
    PlayViewV2 playView;

    /**
     * Created in initData and set to null in onDestroy once the SDK is released; the join, send
     * and receive paths use it without a null check.
     */
    ZegoLiveRoom zegoLiveRoom;
    /**
     * One dialog is shared by the raise-hand prompt and the quit prompt, so every use sets its own
     * message and listener before showing it.
     */
    HintDialog hintDialog;
    /**
     * Created on the first tap of tbInput and then reused, so its send listener is attached only
     * once.
     */
    InputDialog inputDialog;

    /**
     * Starts as the "roomId" intent extra and is replaced on a successful join by roomInfo.id as
     * text; onRecvRoomMessage ignores messages for any other room id.
     */
    String roomId;
    /**
     * roomInfo and userSelf stay null until onJoinRoomCompletion, and initChatEnable and the send
     * and receive paths dereference them.
     */
    RoomInfo roomInfo;
    RoomUser userSelf;

    MessageAdapter messageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rtc_room_student;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerViewMessage.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept so addChatMessage can append both sent and received chat to the same
        // list.
        recyclerViewMessage.setAdapter(messageAdapter = new MessageAdapter(null));
    }

    @Override
    protected void initData() {
        roomId = getIntent().getStringExtra("roomId");
        // The presenter must exist before checkPermissions, because when both permissions are
        // already granted that call immediately passes zegoLiveRoom and roomId to
        // mPresenter.initRoom.
        mPresenter = new RtcRoomStudentPresenter(this);

        // The SDK user is set before the instance is created. The id is the member id as text, and
        // the display name falls back to "student" when the true name is empty.
        ZegoLiveRoom.setUser(String.valueOf(MemberInfo.getInstance().getId()), TextUtils.isEmpty(MemberInfo.getInstance().getTrueName()) ? "student" : MemberInfo.getInstance().getTrueName());
        zegoLiveRoom = new ZegoLiveRoom();
        ZegoLiveRoom.setAudioDeviceMode(1);
        checkPermissions();
        // The two preference flags are written after the permission check starts, whatever its
        // outcome.
        setPreRecord();
    }

    private void setPreRecord() {
        PrefUtils.putString(getApplicationContext(),"checkper_camera","1");
        PrefUtils.putString(getApplicationContext(),"checkper_record_audio","1");
    }
    /**
     * With both permissions granted the join starts at once. Otherwise a request goes out with
     * code 201, and onRequestPermissionsResult continues from there.
     */
    private void checkPermissions() {
        int checkCameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int checkAudioPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (checkCameraPermission == PackageManager.PERMISSION_GRANTED
                && checkAudioPermission == PackageManager.PERMISSION_GRANTED) {
            mPresenter.initRoom(zegoLiveRoom, roomId);
        } else {
            PermissionsUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 201);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        if (requestCode == 201) {
            // Only the first two results are read, in the request's order of CAMERA then
            // RECORD_AUDIO. An empty or one-element array counts as denied and leaves the hint in
            // the placeholder, which stays visible.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.initRoom(zegoLiveRoom, roomId);
            } else {
                tvHintPlaceholder.setText("进入课堂需要相机,录音权限,请先打开权限后再进入房间");
            }
        }
    }

    @Override
    public void onJoinRoomFailed(String message) {
        // The failure text goes both into the still-visible placeholder and into a toast.
        tvHintPlaceholder.setText(message);
        showToast(message);
    }

    @Override
    public void onJoinRoomCompletion(RoomInfo roomInfo, ZegoStreamInfo[] streamList) {
        this.roomInfo = roomInfo;
        // This replaced id is the one onRecvRoomMessage compares incoming room ids against.
        roomId = String.valueOf(roomInfo.id);
        userSelf = roomInfo.self;
        // The input's mute state is set from both noWords flags before the placeholder is hidden.
        initChatEnable();
        containerPlaceholder.setVisibility(View.GONE);
        // Room and IM callbacks are registered only now, when roomInfo and userSelf are set,
        // because onRecvRoomMessage reads both.
        zegoLiveRoom.setZegoRoomCallback(this);
        zegoLiveRoom.setZegoIMCallback(this);
        zegoLiveRoom.setVideoMirrorMode(1,0);
        // The encoder config is applied before startPreview and startPublishing, so capture and
        // the published stream use 640 by 360 with the chosen bitrate and frame rate.
        ZegoAvConfig config = new ZegoAvConfig(3);
        config.setVideoBitrate(ZegoAvConfig.VIDEO_BITRATES[2]);
        config.setVideoCaptureResolution(640, 360);
        config.setVideoEncodeResolution(640, 360);
        config.setVideoFPS(ZegoAvConfig.VIDEO_FPSS[3]);
        zegoLiveRoom.setAVConfig(config, 0);
        if (zegoLiveRoom != null) {
            zegoLiveRoom.setPreviewViewMode(1,0);
            zegoLiveRoom.setPreviewView(textureViewPreview,0);
            zegoLiveRoom.startPreview();
        }
        // The stream list returned by the join goes through the same handler the SDK calls for
        // later stream changes.
        onStreamUpdated(2001, streamList, roomId);
        // The student's own mainStream serves as both the stream id and the stream title.
        zegoLiveRoom.startPublishing(roomInfo.self.mainStream, roomInfo.self.mainStream, 2);

        // playView gets the room's streamMain and streamMix and the student's own mainStream, and
        // is then told about failures and mix changes through the callbacks below.
        playView.init(zegoLiveRoom, roomInfo.streamMain, roomInfo.streamMix, userSelf.mainStream);

        zegoLiveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayStateUpdate(int stateCode, String s) {
                LogUtil.w("onPlayStateUpdate", "stateCode:" + stateCode + " s:" + s);
                // Any nonzero state code counts as a play failure and is passed to playView; a
                // zero code is only logged.
                if (stateCode != 0) {
                    playView.onPlayStreamFailed();
                }
            }

            @Override
            public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {

            }

            @Override
            public void onInviteJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {

            }

            @Override
            public void onRecvEndJoinLiveCommand(String fromUserId, String fromUserName, String roomId) {

            }

            @Override
            public void onVideoSizeChangedTo(String s, int i1, int i2) {

            }
        });
    }

    public void initChatEnable() {
        // Chat is allowed only when both the student's and the room's noWords equal 1. For
        // example, userSelf.noWords 1 with roomInfo.noWords 2 gives false, so the input becomes
        // centred, not clickable, and shows the muted text.
        boolean canChat = userSelf.noWords == 1 && roomInfo.noWords == 1;
        tbInput.setGravity(canChat ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
        tbInput.setClickable(canChat);
        tbInput.setText(canChat ? "请输入聊天内容..." : "禁言中");
    }

    @OnClick({R.id.tb_raise_hand, R.id.tb_quit, R.id.tb_quit_placeholder, R.id.tb_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_input:
                // The listener reads the content when the send button is tapped. Empty content
                // shows a toast and keeps the dialog open, and non-empty content clears and
                // dismisses the dialog before sending.
                if (inputDialog == null) {
                    inputDialog = new InputDialog(this);
                    inputDialog.setOnDialogViewClickListener((contentView) -> {
                        String content = inputDialog == null ? null : inputDialog.getContent();
                        if (TextUtils.isEmpty(content)) {
                            showToast("请输入您要发送的内容");
                            return;
                        }
                        if (inputDialog != null) {
                            inputDialog.clear();
                            inputDialog.dismiss();
                        }
                        // The mute state is checked again at send time because a type 3 or type 4
                        // message may have changed it while the dialog was open.
                        boolean canChat = userSelf.noWords == 1 && roomInfo.noWords == 1;
                        if (canChat) {
                            sendChatMessage(content);
                        } else {
                            showToast("禁言中不能发送消息");
                        }
                    });
                }
                inputDialog.show();
                break;
            case R.id.tb_raise_hand:
                if (hintDialog == null) {
                    hintDialog = new HintDialog(this);
                }
                hintDialog.setMessage("确定要举手吗?");
                // The listener is set on every tap because onBackPressed puts a quit listener on
                // the same shared dialog.
                hintDialog.setOnDialogViewClickListener((contentView) -> {
                    sendRaiseHandMessage();
                });
                hintDialog.show();
                break;
            case R.id.tb_quit:
            case R.id.tb_quit_placeholder:
                // Both quit buttons go through onBackPressed, so leaving always asks for
                // confirmation first.
                onBackPressed();
                break;
        }
    }

    private void sendChatMessage(String content) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.name = MemberInfo.getInstance().getTrueName();
        // A student without a true name is shown by the member id inside a formatted name.
        if (TextUtils.isEmpty(chatMessage.name))
            chatMessage.name = String.format("用户%s", MemberInfo.getInstance().getId());
        chatMessage.message = content;
        // Type 2 with the chat object as data, serialized by fastjson, is the same envelope that
        // onRecvRoomMessage parses for incoming chat.
        RoomMessage roomMessage = new RoomMessage<>(2, chatMessage);
        // A send can fail in two ways: sendRoomMessage returns false, or the callback reports a
        // nonzero error code. The message is added to the local list only when the callback
        // reports 0.
        boolean isSendSuccess = zegoLiveRoom.sendRoomMessage(1, 100, JSONObject.toJSONString(roomMessage), (errorCode, roomId, messageId) -> {
            LogUtil.w("onSendRoomMessage chat", "errorCode:" + errorCode + ",s:messageId:" + messageId);
            if (errorCode != 0) {
                showToast("消息发送失败");
            } else {
                addChatMessage(chatMessage);
            }
        });
        if (!isSendSuccess) showToast("消息发送失败");
    }

    private void sendRaiseHandMessage() {
        // Type 1 carries only the member id as text. Nothing is added locally, and only failures
        // produce a toast.
        RoomMessage roomMessage = new RoomMessage<>(1, String.valueOf(userSelf.memberId));
        boolean isSendSuccess = zegoLiveRoom.sendRoomMessage(1, 100, JSONObject.toJSONString(roomMessage), (errorCode, roomId, messageId) -> {
            LogUtil.w("onSendRoomMessage chat", "errorCode:" + errorCode + ",s:messageId:" + messageId);
            if (errorCode != 0) {
                showToast("举手失败");
            }
        });
        if (!isSendSuccess) showToast("举手失败");
    }

    @Override
    public void onDisconnect(int errorCode, String roomID) {

    }

    @Override
    public void onKickOut(int errorCode, String roomID, String customReason) {

    }

    @Override
    public void onReconnect(int errorCode, String roomID) {

    }

    @Override
    public void onTempBroken(int errorCode, String roomID) {

    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String roomID) {

    }

    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID) {
        if (roomID.equals(roomId) && streamList == null) {
        }
    }

    @Override
    public void onRecvCustomCommand(String s, String s1, String s2, String s3) {

    }

    @Override
    public void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messageList) {

    }

    @Override
    public void onUserUpdate(ZegoUserState[] userList, int updateType) {

    }

    @Override
    public void onUpdateOnlineCount(String roomId, int count) {

    }

    @Override
    public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messageList) {
        // Messages for a room other than the joined one are dropped as a whole batch.
        if (!roomID.equals(roomId)) return;
        for (ZegoRoomMessage zegoRoomMessage : messageList) {
            JSONObject jsonObject = null;
            String content = zegoRoomMessage.content;
            // Content that is not JSON leaves jsonObject null, so that message is skipped without
            // a log.
            try {
                jsonObject = JSONObject.parseObject(content);
            } catch (Exception e) {
            }
            if (jsonObject != null && jsonObject.containsKey("type")) {
                int type = jsonObject.getIntValue("type");
                // Parsing of data for every type sits in one try, so a malformed payload skips
                // only that message and the loop goes on.
                try {
                    if (type == 2) {
                        ChatMessage chatMessage = JSONObject.parseObject(jsonObject.getJSONObject("data").toJSONString(), ChatMessage.class);
                        addChatMessage(chatMessage);
                    } else if (type == 3) {
                        RoomUser roomUser = JSONObject.parseObject(jsonObject.getJSONObject("data").toJSONString(), RoomUser.class);
                        // A type 3 message applies only when its memberId equals the student's
                        // own. A kickOut of 2 finishes the activity and returns, which drops the
                        // rest of the batch.
                        if (roomUser.memberId == userSelf.memberId) {
                            userSelf.kickOut = roomUser.kickOut;
                            if (userSelf.kickOut == 2) {
                                finish();
                                return;
                            }
                            // Otherwise only the mute flag is copied from the message, and the
                            // input is refreshed.
                            userSelf.noWords = roomUser.noWords;
                            initChatEnable();
                        }
                    } else if (type == 4) {
                        RoomState roomState = JSONObject.parseObject(jsonObject.getJSONObject("data").toJSONString(), RoomState.class);
                        // Type 4 changes the room-wide mute flag, and the input is refreshed from
                        // both flags.
                        roomInfo.noWords = roomState.noWords;
                        initChatEnable();
                    } else if (type == 5) {
                        // Type 5 carries a JSON array of stream ids, which goes to playView as the
                        // new mix list.
                        List<String> streams = JSONArray.parseArray(jsonObject.getJSONArray("data").toJSONString(), String.class);
                        playView.onMixStreamsChanged(streams);
                    }
                } catch (Exception e) {
                }
                // Only messages that parsed and have a type are logged, including ones whose data
                // then failed to parse.
                LogUtil.w("onRecvRoomMessage", "content:" + zegoRoomMessage.content);
            }
        }
    }

    private void addChatMessage(ChatMessage chatMessage) {
        if (messageAdapter != null) {
            messageAdapter.addData(chatMessage);
            try {
                // Scrolls to the last index, for example position 0 after the first message is
                // added.
                recyclerViewMessage.scrollToPosition(messageAdapter.getData().size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs only from the dialog's confirm listener, so the back key
        // never leaves the room directly.
        if (hintDialog == null) hintDialog = new HintDialog(this);
        hintDialog.setMessage("确定退出课堂吗?");
        hintDialog.setOnDialogViewClickListener((contentView) -> {
            // Calls the base implementation, not this override, so confirming does not open the
            // dialog again.
            RtcRoomStudentActivity.super.onBackPressed();
        });
        hintDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (zegoLiveRoom != null) {
            // Publishing and preview stop first. Then every callback is cleared, so the SDK no
            // longer holds this activity as a listener before logoutRoom and unInitSDK.
            zegoLiveRoom.stopPublishing(0);
            zegoLiveRoom.stopPreview(0);
            zegoLiveRoom.setZegoRoomCallback(null);
            zegoLiveRoom.setZegoLivePlayerCallback(null);
            zegoLiveRoom.setZegoLivePublisherCallback(null);
            zegoLiveRoom.setZegoIMCallback(null);
            zegoLiveRoom.logoutRoom();
            zegoLiveRoom.unInitSDK();
            zegoLiveRoom = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initImmersionBar() {
    }
}
