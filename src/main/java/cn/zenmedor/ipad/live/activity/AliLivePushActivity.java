/*
 * Runs a camera live-broadcast screen. It configures an AlivcLivePusher, previews the camera on a
 * SurfaceView, fetches the member's live room from the server, pushes the stream to that room's
 * URL, and joins the room's IM group so incoming text messages appear in a list. onCreate binds
 * the views, loads the member and builds the pusher. The surface callback then starts the preview,
 * the preview callback reveals the start button, and the button drives startLive. Pusher callbacks
 * post their UI work through runOnUiThread and record the push state in livePushStatus, which both
 * the start button and the elapsed-time timer read. onDestroy releases the pusher, the timer, the
 * chat presenter and the group membership.
 */
package cn.zenmedor.ipad.live.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.entity.IMMessageFactory;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.entity.message.IMTextMessage;
import cn.zenmedor.ipad.im.presentation.presenter.ChatPresenter;
import cn.zenmedor.ipad.im.presentation.viewfeatures.ChatView;
import cn.zenmedor.ipad.live.adapter.LivePushChatRoomMessageAdapter;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.LiveHome;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.NetworkUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own pusher error, info and network listener, as a NetWorkEvent receiver and as the
 * ChatView for its ChatPresenter. Of the ChatView methods, only the single-message showMessage has
 * a body.
 */
public class AliLivePushActivity extends AppCompatActivity implements AlivcLivePushErrorListener, AlivcLivePushInfoListener, AlivcLivePushNetworkListener, NetWorkEvent, ChatView {

    /**
     * surfaceView相关
     */
    private SurfaceStatus mSurfaceStatus = SurfaceStatus.UNINITED;

    /**
     * 推流信息相关
     */
    private LivePushStatus livePushStatus = LivePushStatus.NOT_BEGIN;

    /**
     * 音视频模块
     */
    private AlivcLivePushConfig mAlivcLivePushConfig;
    /**
     * Created and initialised in configLiveParams during onCreate. It stays null if an earlier
     * setup step throws, so each lifecycle method null-checks it before use.
     */
    private AlivcLivePusher mAlivcLivePusher;


