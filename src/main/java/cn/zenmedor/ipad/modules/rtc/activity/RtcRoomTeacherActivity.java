/*
 * Runs a classroom session from the teacher's side on top of the Zego live-room SDK. initData
 * creates the presenter, the SDK room object, a stream mixer and an external capture device shared
 * by the board and video views, then checks permissions and asks the presenter to join the room.
 * The presenter answers through onJoinRoomCompletion, which stores the room info, registers this
 * activity for room and IM events, starts the camera preview, publishes a main and an external
 * stream and mixes them. The central area shows one of board, video player or a student's stream
 * at a time; each switch hides the others and re-mixes so the mix output follows the screen. State
 * changes go out as JSON room messages tagged with a numeric type, and incoming chat (type 2) and
 * raised-hand (type 1) messages update the two lists.
 */
package cn.zenmedor.ipad.modules.rtc.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.rtc.adapter.MessageAdapter;
import cn.zenmedor.ipad.modules.rtc.adapter.QuestionUsersAdapter;
import cn.zenmedor.ipad.modules.rtc.entity.ChatMessage;
import cn.zenmedor.ipad.modules.rtc.entity.RoomInfo;
import cn.zenmedor.ipad.modules.rtc.entity.RoomMessage;
import cn.zenmedor.ipad.modules.rtc.entity.RoomState;
import cn.zenmedor.ipad.modules.rtc.entity.RoomUser;
import cn.zenmedor.ipad.modules.rtc.presenter.RtcRoomTeacherPresenter;
import cn.zenmedor.ipad.modules.rtc.viewfeatures.RtcRoomTeacherView;
import cn.zenmedor.ipad.modules.rtc.widget.StreamPlayView;
import cn.zenmedor.ipad.modules.rtc.widget.UsersControlView;
import cn.zenmedor.ipad.modules.rtc.widget.VideoView;
import cn.zenmedor.ipad.modules.rtc.widget.board.BoardView;
import cn.zenmedor.ipad.modules.rtc.widget.capture.VideoCaptureDevice;
import cn.zenmedor.ipad.modules.rtc.widget.capture.VideoCaptureFactory;
import cn.zenmedor.ipad.modules.rtc.widget.dialog.HintDialog;
import cn.zenmedor.ipad.modules.rtc.widget.dialog.ImageResourcesDialog;
import cn.zenmedor.ipad.modules.rtc.widget.dialog.InputDialog;
import cn.zenmedor.ipad.modules.rtc.widget.dialog.VideoResourcesDialog;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.PrefUtils;

import com.alibaba.fastjson.JSONObject;
import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamConfig;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamOutput;
import com.zego.zegoavkit2.mixstream.ZegoStreamMixer;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the presenter's view, the SDK's room-event listener and its message listener at once;
 * the two SDK listeners are attached only after a room is joined and are cleared again in
 * onDestroy.
 */
public class RtcRoomTeacherActivity extends BaseCompatActivity<RtcRoomTeacherPresenter> implements RtcRoomTeacherView, IZegoRoomCallback, IZegoIMCallback {
    /**
     * 老师
     */
    @Bind(R.id.texture_view_preview)
    TextureView textureViewPreview;

    @Bind(R.id.tb_switch_voice)
    TextView tbSwitchVoice;

    @Bind(R.id.tb_switch_frame)
    TextView tbSwitchFrame;

    @Bind(R.id.tb_switch_chat)
    TextView tbSwitchChat;

    @Bind(R.id.recycler_view_message)
    RecyclerView recyclerViewMessage;

    @Bind(R.id.recycler_view_question_users)
    RecyclerView recyclerViewQuestionUsers;

    @Bind(R.id.users_control_view)
    UsersControlView usersControlView;

    @Bind(R.id.tv_hint_placeholder)
    TextView tvHintPlaceholder;

    @Bind(R.id.container_placeholder)
    ConstraintLayout containerPlaceholder;

    /**
     * 互动区域 初始为课堂白板 可以切换成视频播放界面/图片展示界面
     */
    @Bind(R.id.board_view)
    BoardView boardView;

    @Bind(R.id.video_view)
    VideoView videoView;

    @Bind(R.id.stream_play_view)
    StreamPlayView streamPlayView;

