/*
 * Plays a live or recorded stream and attaches an IM group chat room to it. initData takes a
 * LiveHome or an id from the intent and requests the live info. On success, getLiveInfoById either
 * hands off to the push screen when the signed-in member owns the live, or calls JoinLive, which
 * picks the video source, fills the header views and joins the group. Once the join succeeds,
 * ChatPresenter delivers messages to showMessage, which lists text messages and refreshes the
 * member count. liveHome, liveRecords, roomId and onlineUsers are set before the join and read
 * later in the async callbacks.
 */
package cn.zenmedor.ipad.live.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.LiveSignUpWebActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.IMMessageFactory;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.entity.message.IMGroupTipMessage;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.entity.message.IMTextMessage;
import cn.zenmedor.ipad.im.presentation.presenter.ChatPresenter;
import cn.zenmedor.ipad.im.presentation.viewfeatures.ChatView;
import cn.zenmedor.ipad.live.adapter.ChatRoomMessageAdapter;
import cn.zenmedor.ipad.live.player.PLLivePlayer;
import cn.zenmedor.ipad.live.util.PLOrientationUtils;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.LiveHome;
import cn.zenmedor.ipad.pojo.LiveRecord;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;
import cn.zenmedor.ipad.util.JsonFactory;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the ChatView that ChatPresenter reports to once the chat room has been joined.
 */
@Deprecated
public class LivePLVideoViewActivity extends BasicActivity implements ChatView {