    @Bind(R.id.surface_view)
    SurfaceView surfaceView;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Set to true when pushing starts and back to false in onDestroy.
     */
    private boolean isLivePushing = false;
    @Bind(R.id.tv_bt_params)
    TextView tvBtParams;
    @Bind(R.id.tv_state_push)
    TextView tvStatePush;
    @Bind(R.id.tv_state_bitrate)
    TextView tvStateBitrate;
    @Bind(R.id.tv_state_network)
    TextView tvStateNetwork;
    @Bind(R.id.tv_state_fps)
    TextView tvStateFps;
    @Bind(R.id.switch_chat_room)
    Switch switchChatRoom;
    @Bind(R.id.drawer_view_end)
    FrameLayout drawerViewEnd;
    @Bind(R.id.tv_chat_room_state)
    TextView tvChatRoomState;
    @Bind(R.id.ll_chat_room_container)
    LinearLayout llChatRoomContainer;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.fl_user_info_container)
    FrameLayout flUserInfoContainer;
    @Bind(R.id.tv_push_time)
    TextView tvPushTime;
    @Bind(R.id.iv_bt_close)
    ImageView ivBtClose;
    @Bind(R.id.bt_live_start)
    Button btLiveStart;
    @Bind(R.id.iv_fresco_head)
    SimpleDraweeView ivFrescoHead;
    @Bind(R.id.recycler_view_chat)
    RecyclerView recyclerViewChat;
    /**
     * Parsed from the server reply in startLive. Its id is handed to the playback-save screen when
     * the user confirms leaving.
     */
    private LiveHome liveHome;
    /**
     * Loaded in configUserInfo, then checked in startLive before any room request is made.
     */
    private Member member;

    /**
     * Receives only text messages, through showMessage.
     */
    private LivePushChatRoomMessageAdapter messageAdapter;
    @Bind(R.id.ib_show_live_params)
    ImageButton ibShowLiveParams;
    /**
     * Created lazily after the first successful group join and reused for later joins.
     */
    private ChatPresenter chatPresenter;
    /**
     * Group id saved by joinChatRoom so that onDestroy can quit the same group.
     */
    private String roomId;
    private int chatRoomMemberCount = 0;
    //直播已进行的时间
    private Timer mRecordTimer;
    /**
     * Elapsed push time in seconds, added to once per timer tick. It is never reset, so the count
     * carries on across pauses and reconnects.
     */
    private int mRecordTime;
    /**
     * Points at the latest created instance, so code holding this static can deliver network
     * changes to onNetWorkChange.
     */
    public static NetWorkEvent netWorkEvent;
    /**
     * Filled in initView with the class name and used as the log tag.
     */
    private String TAG;


    /**
     * ButterKnife.bind must run before initView, because initView uses the bound views. The three
     * config steps share one try block, so any exception (for example from a null member in
     * configUserInfo, or from pusher setup) brings up the not-supported dialog instead of a crash.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_live_push);
        netWorkEvent = this;
        ButterKnife.bind(this);
        initView();
        try {
            configUserInfo();
            configLiveChatRoom();
            configLiveParams();
        } catch (Exception e) {
            e.printStackTrace();
            alertNotSupportDialog();
        }
    }

    /**
     * The only button finishes the activity, so a device that fails setup cannot stay on this
     * screen.
     */
    private void alertNotSupportDialog() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("您的设备暂时无法进行直播").setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
    }

    /**
     * The chat switch stays hidden until joinChatRoom shows it.
     */
    private void initView() {
        TAG = getClass().getName();
        switchChatRoom.setVisibility(View.GONE);
        // A transparent scrim keeps the camera preview from being dimmed while the drawer is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Raising the drawer during a slide makes it draw above the SurfaceView.
                // requestLayout makes the new child order take effect.
                drawerLayout.bringChildToFront(drawerView);
                drawerLayout.requestLayout();
            }
        });
        switchChatRoom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                llChatRoomContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        recyclerViewChat.setLayoutManager(new LinearLayoutManager(this));
        // member is still null at this point, because onCreate calls configUserInfo after
        // initView.
        messageAdapter = new LivePushChatRoomMessageAdapter(this, member, null);
        recyclerViewChat.setAdapter(messageAdapter);
        //初始化网络状态
        boolean netWorkAvalible = NetworkUtil.isNetWorkAvalible(this);
        // Seeds the network icon from the current connectivity. onNetWorkChange, onNetworkPoor and
        // onNetworkRecovery later replace the same right-hand drawable.
        Drawable drawable = getResources().getDrawable(netWorkAvalible ? R.drawable.icon_point_live_network_good : R.drawable.icon_point_live_network_bad);
        // 这一步必须要做,否则不会显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvStateNetwork.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * The start button is hidden first so it cannot be tapped again while a request is in flight.
     * Failure paths show it again. In NOT_BEGIN a full start runs. In FAILURE the stored pushUrl
     * is reconnected, and only when it is non-empty. In any other state the button is simply
     * hidden.
     */
    @OnClick({R.id.bt_live_start, R.id.ib_show_live_params, R.id.tv_bt_params, R.id.iv_bt_close, R.id.ll_chat_room_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_live_start:
                btLiveStart.setVisibility(View.GONE);
                if (livePushStatus == LivePushStatus.NOT_BEGIN) {
                    startLive();
                } else if (livePushStatus == LivePushStatus.FAILURE) {
                    try {
                        if (!TextUtils.isEmpty(pushUrl)) {
                            mAlivcLivePusher.reconnectPushAsync(pushUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.ib_show_live_params:
            case R.id.tv_bt_params:
                // The end drawer holds the state labels. It is opened only if it is not already
                // open.
                if (!drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.openDrawer(Gravity.END, true);
                }
                break;
            case R.id.iv_bt_close:
                // Closing goes through the same confirm dialog as the back key.
                onBackPressed();
                break;
        }
    }

    /**
     * 初始化用户信息
     */
    private void configUserInfo() {
        // Takes the member row whose state is 1. The display name falls back from the true name to
        // the user name, and then to a fixed placeholder when both are empty.
        member = new DBplayer<Member>(this, Member.class).queryByState(1);
        String name = "";
        if (!TextUtils.isEmpty(member.getTrueName())) {
            name = member.getTrueName();
        } else if (!TextUtils.isEmpty(member.getUserName())) {
            name = member.getUserName();
        } else {
            name = "火星用户";
        }
        tvUsername.setText(name);
        // A missing head picture becomes an empty string before the URL is sized. The 45dp target
        // is converted to pixels for this device's density.
        String autoImageSizeUrl = ImageViewUtils.getAutoImageSizeUrl(!TextUtils.isEmpty(member.getHeadPic()) ? member.getHeadPic() : "", DensityUtil.dip2px(this, 45));
        ivFrescoHead.setImageURI(Uri.parse(autoImageSizeUrl));
    }

    /**
     * A state of 0 shows the bad-network icon, and any other value shows the good one.
     */
    @Override
    public void onNetWorkChange(int netWorkState) {
        Drawable drawable = getResources().getDrawable(netWorkState == 0 ? R.drawable.icon_point_live_network_bad : R.drawable.icon_point_live_network_good);
        // 这一步必须要做,否则不会显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvStateNetwork.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 私有方法:配置音视频模块相关参数
     */
    private void configLiveParams() {
        // Reuses an existing config if there is one. The values are then set on it every call:
        // 1080p back camera in landscape, 20 fps, and bitrates that start at 900 and may range
        // from 400 up to the 2000 target.
        if (mAlivcLivePushConfig == null) {
            mAlivcLivePushConfig = new AlivcLivePushConfig();
        }
        /**
         * 配置推流参数类
         * AlivcLivePushConfig
         * */
        mAlivcLivePushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_1080P);
        // 目标码率,直播过程中会自动调整码率
        mAlivcLivePushConfig.setTargetVideoBitrate(2000);
        // 最小码率,在网络状况特别不好的时候
        mAlivcLivePushConfig.setMinVideoBitrate(400);
        // 起始码率,在条件允许时,编码起始码率
        mAlivcLivePushConfig.setInitialVideoBitrate(900);
        mAlivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT);
        mAlivcLivePushConfig.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK);
        // 推流帧率
        mAlivcLivePushConfig.setFps(AlivcFpsEnum.FPS_20);
        // The pusher is initialised with the config, and all three listeners are attached before
        // the surface callback can start a preview.
        mAlivcLivePusher = new AlivcLivePusher();
        mAlivcLivePusher.init(this, mAlivcLivePushConfig);
        /**
         * 在此处设置各种回调
         */
        // 设置错误回调
        mAlivcLivePusher.setLivePushErrorListener(this);
        // 设置推流状态回调
        mAlivcLivePusher.setLivePushInfoListener(this);
        // 设置网络回调
        mAlivcLivePusher.setLivePushNetworkListener(this);
        // Only the first surface creation starts the preview. A surface created again after being
        // destroyed is merely marked RECREATED. Since surfaceChanged always overwrites the state
        // with CHANGED, the sequence runs UNINITED, CREATED, CHANGED, then after a destroy
        // DESTROYED, RECREATED, CHANGED.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                if (mSurfaceStatus == SurfaceStatus.UNINITED) {
                    mSurfaceStatus = SurfaceStatus.CREATED;
                    if (mAlivcLivePusher != null) {
                        try {
                            mAlivcLivePusher.startPreviewAysnc(surfaceView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (mSurfaceStatus == SurfaceStatus.DESTROYED) {
                    mSurfaceStatus = SurfaceStatus.RECREATED;
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                mSurfaceStatus = SurfaceStatus.CHANGED;
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                mSurfaceStatus = SurfaceStatus.DESTROYED;
            }
        });
    }

    //开始直播
    private void startLive() {
        // On a missing member or member id, the start button hidden by onClick is shown again so
        // the user can retry.
        if (member == null || member.getId() == null) {
            ToastUtil.showToast(this, "用户信息异常!");
            btLiveStart.setVisibility(View.VISIBLE);
            return;
        } else {
            tvStatePush.setText("推流状态:正在获取直播间···");
        }
        // The room lookup is asynchronous, and its result arrives through the callback below.
        VideoHelper.findLiveHome(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Reads the body's "root" object as a LiveHome. If parsing throws, liveHome
                    // keeps its earlier value (null on the first attempt), and the check below
                    // decides what happens next.
                    liveHome = JSONObject.parseObject(JSONObject.parseObject(response.body()).getJSONObject("root").toJSONString(), LiveHome.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (liveHome != null && !TextUtils.isEmpty(liveHome.getPushUrl())) {
                    // The push is started before the chat group is joined. The room's IM chat room
                    // id is converted to a string for the group calls.
                    startLivePush(liveHome.getPushUrl());
                    //然后加入聊天室
                    joinChatRoom(String.valueOf(liveHome.getImChatRoomId()));
                } else {
                    // A missing room or push URL relabels the button as a restart. livePushStatus
                    // is still NOT_BEGIN, so the next tap runs startLive again.
                    tvStatePush.setText("推流状态:直播间获取失败");
                    btLiveStart.setVisibility(View.VISIBLE);
                    btLiveStart.setText("重新开始");
                }
            }

            @Override
            public void onError(Response<String> response) {
                tvStatePush.setText("推流状态:直播间获取失败");
                btLiveStart.setVisibility(View.VISIBLE);
                btLiveStart.setText("重新开始");
                // The parent's error handling runs after the UI has been reset.
                super.onError(response);
            }
        });
    }

    //推流地址
    String pushUrl = "";

    //获取到推流地址后进行直播
    private void startLivePush(String pushUrl) {
        // On an empty URL, only the status text changes and the method returns.
        if (TextUtils.isEmpty(pushUrl)) {
            tvStatePush.setText("获取推流地址失败");
            return;
        }
        try {
            // The URL is stored before the push begins, so a later FAILURE tap can reconnect to
            // it.
            this.pushUrl = pushUrl;
            mAlivcLivePusher.startPushAysnc(pushUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void joinChatRoom(String chatRoomId) {
        this.roomId = chatRoomId;
        // The container and the switch become visible even when the id is empty. In that case the
        // state label then reports the failure.
        llChatRoomContainer.setVisibility(View.VISIBLE);
        switchChatRoom.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(chatRoomId)) {
            tvChatRoomState.setText("获取聊天室失败");
            return;
        }
        //1.申请加入聊天室
        TIMGroupManager.getInstance().applyJoinGroup(String.valueOf(chatRoomId), "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.e("applyJoinGroup", "error code:" + code + ",getDesc:" + msg);
                // Error 6014 gets a re-login message. Any other code is shown with its text, so
                // code 10013 with msg "x" reads "加入聊天室失败:10013-x".
                String textMsg = code == 6014 ? "账号登陆信息失效,请重新登陆!" : String.format("%s%s%s%s", "加入聊天室失败:", code, "-", msg);
                tvChatRoomState.setText(textMsg);
            }

            @Override
            public void onSuccess() {
                LogUtil.e("applyJoinGroup", "success");
                // 2.初始化聊天
                if (chatPresenter == null) {
                    // Built once and kept, so a later successful join only calls start on it
                    // again.
                    chatPresenter = new ChatPresenter(AliLivePushActivity.this, String.valueOf(chatRoomId), TIMConversationType.Group);

                }
                chatPresenter.start();
                // The state label is hidden once joining succeeds, leaving only the message list.
                tvChatRoomState.setVisibility(View.GONE);
            }
        });
    }

    private void configLiveChatRoom() {
    }

    private void setChatRoomMemberCount() {
    }

    //开始计时
    private void startRecordTimeThread() {
        // A cancelled Timer cannot take new tasks, which is why the tick below nulls the field
        // after cancelling. A later call then builds a fresh Timer here.
        if (mRecordTimer == null) {
            mRecordTimer = new Timer();
        }
        if (tvPushTime != null && tvPushTime.getVisibility() == View.GONE) {
            tvPushTime.setVisibility(View.VISIBLE);
        }
        // The first tick fires after 1 second and then repeats every 1 second.
        mRecordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The counter and the label are updated on the UI thread. A push paused at
                        // 65 seconds shows 66 on the next tick, which then sees PAUSE, cancels the
                        // timer and clears the field.
                        mRecordTime++;
                        if (tvPushTime != null) {
                            tvPushTime.setText(DateUtil.getStringTime(mRecordTime));
                        }
                        if (livePushStatus != LivePushStatus.NORMAL && mRecordTimer != null) {
                            mRecordTimer.cancel();
                            mRecordTimer = null;
                            tvPushTime.setText(DateUtil.getStringTime(mRecordTime));
                        }
                    }
                });
            }
        }, 1 * 1000, 1 * 1000);
    }

    @Override
    public void onPreviewStarted(AlivcLivePusher alivcLivePusher) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The start button first appears only once the preview is running, so a push
                // cannot be requested before the camera is live.
                btLiveStart.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onPreviewStoped(AlivcLivePusher alivcLivePusher) {
        LogUtil.e(TAG, "onPreviewStoped!");
    }

    @Override
    public void onPushStarted(AlivcLivePusher alivcLivePusher) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // NORMAL is set before the timer starts, because each tick stops the timer once
                // the status is anything else.
                livePushStatus = LivePushStatus.NORMAL;
                tvStatePush.setText("推流状态:正常");
                isLivePushing = true;
                startRecordTimeThread();
            }
        });
    }

    @Override
    public void onPushPauesed(AlivcLivePusher alivcLivePusher) {
        LogUtil.e(TAG, "onPushPauesed!");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // PAUSE stops the running timer on its next tick.
                livePushStatus = LivePushStatus.PAUSE;
                tvStatePush.setText("推流状态:暂停");
            }
        });
    }

    @Override
    public void onPushResumed(AlivcLivePusher alivcLivePusher) {
        LogUtil.e(TAG, "onPushResumed!");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                livePushStatus = LivePushStatus.NORMAL;
                tvStatePush.setText("推流状态:正常");
                // Resuming starts counting again from the stored mRecordTime.
                startRecordTimeThread();
            }
        });
    }

    @Override
    public void onPushStoped(AlivcLivePusher alivcLivePusher) {
        LogUtil.e(TAG, "onPushStop!");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                livePushStatus = LivePushStatus.STOP;
                tvStatePush.setText("推流状态:停止");
            }
        });
    }

    @Override
    public void onPushRestarted(AlivcLivePusher alivcLivePusher) {
        LogUtil.e(TAG, "onPushRestarted!");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvStatePush.setText("推流状态:重启···");
            }
        });
    }

    @Override
    public void onFirstFramePreviewed(AlivcLivePusher alivcLivePusher) {
        LogUtil.e(TAG, "onFirstFramePreviewed!");
    }

    @Override
    public void onDropFrame(AlivcLivePusher alivcLivePusher, final int countBef, final int countAft) {
        LogUtil.e(TAG, "onDropFrame!,countBef:" + countBef + ",countAft:" + countAft);
    }

    @Override
    public void onAdjustBitRate(AlivcLivePusher alivcLivePusher, final int curBr, final int targetBr) {
        LogUtil.e(TAG, "onAdjustBitRate!");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the current bitrate is shown. The target value is ignored.
                tvStateBitrate.setText("码率:" + curBr);
            }
        });
    }

    @Override
    public void onAdjustFps(AlivcLivePusher alivcLivePusher, final int curFps, final int targetFps) {
        LogUtil.e(TAG, "onAdjustFps!");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the current frame rate is shown. The target value is ignored.
                tvStateFps.setText("FPS:" + curFps);
            }
        });
    }

    @Override
    public void onNetworkPoor(AlivcLivePusher alivcLivePusher) {
        LogUtil.e(TAG, "onNetworkPoor!");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Forces the bad-network icon regardless of what onNetWorkChange last reported.
                Drawable drawable = getResources().getDrawable(R.drawable.icon_point_live_network_bad);
                // 这一步必须要做,否则不会显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvStateNetwork.setCompoundDrawables(null, null, drawable, null);
            }
        });
    }

    @Override
    public void onNetworkRecovery(AlivcLivePusher alivcLivePusher) {
        LogUtil.e(TAG, "onNetworkRecovery!");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_point_live_network_good);
                // 这一步必须要做,否则不会显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvStateNetwork.setCompoundDrawables(null, null, drawable, null);
            }
        });
    }

    @Override
    public void onReconnectStart(AlivcLivePusher alivcLivePusher) {
        LogUtil.e(TAG, "onReconnectStart!");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // RECONNECTION stops the timer on its next tick, and onReconnectSucceed starts it
                // again.
                livePushStatus = LivePushStatus.RECONNECTION;
                tvStatePush.setText("推流状态:重连···");
            }
        });
    }

    @Override
    public void onReconnectFail(AlivcLivePusher alivcLivePusher) {
        LogUtil.e(TAG, "onReconnectFail!");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // FAILURE switches the start button into reconnect mode, so its next tap calls
                // reconnectPushAsync with the stored pushUrl.
                livePushStatus = LivePushStatus.FAILURE;
                tvStatePush.setText("推流状态:重连失败");
                btLiveStart.setVisibility(View.VISIBLE);
                btLiveStart.setText("重新连接");
            }
        });
    }

    @Override
    public void onReconnectSucceed(AlivcLivePusher alivcLivePusher) {
        LogUtil.e(TAG, "onReconnectSucceed!");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                livePushStatus = LivePushStatus.NORMAL;
                tvStatePush.setText("推流状态:正常");
                startRecordTimeThread();
            }
        });
    }

    @Override
    public void onConnectionLost(AlivcLivePusher alivcLivePusher) {
    }

    @Override
    public void onSendDataTimeout(AlivcLivePusher alivcLivePusher) {
        LogUtil.e(TAG, "onSendDataTimeout!");
    }

    @Override
    public void onConnectFail(AlivcLivePusher alivcLivePusher) {
        LogUtil.e(TAG, "onConnectFail!");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A connection failure leads to the same FAILURE state and reconnect button as a
                // failed reconnect.
                livePushStatus = LivePushStatus.FAILURE;
                tvStatePush.setText("推流状态:连接失败");
                btLiveStart.setVisibility(View.VISIBLE);
                btLiveStart.setText("重新连接");
            }
        });
    }

    @Override
    public void onFirstAVFramePushed(AlivcLivePusher alivcLivePusher) {
    }

    @Override
    public void onPacketsLost(AlivcLivePusher alivcLivePusher) {
    }

    @Override
    public void onSDKError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
    }

    @Override
    public void onSystemError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
    }

    @Override
    public String onPushURLAuthenticationOverdue(AlivcLivePusher alivcLivePusher) {
        return null;
    }

    /**
     * The pusher is resumed whenever the screen returns. Any exception thrown by the call is
     * printed and ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAlivcLivePusher != null) {
            try {
                mAlivcLivePusher.resumeAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pausing the pusher here means the stream does not keep running while the screen is in the
     * background. A failure is only logged.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mAlivcLivePusher != null) {
            try {
                mAlivcLivePusher.pause();
            } catch (Exception e) {
                LogUtil.e(TAG, "Exception : mAlivcLivePusher.pause()!");
            }
        }
    }

    /**
     * The pusher is destroyed first, and only an IllegalStateException is caught. Then the timer
     * is cancelled, the presenter is stopped, the group is quit with an empty result callback, and
     * the group's local conversation and messages are deleted.
     */
    @Override
    protected void onDestroy() {
        if (mAlivcLivePusher != null) {
            try {
                mAlivcLivePusher.destroy();
            } catch (IllegalStateException e) {
                LogUtil.e(TAG, "Exception : mAlivcLivePusher.destroy()!");
            }
        }
        isLivePushing = false;
        if (mRecordTimer != null) {
            mRecordTimer.cancel();
            mRecordTimer = null;
        }

        if (chatPresenter != null) {
            chatPresenter.stop();
        }
        TIMGroupManager.getInstance().quitGroup(String.valueOf(roomId), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
        TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, String.valueOf(roomId));
        super.onDestroy();
    }

    /**
     * Leaving needs confirmation. Confirming opens the playback-save screen when a room was
     * fetched, then runs the normal back behaviour. The cancel button has no listener, so it only
     * dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要结束直播吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (liveHome != null) {
                    startActivity(new Intent(AliLivePushActivity.this, LivePlaybackSaveActivity.class).putExtra("liveHomeId", liveHome.getId()));
                }
                AliLivePushActivity.super.onBackPressed();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    public void showMessage(TIMMessage message) {
        //只显示文本消息,并滚动到底部
        IMMessage im = IMMessageFactory.getMessage(message);
        // Messages other than text are dropped. After each text message is added, the list scrolls
        // to the newest item, and any scroll exception is printed and ignored.
        if (im instanceof IMTextMessage) {
            messageAdapter.addData(im);
            try {
                recyclerViewChat.scrollToPosition(messageAdapter.getData().size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {

    }

    @Override
    public void showMessage(List<TIMMessage> messages) {

    }

    @Override
    public void showMessageError(int code, String msg) {
    }

    @Override
    public void showRevokeMessage(TIMMessageLocator locator) {

    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void clearAllMessage() {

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
    public void navToAttendance() {
    }

    @Override
    public void navToClassLiveRoom() {

    }

    @Override
    public void sendFile() {

    }

    @Override
    public void sendImage() {

    }

    @Override
    public void sendPhoto() {

    }

    @Override
    public void sendText() {

    }

    @Override
    public void sendUGC() {

    }

    @Override
    public void videoAction() {

    }

    @Override
    public void sending() {

    }

    @Override
    public void sendMessage(TIMMessage message) {

    }

    @Override
    public void inputRequestFocus() {

    }

    @Override
    public void cancelSendVoice() {

    }

    @Override
    public void endSendVoice(boolean isSend) {

    }

    @Override
    public void startSendVoice() {

    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {
    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
    }

    @Override
    public void onSendMessage(AlivcLivePusher alivcLivePusher) {
    }
}