    /**
     * Resource dialogs are created on the first tap of their toolbar button and then reused;
     * onDestroy detaches whichever ones exist.
     */
    VideoResourcesDialog videoResourcesDialog;
    ImageResourcesDialog imageResourcesDialog;

    InputDialog inputDialog;
    MessageAdapter messageAdapter;

    QuestionUsersAdapter questionUsersAdapter;

    /**
     * groupId comes from the launching intent and is what initRoom joins with; streamMix and
     * roomId stay null until onJoinRoomCompletion fills them from RoomInfo.
     */
    String groupId;
    String streamMix;
    String roomId;


    /**
     * Set on a successful join; the switching, mixing and raised-hand code all read it, so they
     * assume the join has completed.
     */
    RoomInfo roomInfo;

    /**
     * One confirmation dialog shared by the video, image and exit prompts; each caller replaces
     * its message and listener before showing it, so only the most recent setup is live.
     */
    HintDialog hintDialog;

    ZegoLiveRoom zegoLiveRoom;
    ZegoStreamMixer zegoStreamMixer;

    /**
     * Local mirrors of the mic and video-publish state; both start true, and each tap flips the
     * flag, swaps the icon and pushes the new value to the SDK.
     */
    boolean voiceEnable = true;

    boolean frameEnable = true;

    /**
     * The capture device wraps zegoLiveRoom and is handed to the SDK through the factory; the
     * board and video views push their frames through this same instance.
     */
    VideoCaptureDevice videoCaptureDevice;
    VideoCaptureFactory videoCaptureFactory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rtc_room_teacher;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Horizontal queue of students who raised a hand; tapping one plays that student's stream
        // and shows their info in the user panel, and a null item is ignored.
        recyclerViewQuestionUsers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewQuestionUsers.setAdapter(questionUsersAdapter = new QuestionUsersAdapter(null));
        questionUsersAdapter.setOnItemClickListener((adapter, view, position) -> {
            RoomUser roomUser = questionUsersAdapter.getItem(position);
            if (roomUser == null) {
                return;
            }
            usersControlView.playUserStream(roomUser, true);
            usersControlView.showUserInfo(roomUser);
        });
        recyclerViewMessage.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewMessage.setAdapter(messageAdapter = new MessageAdapter(null));

        // Each widget gets a reference back to this activity so it can call the room-view methods
        // on it.
        usersControlView.setTeacherView(this);
        videoView.attachRoomView(this);
        boardView.attachRoomView(this);
        streamPlayView.attachRoomView(this);
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void initData() {
        // The presenter must exist before checkPermissions runs, because that call may go straight
        // to initRoom.
        mPresenter = new RtcRoomTeacherPresenter(this);
        groupId = getIntent().getStringExtra("groupId");

        // The display name falls back to "teacher" when the member has no true name; the id is the
        // member id as text.
        ZegoLiveRoom.setUser(String.valueOf(MemberInfo.getInstance().getId()), TextUtils.isEmpty(MemberInfo.getInstance().getTrueName()) ? "teacher" : MemberInfo.getInstance().getTrueName());
        zegoLiveRoom = new ZegoLiveRoom();
        ZegoLiveRoom.setAudioDeviceMode(1);

        usersControlView.setZegoLiveRoom(zegoLiveRoom);
        streamPlayView.setZegoLiveRoom(zegoLiveRoom);
        zegoStreamMixer = new ZegoStreamMixer();

        videoCaptureDevice = new VideoCaptureDevice(zegoLiveRoom);
        videoCaptureFactory = new VideoCaptureFactory(videoCaptureDevice);
        // The index 1 given here is the same one startPublishing2 uses when the external stream is
        // published after joining.
        ZegoExternalVideoCapture.setVideoCaptureFactory(videoCaptureFactory, 1);

        boardView.setVideoCaptureDevice(videoCaptureDevice);
        videoView.setVideoCaptureDevice(videoCaptureDevice);

        checkPermissions();
        // Writes the two preference flags as "1" no matter how the permission check turns out.
        setPreRecord();
    }