    /**
     * The annotated fields are filled by the generated ViewBinder from the layout set in onCreate,
     * and they are null before binding.
     */
    @Bind(R.id.pl_video_player)
    PLLivePlayer plVideoView;
    @Bind(R.id.tv_live_name)
    TextView tvLiveName;
    @Bind(R.id.recycler_view_message)
    RecyclerView recyclerViewMessage;
    @Bind(R.id.et_message)
    EditText etMessage;
    @Bind(R.id.iv_icon)
    SimpleDraweeView ivIcon;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.bt_send)
    Button btSend;
    @Bind(R.id.bt_apply)
    Button btApply;
    @Bind(R.id.tv_live_share)
    TextView tvShare;

    private ChatRoomMessageAdapter messageAdapter;
    /**
     * Starts as the intent extra and is replaced by the parsed server response; the async
     * callbacks read it later.
     */
    private LiveHome liveHome;
    private PLOrientationUtils plOrientationUtils;
    private String liveVideoPath;
    /**
     * Extra viewer count from the server, added to the IM group's member count only while the live
     * state is 1; it stays 0 when the server sends none.
     */
    private int onlineUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_plvideo_view);
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    /**
     * One lock is shared by pictureBright and the lifecycle methods; it is created lazily, so it
     * is null until initView runs.
     */
    private PowerManager.WakeLock powerLock;
    /**
     * Passed unchanged to newWakeLock; because the lock is built only once, a change only takes
     * effect before pictureBright first runs.
     */
    protected int powerLevel = 10;
    // Keeps the screen on while the stream is playing
    @SuppressLint({"WakelockTimeout", "InvalidWakeLockTag"})
    private void pictureBright() {
        // One lock is created and reused. It is acquired without a timeout, so it stays held until
        // onPause or onDestroy releases it.
        if (null == powerLock) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            powerLock = pm.newWakeLock(powerLevel, "camera");
        }
        powerLock.acquire();
    }

    @Override
    protected void initView() {
        super.initView();

        // The apply button only appears when the stored orgSignUp preference is true, and the
        // preference defaults to false when unset.
        boolean orgSignUp = PrefUtils.getBoolean(this, "orgSignUp", false);
        btApply.setVisibility(orgSignUp ? View.VISIBLE : View.GONE);

        //16:9
        final ViewGroup.LayoutParams layoutParams = plVideoView.getLayoutParams();
        // A width of 0 or below means match_parent, wrap_content or not yet sized, so the real
        // width is only known after layout; the height is then set to width*9/16, e.g. a measured
        // width of 1280 gives 720.
        if (layoutParams.width <= 0) {
            final ViewTreeObserver viewTreeObserver = plVideoView.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    layoutParams.height = plVideoView.getMeasuredWidth() * 9/16;
                    // The listener removes itself so the height is set once; otherwise every
                    // layout pass, including the one triggered by setLayoutParams, would run it
                    // again.
                    plVideoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    plVideoView.setLayoutParams(layoutParams);
                }
            });
        } else {
            // Integer math multiplies before dividing: a width of 1000 gives 9000/16 = 562,
            // whereas 9/16 evaluated first would be 0.
            layoutParams.height = layoutParams.width * 9/16;
            plVideoView.setLayoutParams(layoutParams);
        }

        recyclerViewMessage.setLayoutManager(new LinearLayoutManager(this));
        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME send action is consumed; other actions return false so the default
                // handling still runs.
                if(actionId == EditorInfo.IME_ACTION_SEND){
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken() , 0);
                    }
                    String s = etMessage.getText().toString().trim();
                    // Blank or whitespace-only input is not sent, but the field is cleared in both
                    // cases.
                    if (!TextUtils.isEmpty(s))
                        addMessage(createIMMessage(s, true));
                    etMessage.setText("");
                    handled = true;
                }
                return handled;
            }
        });
        // Created after the player is bound and handed to it; onDestroy releases it.
        plOrientationUtils = new PLOrientationUtils(this, plVideoView);
        plVideoView.setPlOrientationUtils(plOrientationUtils);
        // Acquiring here, and again in onResume when the lock is not held, keeps it paired with
        // the release in onPause.
        pictureBright();
    }

    @Override
    protected void initData() {
        super.initData();
        // member is inherited. The adapter exists before any message can arrive, because the chat
        // is joined only after the info request succeeds.
        messageAdapter = new ChatRoomMessageAdapter(this, member, null);
        recyclerViewMessage.setAdapter(messageAdapter);

        liveHome = (LiveHome) getIntent().getSerializableExtra("liveHome");
        // An intent-supplied LiveHome takes precedence over the plain id extra; with neither, the
        // id stays -1, and an id of 0 or below sends no request.
        int liveHomeId = -1;
        if (liveHome != null)
            liveHomeId = liveHome.getId();
        else
            liveHomeId = getIntent().getIntExtra("liveHomeId", -1);
        if (liveHomeId > 0) {
            getLiveInfoById(liveHomeId, 1);
        }
    }

    private int roomId;
    private List<LiveRecord> liveRecords;
    //展开直播
    private void JoinLive() {
        // Reached from a successful info request; the live address is the default video source.
        if (liveHome == null)
            return;

        liveVideoPath = liveHome.getLiveAddress();
        if (liveHome.getOnlineUsers() != null)
            onlineUsers = liveHome.getOnlineUsers();
        try {
            // State 2 with at least one record switches to the first record's remote file; a null
            // attachment throws, and the catch leaves the live address in place.
            if (liveHome.getState() != null && liveHome.getState() == 2
                    && liveRecords != null && liveRecords.size() > 0) {
                liveVideoPath = liveRecords.get(0).getVideoAtta().getFileRemotePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        plVideoView.setVideoPath(liveVideoPath);

        String url = "";
        if (liveHome.getMember() != null && !TextUtils.isEmpty(liveHome.getMember().getHeadPic()))
            url = liveHome.getMember().getHeadPic();
        ivIcon.setImageURI(Uri.parse(url));

        // roomId stays 0 when the server sends no chat room id, and joinChatRoom treats 0 as
        // having no room to join.
        if (liveHome.getImChatRoomId() != null)
            roomId = liveHome.getImChatRoomId();
        tvLiveName.setText(!TextUtils.isEmpty(liveHome.getTitle()) ? liveHome.getTitle() : "");
        tvDesc.setText(TextUtils.isEmpty(liveHome.getMemo()) ? "直播间暂无描述信息" : liveHome.getMemo());

        joinChatRoom(roomId);
    }

    private ChatPresenter chatPresenter;

    private void joinChatRoom(int roomId) {
        if (roomId == 0)
            return;

        // Joining is asynchronous, and ChatPresenter is created only on success, so until then
        // createIMMessage builds messages without sending them.
        TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(roomId), "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //接口返回了错误码 code 和错误描述 desc，可用于定位请求失败原因
                LogUtil.e("applyJoinGroup", "error code:" + code + ",getDesc:" + desc);
                ToastUtil.showToast(LivePLVideoViewActivity.this, "加入聊天室失败!");
            }
            @Override
            public void onSuccess() {
                LogUtil.e("applyJoinGroup", "success");

                // An existing presenter is reused, so a repeated successful join does not create a
                // second one.
                if (chatPresenter == null)
                    chatPresenter = new ChatPresenter(LivePLVideoViewActivity.this,
                            String.valueOf(roomId), TIMConversationType.Group);
                chatPresenter.start();

                // The fixed entry text goes to the group, and receivers' showMessage recognises it
                // and refreshes their member count; this side also refreshes directly.
                createIMMessage("进入直播间", true);
                getGroupDetailInfo(String.valueOf(roomId));
            }
        });
    }

    /**
     * Guards against overlapping group-info requests: the flag is set before the request and
     * cleared on each callback path, so a call made while a request is pending is dropped, not
     * queued.
     */
    private boolean isGetGroupDetailInfo;
    private void getGroupDetailInfo(String roomId) {
        if (isGetGroupDetailInfo)
            return;

        isGetGroupDetailInfo = true;
        List<String> groupIds = new ArrayList();
        groupIds.add(roomId);
        TIMGroupManager.getInstance().getGroupInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int code, String desc){
                isGetGroupDetailInfo = false;
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> groupResList) {
                // Exactly one result is expected because exactly one group id was requested.
                if (groupResList == null || groupResList.size() != 1) {
                    //返回结果非预期
                    isGetGroupDetailInfo = false;
                    return;
                }

                long memberCount = groupResList.get(0).getMemberNum();
                try {
                    // A null state or liveHome throws here and is caught, leaving the plain group
                    // count; with state 1, 5 group members plus onlineUsers 20 shows 25.
                    if (liveHome.getState() == 1)
                        memberCount = memberCount + onlineUsers;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (plVideoView != null)
                    plVideoView.setMemberNum(memberCount);
                isGetGroupDetailInfo = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (powerLock != null && !powerLock.isHeld()) {
            powerLock.acquire();
        }
        // Start is posted to the player view's queue 200 ms after resume, so it runs on the UI
        // thread; this also restarts playback paused in onPause.
        plVideoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                plVideoView.start();
            }
        }, 200);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (plVideoView != null && plVideoView.canPause()) {
            plVideoView.pause();
        }
        if (powerLock != null && powerLock.isHeld()) {
            powerLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        if (plVideoView != null) {
            plVideoView.stopPlayBack();
        }
        if (plOrientationUtils != null) {
            plOrientationUtils.release();
        }
        if (chatPresenter != null)
            chatPresenter.stop();
        // The presenter is stopped first, then leaving the group is requested without waiting on
        // the result, and the group's local conversation and messages are deleted right after.
        TIMGroupManager.getInstance().quitGroup(String.valueOf(roomId), new TIMCallBack() {
            @Override
            public void onError(int code, String desc){
            }

            @Override
            public void onSuccess() {
            }
        });
        //删除会话和本地消息
        TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, String.valueOf(roomId));
        super.onDestroy();
        // Released only if still held.
        if (powerLock != null && powerLock.isHeld()) {
            powerLock.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only reaches the activity when the player's onBackPressed returns true; otherwise
        // the press is left to the player.
        if (plVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape enters full screen and any other orientation exits it; this runs only when the
        // activity handles configuration changes itself.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (plVideoView != null)
                plVideoView.enterFullScreen();
        } else {
            if (plVideoView != null)
                plVideoView.exitFullScreen();
        }
    }

    /**
     * Returns the built message whether or not it was sent; with sendTIM false or no presenter
     * yet, nothing goes to the group.
     */
    private IMMessage createIMMessage(String string, boolean sendTIM) {
        IMMessage message = new IMTextMessage(string);
        if (sendTIM && chatPresenter != null) {
            chatPresenter.sendMessage(message.getMessage());
        }
        return message;
    }

    public void getLiveInfoById(int liveId, int type) {
        VideoHelper helper = new VideoHelper();
        helper.getLiveInfo(liveId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A failed check or parse is caught and leaves the previous liveHome, possibly the
                // intent one, in place.
                JSONObject jsonObject = JsonFactory.checkJsonObjectRoot(LivePLVideoViewActivity.this,  response.body());
                try {
                    liveHome = JSON.parseObject(jsonObject.toString(), LiveHome.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // liveRecords is read from the top level of the raw body, not from the checked
                    // root; a missing array throws on the null and leaves liveRecords unchanged.
                    JSONObject jsonObject1 = JSONObject.parseObject(response.body());
                    JSONArray array = jsonObject1.getJSONArray("liveRecords");
                    liveRecords = JSONArray.parseArray(array.toJSONString(), LiveRecord.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (liveHome != null) {
                    // If the signed-in member owns this live, the push screen is opened and this
                    // one finishes; otherwise the viewer path runs.
                    if (member.getId().equals(liveHome.getMemberId())) {
                        startActivity(new Intent(LivePLVideoViewActivity.this, AliLivePushActivity.class));
                        finish();
                    } else {
                        JoinLive();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                LivePLVideoViewActivity.this.showToast("请求失败");
                super.onError(response);
            }
        });
    }

    @OnClick({R.id.bt_send, R.id.bt_apply, R.id.tv_live_share})
    public void onClick(View view) {
        // One handler serves the three bound views and tells them apart by view id.
        switch (view.getId()) {
            case R.id.bt_send:
                hideSoftInputFromWindow();
                // Uses the same send rules as the keyboard send action: trim, skip if empty,
                // always clear.
                String string = etMessage.getText().toString().trim();
                if (!TextUtils.isEmpty(string))
                    addMessage(createIMMessage(string, true));
                etMessage.setText("");
                break;
            case R.id.bt_apply:
                startActivity(new Intent(this, LiveSignUpWebActivity.class));
                break;
            case R.id.tv_live_share:
                // Sharing does nothing until the live info has been loaded.
                if (liveHome != null)
                    showShare(liveHome);
                break;
        }
    }

    //分享
    private void showShare(LiveHome liveHome) {
        final OnekeyShare oks = new OnekeyShare();
        // Adds a custom entry to the share panel whose click routes to in-app group sharing
        // through share().
        oks.setCustomerLogo(BitmapFactory.decodeResource(getResources(), R.drawable.sharegroup),
                "群组", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share();
                    }
                });
        oks.disableSSOWhenAuthorize();
        //*********************内容******************************
        oks.setTitle("直播分享");//分享标题
        // The title link, the main link and the site link all point to the same page, built from
        // OUTURL and the live id.
        oks.setTitleUrl(HttpServerURI.OUTURL + "/SchoolManage/liveVideo/views/liveVideo.html?videoId=" + liveHome.getId());//点击系统分享标题跳转的网址
        oks.setText("我正在会画了电子书，观看老师直播，快来一起观看吧！");//分享内容
        oks.setUrl(HttpServerURI.OUTURL + "/SchoolManage/liveVideo/views/liveVideo.html?videoId=" + liveHome.getId());//打开url时系统浏览器中的链接
        oks.setComment("我正在会画了电子书，观看老师直播，快来一起观看吧！");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(HttpServerURI.OUTURL + "/SchoolManage/liveVideo/views/liveVideo.html?videoId=" + liveHome.getId());
        //*********************内容******************************
        oks.show(this);//弹出分享dialog
    }

    /**
     * Builds a live-type message list from liveHome and liveRecords and stores it in
     * MessageBucket, then shows the channel dialog with hintNav2Chat set.
     */
    private void share() {
        liveHome.getId();
        // fromCode and typeCode are inherited fields and are overwritten here before the build
        // call reads them.
        fromCode = CustomMessageBuilder.FROM_SYSTEM;
        typeCode = 9;
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildLive(typeCode, fromCode, Collections.singletonList(liveHome), liveRecords));

        MessageShareChannelsDialog messageShareChannelsDialog = new MessageShareChannelsDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hintNav2Chat", true);
        messageShareChannelsDialog.setArguments(bundle);
        messageShareChannelsDialog.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
    }

    private void addMessage(IMMessage message) {

    }

    @Override
    public void showRevokeMessage(TIMMessageLocator timMessageLocator) {

    }

    @Override
    public void sendMessage(TIMMessage timMessage) {

    }

    @Override
    public void showMessage(List<TIMMessage> timMessages) {
    }

    @Override
    public void showMessage(TIMMessage timMessage) {
        // Converts each pushed TIM message; only text messages are listed, and group tips only
        // trigger a member-count refresh.
        IMMessage showMessage = null;
        showMessage = IMMessageFactory.getMessage(timMessage);
        if (showMessage != null && showMessage instanceof IMTextMessage) {
            // The entry text is compared ignoring case, and a match refreshes the member count
            // before the message is listed.
            if ("进入直播间".equalsIgnoreCase(showMessage.getSummary())) {
                try {
                    getGroupDetailInfo(String.valueOf(roomId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            messageAdapter.addData(showMessage);
            try {
                // Scrolls to the newest row, which is at index size - 1 after the add.
                recyclerViewMessage.scrollToPosition(messageAdapter.getData().size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (showMessage instanceof IMGroupTipMessage) {
            try {
                getGroupDetailInfo(String.valueOf(roomId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showMessageError(int errorCode, String errorInfo) {

    }

    @Override
    public void showDraft(TIMMessageDraft timMessageDraft) {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void onSendMessageSuccess(TIMMessage timMessage) {

    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage timMessage) {

    }

    @Override
    public void clearAllMessage() {

    }

    @Override
    public void navToAttendance() {

    }

    @Override
    public void navToClassLiveRoom() {

    }

    @Override
    public String getConversationIdentify() {
        return null;
    }

    @Override
    public TIMConversationType getConversationType() {
        return null;
    }

    @Override
    public void sendImage() {

    }

    @Override
    public void sendText() {

    }

    @Override
    public void sendFile() {

    }

    @Override
    public void videoAction() {

    }

    @Override
    public void sendUGC() {

    }

    @Override
    public void sendPhoto() {

    }

    @Override
    public void sending() {

    }

    @Override
    public void inputRequestFocus() {

    }

    @Override
    public void startSendVoice() {

    }

    @Override
    public void endSendVoice(boolean success) {

    }

    @Override
    public void cancelSendVoice() {

    }
}