    private void setPreRecord(){
        PrefUtils.putString(getApplicationContext(), "checkper_camera", "1");
        PrefUtils.putString(getApplicationContext(), "checkper_record_audio", "1");
    }
    /**
     * Joins at once when all three permissions are already granted; otherwise it requests them
     * with code 201 and leaves joining to onRequestPermissionsResult.
     */
    private void checkPermissions() {
        // 检查相机、录音、存储权限
        int cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioPermission = ActivityCompat.checkSelfPermission(this,Manifest.permission.RECORD_AUDIO);
        int storagePermission = ActivityCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED || audioPermission != PackageManager.PERMISSION_GRANTED || storagePermission != PackageManager.PERMISSION_GRANTED) {
            PermissionsUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
        } else {
            mPresenter.initRoom(zegoLiveRoom, groupId);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();

        if (requestCode == 201) {
            // Needs at least three results, checked in the order requested (camera, audio,
            // storage); any denial leaves the placeholder up with the hint text and the room is
            // never joined.
            if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.initRoom(zegoLiveRoom, groupId);
            } else {
                tvHintPlaceholder.setText("进入课堂需要相机,录音权限,请先打开权限后再进入房间");
            }
        }
    }

    @Override
    public void onJoinRoomFailed(String message) {
        // On failure the placeholder stays visible and shows the same message as the toast.
        tvHintPlaceholder.setText(message);
        showToast(message);
    }

    @Override
    public void onJoinRoomCompletion(RoomInfo roomInfo, ZegoStreamInfo[] streamList) {
        // roomInfo and roomId are stored first because switchChat reads roomInfo.noWords, and the
        // onStreamUpdated call below compares against this.roomId and would drop the initial
        // stream list if it were still null.
        streamMix = roomInfo.streamMix;
        this.roomInfo = roomInfo;
        this.roomId = String.valueOf(roomInfo.id);

        switchChat();
        usersControlView.setUsers(roomInfo.studentList);
        containerPlaceholder.setVisibility(View.GONE);
        // The listeners are attached only now, so room and message events are not handled before
        // the join has completed.
        zegoLiveRoom.setZegoRoomCallback(this);
        zegoLiveRoom.setZegoIMCallback(this);
        zegoLiveRoom.setVideoMirrorMode(1, 0);
        // The same config goes to both publish channels, with 1280x720 capture and encode matching
        // the 1280x720 canvas that mixStreams builds.
        ZegoAvConfig zegoAvConfig = new ZegoAvConfig(3);
        zegoAvConfig.setVideoBitrate(ZegoAvConfig.VIDEO_BITRATES[2]);
        zegoAvConfig.setVideoCaptureResolution(1280, 720);
        zegoAvConfig.setVideoEncodeResolution(1280, 720);
        zegoAvConfig.setVideoFPS(ZegoAvConfig.VIDEO_FPSS[3]);
        zegoLiveRoom.setAVConfig(zegoAvConfig, 0);
        zegoLiveRoom.setAVConfig(zegoAvConfig, 1);
        if (zegoLiveRoom != null) {
            zegoLiveRoom.setPreviewViewMode(1,0);
            zegoLiveRoom.setPreviewView(textureViewPreview,0);
            zegoLiveRoom.startPreview();
        }

        // Feeds the stream list returned at login through the same path that live stream updates
        // take, using 2001 as the update type.
        onStreamUpdated(2001, streamList, roomId);
        // Each stream is published with its id also used as its title; the first mix puts both
        // inputs across the whole canvas.
        zegoLiveRoom.startPublishing(roomInfo.streamMain, roomInfo.streamMain, 2);
        zegoLiveRoom.startPublishing2(roomInfo.streamExternal, roomInfo.streamExternal, 2, 1);
        mixStreams(roomInfo.streamExternal, roomInfo.streamMain, true);
    }

    @Override
    public void showVideoResource(String videoUrl) {
        if (hintDialog == null) {
            hintDialog = new HintDialog(this);
        }
        hintDialog.setMessage("确定播放该视频?");
        // On confirm: close the picker, hide the user panel and any played stream, stop the
        // board's frame capture and clear it, show the player, re-mix with the teacher's main
        // stream as a corner inset, then start playback.
        hintDialog.setOnDialogViewClickListener(dialogView -> {
            if (videoResourcesDialog != null && videoResourcesDialog.isShowing()) {
                videoResourcesDialog.dismiss();
            }
            if (usersControlView.getVisibility() == View.VISIBLE) {
                usersControlView.setVisibility(View.GONE);
            }
            hideStreamPlayView();
            if (boardView.getVisibility() == View.VISIBLE) {
                boardView.stopPushCapture();
                boardView.restore();
                boardView.setVisibility(View.GONE);
            }
            if (videoView.getVisibility() == View.GONE) {
                videoView.setVisibility(View.VISIBLE);
            }
            mixStreams(roomInfo.streamExternal, roomInfo.streamMain, false);
            videoView.start(videoUrl);
        });
        hintDialog.show();
    }

    @Override
    public void showImageResource(String imageUrl) {
        if (hintDialog == null) {
            hintDialog = new HintDialog(this);
        }
        hintDialog.setMessage("确定展现该图片?");
        // Unlike the video path, the board stays visible: the image is drawn on it and frame
        // capture restarts so the external stream, the full-canvas input of the mix, carries the
        // picture.
        hintDialog.setOnDialogViewClickListener(dialogView -> {
            if (imageResourcesDialog != null && imageResourcesDialog.isShowing()) {
                imageResourcesDialog.dismiss();
            }
            if (usersControlView.getVisibility() == View.VISIBLE) {
                usersControlView.setVisibility(View.GONE);
            }
            if (videoView.getVisibility() == View.VISIBLE) {
                videoView.pause();
                videoView.setVisibility(View.GONE);
            }
            hideStreamPlayView();
            if (boardView.getVisibility() == View.GONE) {
                boardView.setVisibility(View.VISIBLE);
            }
            boardView.setImageUrl(imageUrl);
            mixStreams(roomInfo.streamExternal, roomInfo.streamMain, false);
            boardView.startPushCapture();
        });
        hintDialog.show();
    }


    /**
     * 切换到小黑板上
     */
    private void showBoard() {
        if (usersControlView.getVisibility() == View.VISIBLE) {
            usersControlView.setVisibility(View.GONE);
        }
        if (videoView.getVisibility() == View.VISIBLE) {
            videoView.pause();
            videoView.setVisibility(View.GONE);
        }
        hideStreamPlayView();
        if (boardView.getVisibility() != View.VISIBLE) {
            boardView.setVisibility(View.VISIBLE);
        }
        // restore runs every time, so reopening the board gives an empty board; the image path
        // skips this step and draws over what is there.
        boardView.restore();
        mixStreams(roomInfo.streamExternal, roomInfo.streamMain, false);
        boardView.startPushCapture();
    }

    /**
     * playStream(null) stops the current stream before the view is hidden, and nothing happens
     * when it is already hidden.
     */
    private void hideStreamPlayView() {
        if (streamPlayView.getVisibility() == View.VISIBLE) {
            streamPlayView.playStream(null);
            streamPlayView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOtherUserStream(ZegoStreamInfo streamInfo) {
        // A null stream means the presenter found nothing to play; the toast tells the teacher the
        // user is already on stage or has no video.
        if (streamInfo == null) {
            showToast("用户已经在台上或没有视频信息");
            return;
        }
        if (videoView.getVisibility() == View.VISIBLE) {
            videoView.pause();
            videoView.setVisibility(View.GONE);
        }
        if (boardView.getVisibility() == View.VISIBLE) {
            boardView.stopPushCapture();
            boardView.restore();
            boardView.setVisibility(View.GONE);
        }
        if (streamPlayView.getVisibility() == View.GONE) {
            streamPlayView.setVisibility(View.VISIBLE);
        }
        streamPlayView.playStream(streamInfo);
        // The student's stream replaces the external stream as the full-canvas mix input, while
        // the teacher's main stream keeps the corner inset.
        mixStreams(streamInfo.streamID, roomInfo.streamMain, false);
    }

    @Override
    public void changeUserChatState(RoomUser roomUser) {
        mPresenter.modifyUserChatState(roomUser);
    }

    @Override
    public void changeUserKickOutState(RoomUser roomUser) {
        mPresenter.modifyUserKickOutState(roomUser);
    }

    @Override
    public void onRoomStateChanged(RoomInfo roomInfo) {
        switchChat();

        // Only noWords is copied into the broadcast state, sent as message type 4 after the chat
        // icon is refreshed.
        RoomState roomState = new RoomState();
        roomState.noWords = roomInfo.noWords;
        sendRoomStateChangedMessage(roomState);
    }

    @Override
    public void mixStreamDefault() {
        // Restores the layout used right after joining: external and main stream both spanning the
        // full canvas.
        mixStreams(roomInfo.streamExternal, roomInfo.streamMain, true);
    }

    @Override
    public ZegoStreamInfo getCurrentPlayStream() {
        // Returns null whenever the stream view is hidden, even if it still has a stream set.
        if (streamPlayView != null && streamPlayView.getVisibility() == View.VISIBLE) {
            return streamPlayView.getCurrentPlayStream();
        }
        return null;
    }

    @Override
    public void onUserStateChanged(RoomUser roomUser) {
        if (this.usersControlView != null) {
            this.usersControlView.onUserChanged(roomUser);
        }
        // The copy is built field by field, so only these seven fields are serialized into the
        // type 3 broadcast.
        RoomUser user = new RoomUser();
        user.id = roomUser.id;
        user.roomId = roomUser.roomId;
        user.memberId = roomUser.memberId;
        user.noWords = roomUser.noWords;
        user.kickOut = roomUser.kickOut;
        user.mainStream = roomUser.mainStream;
        user.member = roomUser.member;
        sendUserInfoChangedMessage(user);
    }

    /**
     * Builds a two-input mix on a 1280x720 canvas at 20 fps and 800 * 1000 = 800000 bps, written
     * to streamMix rather than a URL. Input one always reaches the right and bottom canvas edges.
     * Input two either fills the canvas or, when fullScreen is false, sits at left 1040, top 560,
     * right 1280, bottom 720, a 240x160 box in the bottom-right corner. The return code is only
     * logged, and the two ids go out as a type 5 message in input order whatever the code.
     */
    private void mixStreams(String streamId1, String streamId2, boolean fullScreen) {
        ZegoMixStreamConfig zegoMixStreamConfig = new ZegoMixStreamConfig();

        zegoMixStreamConfig.outputFps = 20;
        zegoMixStreamConfig.outputBitrate = 800 * 1000;
        zegoMixStreamConfig.outputWidth = 1280;
        zegoMixStreamConfig.outputHeight = 720;
        zegoMixStreamConfig.singleStreamPassThrough = true;
        zegoMixStreamConfig.outputAudioConfig = 0;
        zegoMixStreamConfig.outputAudioBitrate = 10000;
        zegoMixStreamConfig.outputBackgroundColor = 0x333333FF;
        ZegoMixStreamInfo stream1 = new ZegoMixStreamInfo();
        stream1.streamID = streamId1;
        stream1.right = 1280;
        stream1.bottom = 720;
        ZegoMixStreamInfo stream2 = new ZegoMixStreamInfo();
        stream2.streamID = streamId2;
        if (fullScreen) {
            stream2.left = 0;
            stream2.top = 0;
            stream2.right = 1280;
            stream2.bottom = 720;
        } else {
            stream2.left = 1040;
            stream2.top = 560;
            stream2.right = 1280;
            stream2.bottom = 720;
        }
        zegoMixStreamConfig.inputStreamList = new ZegoMixStreamInfo[]{stream1, stream2};

        ZegoMixStreamOutput zegoMixStreamOutput = new ZegoMixStreamOutput();
        zegoMixStreamOutput.isUrl = false;
        zegoMixStreamOutput.target = this.streamMix;
        zegoMixStreamConfig.outputList = new ZegoMixStreamOutput[]{zegoMixStreamOutput};

        int responseCode = zegoStreamMixer.mixStreamEx(zegoMixStreamConfig, streamMix);

        LogUtil.w("mixStreamEx", "code:" + responseCode);

        List<String> streams = new ArrayList<>();
        streams.add(streamId1);
        streams.add(streamId2);
        sendMixStreamsChangedMessage(streams);
    }

    @OnClick({R.id.tb_add_video_frame, R.id.tb_add_whiteboard_frame, R.id.tb_add_image_frame,
            R.id.tb_add_document_frame, R.id.tb_sign_in, R.id.tb_spot_check, R.id.tb_student,
            R.id.tb_input, R.id.tb_quit, R.id.tb_quit_placeholder, R.id.tb_switch_voice, R.id.tb_switch_frame, R.id.tb_switch_chat,
            R.id.ib_clear_question_users})
    public void onViewClicked(View view) {
        // Every bound control lands here; the case is chosen by the tapped view's id.
        switch (view.getId()) {
            case R.id.tb_switch_voice://声音
                switchVoice();
                break;
            case R.id.tb_switch_frame://画面
                switchFrame();
                break;
            case R.id.tb_switch_chat://聊天
                // Chat toggling is left to the presenter; the icon changes only when
                // onRoomStateChanged reports back.
                if (mPresenter != null) {
                    mPresenter.modifyRoomChatState(roomInfo);
                }
                break;
            case R.id.tb_add_video_frame:
                if (videoResourcesDialog == null) {
                    videoResourcesDialog = new VideoResourcesDialog(this);
                    videoResourcesDialog.attachViewFeature(this);
                }
                videoResourcesDialog.show();
                break;
            case R.id.tb_add_whiteboard_frame:
                showBoard();
                break;
            case R.id.tb_add_image_frame:
                if (imageResourcesDialog == null) {
                    imageResourcesDialog = new ImageResourcesDialog(this);
                    imageResourcesDialog.attachViewFeature(this);
                }
                imageResourcesDialog.show();
                break;
            case R.id.tb_add_document_frame:
                break;
            case R.id.tb_student:
                usersControlView.showUsers();
                break;
            case R.id.tb_sign_in://签到
                showToast("签到");
                break;

            case R.id.tb_quit_placeholder:
            case R.id.tb_quit:
                onBackPressed();
                break;
            case R.id.tb_input:
                if (inputDialog == null) {
                    inputDialog = new InputDialog(this);
                    // The listener is created once along with the dialog: empty text keeps the
                    // dialog open with a toast, otherwise it clears the text, dismisses the dialog
                    // and sends.
                    inputDialog.setOnDialogViewClickListener(dialogView -> {
                        String content = inputDialog == null ? null : inputDialog.getContent();
                        if (TextUtils.isEmpty(content)) {
                            showToast("请输入您要发送的内容");
                            return;
                        }
                        if (inputDialog != null) {
                            inputDialog.clear();
                            inputDialog.dismiss();
                        }
                        sendChatMessage(content);
                    });
                }
                inputDialog.show();
                break;
            case R.id.ib_clear_question_users:
                if (questionUsersAdapter != null) {
                    // Passing null empties the raised-hand queue.
                    questionUsersAdapter.setNewData(null);
                }
                break;
        }
    }

    /**
     * Flips the flag, puts the matching icon on the button's right, then enables or disables the
     * mic; setBounds is needed because setCompoundDrawables draws with the drawable's own bounds.
     */
    private void switchVoice() {
        voiceEnable = !voiceEnable;
        Drawable drawable = getResources().getDrawable(voiceEnable ? R.drawable.icon_switch_rtc_open : R.drawable.icon_switch_rtc_close);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tbSwitchVoice.setCompoundDrawables(null, null, drawable, null);
        zegoLiveRoom.enableMic(voiceEnable);
    }

    private void switchFrame() {
        frameEnable = !frameEnable;
        Drawable drawable = getResources().getDrawable(frameEnable ? R.drawable.icon_switch_rtc_open : R.drawable.icon_switch_rtc_close);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tbSwitchFrame.setCompoundDrawables(null, null, drawable, null);
        // muteVideoPublish takes the opposite of frameEnable, so a true flag means video is being
        // published.
        zegoLiveRoom.muteVideoPublish(!frameEnable);
    }

    private void switchChat() {
        // noWords equal to 1 shows the closed icon; any other value shows the open one.
        boolean isChat = roomInfo.noWords == 1;
        Drawable drawable = getResources().getDrawable(isChat ? R.drawable.icon_switch_rtc_close : R.drawable.icon_switch_rtc_open);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());


        tbSwitchChat.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * The sender name falls back to "用户" followed by the member id. The message is wrapped as type
     * 2 and added to the local list only when the send callback reports error code 0, so the
     * teacher sees their own line after the SDK confirms it; a false return from sendRoomMessage
     * shows the failure toast at once.
     */
    private void sendChatMessage(final String message) {
        final ChatMessage chatMessage = new ChatMessage();
        chatMessage.name = MemberInfo.getInstance().getTrueName();
        if (TextUtils.isEmpty(chatMessage.name)) {
            chatMessage.name = String.format("用户%s", MemberInfo.getInstance().getId());
        }
        chatMessage.message = message;
        RoomMessage<ChatMessage> roomMessage = new RoomMessage<>(2, chatMessage);
        boolean isSendSuccess = zegoLiveRoom.sendRoomMessage(1, 100, JSONObject.toJSONString(roomMessage), (i, s, l) -> {
            LogUtil.w("onSendRoomMessage chat", "errorCode:" + i + ",s:" + "messageId:" + l);
            if (i != 0) {
                showToast("消息发送失败");
            } else {
                addChatMessage(chatMessage);
            }
        });
        if (!isSendSuccess) {
            showToast("消息发送失败");
        }
    }

    /**
     * 发送用户信息更改消息
     */
    private void sendUserInfoChangedMessage(RoomUser roomUser) {
        // Sent as type 3; failures are only logged, with no retry and no message to the teacher.
        RoomMessage<RoomUser> roomMessage = new RoomMessage<>(3, roomUser);
        boolean isSendSuccess = zegoLiveRoom.sendRoomMessage(1, 100, JSONObject.toJSONString(roomMessage), (i, s, l) -> {
            LogUtil.w("onSendRoomMessage userInfoChanged", "errorCode:" + i + ",s:" + "messageId:" + l);
        });
        if (!isSendSuccess) {
            LogUtil.w("onSendRoomMessage userInfoChanged", "send failed");
        }
    }

    private void sendRoomStateChangedMessage(RoomState roomState) {
        RoomMessage<RoomState> roomMessage = new RoomMessage<>(4, roomState);
        boolean isSendSuccess = zegoLiveRoom.sendRoomMessage(1, 100, JSONObject.toJSONString(roomMessage), (i, s, l) -> {
            LogUtil.w("onSendRoomMessage roomStateChanged", "errorCode:" + i + ",s:" + "messageId:" + l);
        });
        if (!isSendSuccess) {
            LogUtil.w("onSendRoomMessage roomStateChanged", "send failed");
        }
    }

    private void sendMixStreamsChangedMessage(List<String> streams) {
        RoomMessage<List<String>> roomMessage = new RoomMessage<>(5, streams);
        boolean isSendSuccess = zegoLiveRoom.sendRoomMessage(1, 100, JSONObject.toJSONString(roomMessage), (i, s, l) -> {
            LogUtil.w("onSendRoomMessage onMixStreamChanged", "errorCode:" + i + ",s:" + "messageId:" + l);
        });
        if (!isSendSuccess) {
            LogUtil.w("onSendRoomMessage onMixStreamChanged", "send failed");
        }
    }

    @Override
    public void onDisconnect(int i, String s) {

    }

    @Override
    public void onKickOut(int i, String s, String s1) {
        // Finishes only when the kick-out is for the room this activity joined.
        if (s.equals(roomId)) {
            finish();
        }
    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {

    }

    @Override
    public void onReconnect(int i, String s) {

    }

    @Override
    public void onTempBroken(int i, String s) {

    }

    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomId) {
        // Updates for any other room are ignored; matching ones go to the user panel with their
        // type.
        if (!roomId.equals(this.roomId)) {
            return;
        }
        usersControlView.onStreamUpdated(type, streamList);
    }

    @Override
    public void onRecvCustomCommand(String s, String s1, String s2, String s3) {

    }

    @Override
    public void onUpdateOnlineCount(String s, int i) {

    }

    @Override
    public void onUserUpdate(ZegoUserState[] zegoUserStates, int i) {

    }

    @Override
    public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] roomMessageList) {
        if (!roomId.equals(this.roomId)) {
            return;
        }
        // Each message is handled on its own: content that fails to parse or has no "type" is
        // skipped. Type 2 reads "data" as a ChatMessage, type 1 reads "data" as a member id
        // string, and parse errors are swallowed. The raw content is logged for every message that
        // has a type.
        for (ZegoRoomMessage message : roomMessageList) {
            JSONObject jsonObject = null;
            try {
                jsonObject = JSONObject.parseObject(message.content);
            } catch (Exception ex) {

            }
            if (jsonObject == null || !jsonObject.containsKey("type")) {
                continue;
            }
            int messageType = jsonObject.getIntValue("type");

            try {
                if (messageType == 2) {
                    ChatMessage chatMessage = JSONObject.parseObject(jsonObject.getJSONObject("data").toJSONString(), ChatMessage.class);
                    addChatMessage(chatMessage);
                } else if (messageType == 1) {
                    int memberId = Integer.parseInt(jsonObject.getString("data"));
                    onUserRaiseHand(memberId);
                }
            } catch (Exception ex) {

            }
            LogUtil.w("onRecvRoomMessage", "content:" + message.content);
        }
    }

    /**
     * Looks the member up in roomInfo.studentList and ignores unknown ids. A known student is
     * moved to the front of the queue: for [A, B, C], a raise from B removes it at index 1 and
     * inserts it at 0, giving [B, A, C]. Entries come from studentList, so indexOf finds the same
     * instance.
     */
    private void onUserRaiseHand(int memberId) {
        RoomUser currentRoomUser = null;
        for (RoomUser roomUser : roomInfo.studentList) {
            if (roomUser.memberId == memberId) {
                currentRoomUser = roomUser;
                break;
            }
        }
        if (currentRoomUser == null) {
            return;
        }
        List<RoomUser> roomUsers = questionUsersAdapter.getData();
        if (roomUsers == null) {
            questionUsersAdapter.setNewData(Collections.singletonList(currentRoomUser));
        } else {
            try {
                int index = roomUsers.indexOf(currentRoomUser);
                if (index != -1) {
                    questionUsersAdapter.remove(index);
                }
                questionUsersAdapter.addData(0, currentRoomUser);
                recyclerViewQuestionUsers.scrollToPosition(0);
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public void onRecvBigRoomMessage(String s, ZegoBigRoomMessage[] zegoBigRoomMessages) {

    }

    /**
     * Appends the message and scrolls to the last position, so the newest line stays in view.
     */
    private void addChatMessage(ChatMessage chatMessage) {
        if (messageAdapter != null) {
            messageAdapter.addData(chatMessage);
            try {
                recyclerViewMessage.scrollToPosition(messageAdapter.getData().size() - 1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the user panel; otherwise the shared dialog asks before
        // the real back action closes the activity.
        if (usersControlView.getVisibility() == View.VISIBLE) {
            usersControlView.setVisibility(View.GONE);
            return;
        }
        if (hintDialog == null) {
            hintDialog = new HintDialog(this);
        }
        hintDialog.setMessage("确定退出课堂吗?");
        hintDialog.setOnDialogViewClickListener(dialogView -> super.onBackPressed());
        hintDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (usersControlView != null) {
            usersControlView.destroy();
        }
        if (streamPlayView != null) {
            streamPlayView.destroy();
        }
        if (videoView != null) {
            videoView.destroy();
        }
        if (boardView != null) {
            boardView.detach();
        }
        if (videoResourcesDialog != null) {
            videoResourcesDialog.detach();
        }
        if (imageResourcesDialog != null) {
            imageResourcesDialog.detach();
        }
        if (zegoLiveRoom != null) {
            zegoLiveRoom.stopPublishing(1);
            zegoLiveRoom.stopPublishing(0);
            zegoLiveRoom.stopPreview(0);
            zegoLiveRoom.setZegoRoomCallback(null);
            zegoLiveRoom.setZegoLivePlayerCallback(null);
            zegoLiveRoom.setZegoLivePublisherCallback(null);
            zegoLiveRoom.setZegoIMCallback(null);

            zegoLiveRoom.logoutRoom();
            zegoLiveRoom.unInitSDK();
        }
        super.onDestroy();
    }

}
