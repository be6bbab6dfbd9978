/*
 * Shows one live room, using the id passed in the intent. The room's data is fetched from the
 * server, and the owner of the room is redirected to the push screen. Any other user gets the
 * header and two fragments that share one container, with only one shown at a time. Two player
 * views exist, and currentVideoView records which one is active, so lifecycle, rotation and
 * back-press events go only to that player. setVideoPath is the only place that switches players,
 * and onDestroy stops both players and removes both fragments.
 */
package cn.zenmedor.ipad.live.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.config.IMNotifySwitch;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.live.fragment.LiveChatRoomFragment;
import cn.zenmedor.ipad.live.fragment.LiveRelateFragment;
import cn.zenmedor.ipad.live.player.PLLivePlayer;
import cn.zenmedor.ipad.live.ui.LivePlayActivityView;
import cn.zenmedor.ipad.live.util.PLOrientationUtils;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.LiveHome;
import cn.zenmedor.ipad.pojo.LiveRecord;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.video.NiceVideoPlayer;
import cn.zenmedor.ipad.video.NiceVideoPlayerManager;
import cn.zenmedor.ipad.video.TxVideoPlayerController;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;

import java.util.Collections;
import java.util.List;

public class LivePlayActivityV2 extends BasicActivity implements LivePlayActivityView {

    @Bind(R.id.pl_video_player)
    PLLivePlayer plVideoPlayer;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    @Bind(R.id.view_line1)
    View viewLine1;
    @Bind(R.id.iv_icon)
    SimpleDraweeView ivIcon;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sub_title)
    TextView tvSubTitle;
    @Bind(R.id.iv_bt_share)
    ImageView ivBtShare;
    @Bind(R.id.tv_live_more)
    TextView tvLiveMore;
    @Bind(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    /**
     * Stays null until getLiveInfoById parses a response, so shareLive and initLiveView's caller
     * check it first.
     */
    private LiveHome liveHome;
    private List<LiveRecord> liveRecords;
    /**
     * Is -1 when the intent carries no "liveHomeId" extra, and that -1 is still sent to the
     * server.
     */
    private int liveHomeId;
    /**
     * Overwritten by every beginTransaction call, so it holds only the most recent transaction.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    private LiveRelateFragment liveRelateFragment;
    private LiveChatRoomFragment liveChatRoomFragment;
    private PLOrientationUtils plOrientationUtils;
    /**
     * Compared by reference with the two player fields. initView sets it to plVideoPlayer, and
     * only setVideoPath changes it afterwards.
     */
    private View currentVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play_v2);
        // This bind must come first, because initView and the later methods use the bound view
        // fields.
        ButterKnife.bind(this);
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void initView() {
        super.initView();
        fragmentManager = getSupportFragmentManager();

        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        // Hides the share button inside the player controls, leaving the header icon as the only
        // way to share.
        controller.findViewById(R.id.share).setVisibility(View.GONE);
        niceVideoPlayer.setController(controller);

        // The same orientation helper is kept in a field so that onDestroy can release it.
        plOrientationUtils = new PLOrientationUtils(this, plVideoPlayer);
        plVideoPlayer.setPlOrientationUtils(plOrientationUtils);
        currentVideoView = plVideoPlayer;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the active player 200 ms after resume. A player that is not current is left
        // stopped.
        if (currentVideoView == plVideoPlayer) {
            plVideoPlayer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    plVideoPlayer.start();
                }
            }, 200);
        } else if (currentVideoView == niceVideoPlayer) {
            niceVideoPlayer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    niceVideoPlayer.start();
                }
            }, 200);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (currentVideoView == niceVideoPlayer) {
            niceVideoPlayer.pause();
        } else {
            if (plVideoPlayer != null) {
                // The canPause check keeps pause from being called on a player that cannot be
                // paused.
                if (currentVideoView == plVideoPlayer && plVideoPlayer.canPause()) {
                    plVideoPlayer.pause();
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        liveHomeId = getIntent().getIntExtra("liveHomeId", -1);
        getLiveInfoById(liveHomeId);
    }

    public void getLiveInfoById(int id) {
        new VideoHelper().getLiveInfo(id, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The body is parsed twice, once for "root" and once for "liveRecords". If
                    // "root" is missing, the exception is printed and liveHome keeps its earlier
                    // value, which is null on the first call.
                    liveHome = JSONObject.parseObject(JSONObject.parseObject(response.body()).getJSONObject("root").toJSONString(), LiveHome.class);
                    liveRecords = JSONArray.parseArray(JSONObject.parseObject(response.body()).getJSONArray("liveRecords").toJSONString(), LiveRecord.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // When the signed-in member owns this room, the app opens the push screen and
                // finishes this one, so the viewer UI is never built.
                if (liveHome != null && MemberInfo.getInstance().getId() == liveHome.getMemberId()) {
                    startActivity(new Intent(LivePlayActivityV2.this, AliLivePushActivity.class));
                    LivePlayActivityV2.this.finish();
                } else {
                    // With no parsed room the screen is left empty, and the fragment-switching
                    // methods return early because the fragments stay null.
                    if (liveHome != null) {
                        initLiveView();
                    }
                }
            }
        });
    }

    private void initLiveView() {
        // Both fragments go into fl_container in one transaction, and one is hidden before commit,
        // so only one is visible at any time.
        liveChatRoomFragment = new LiveChatRoomFragment();
        liveRelateFragment = new LiveRelateFragment();

        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_container, liveChatRoomFragment);
        fragmentTransaction.add(R.id.fl_container, liveRelateFragment);

        // state 1: currently live
        if (liveHome.getState() == 1) {
            fragmentTransaction.hide(liveRelateFragment);
            tvLiveMore.setVisibility(View.VISIBLE);
        } else {
            // For any state other than 1, for example 0, the related-content fragment shows, the
            // chat is hidden and the "more" link is removed.
            fragmentTransaction.hide(liveChatRoomFragment);
            tvLiveMore.setVisibility(View.GONE);
        }
        fragmentTransaction.commit();

        // An empty or null title falls back to a fixed placeholder text.
        tvTitle.setText(TextUtils.isEmpty(liveHome.getTitle()) ? "直播间暂无名称" : liveHome.getTitle());
        tvSubTitle.setVisibility(TextUtils.isEmpty(liveHome.getMemo()) ? View.GONE : View.VISIBLE);
        tvSubTitle.setText(liveHome.getMemo());


        // When the member or head picture is missing, the empty url is still passed on, so the
        // icon gets a request sized for 45 dp converted to pixels.
        String url = "";
        if (liveHome.getMember() != null && !TextUtils.isEmpty(liveHome.getMember().getHeadPic())) {
            url = liveHome.getMember().getHeadPic();
        }
        ivIcon.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(url, DensityUtil.dip2px(BasicApplication.getContext(), 45))));
    }


    @Override
    public void shareLive() {
        // Before the room data arrives there is nothing to share, so the tap is ignored.
        if (liveHome == null) {
            return;
        }

        OnekeyShare oks = new OnekeyShare();
        // Adds a custom entry to the share panel that routes to the in-app private-message share
        // instead of an external platform.
        oks.setCustomerLogo(BitmapFactory.decodeResource(getResources(), R.drawable.sharegroup), "群组", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享群组
                shareLiveWithMessage();
            }
        });
        oks.disableSSOWhenAuthorize();
        oks.setTitle("直播分享");
        // Title link, target url and site url all point to the same web page, built from the
        // room's id.
        oks.setTitleUrl(HttpServerURI.OUTURL + "/SchoolManage/liveVideo/views/liveVideo.html?videoId=" +liveHome.getId());
        oks.setText("我正在会画了电子书，观看老师直播，快来一起观看吧！");
        oks.setUrl(HttpServerURI.OUTURL + "/SchoolManage/liveVideo/views/liveVideo.html?videoId=" +liveHome.getId());
        oks.setComment("我正在会画了电子书，观看老师直播，快来一起观看吧！");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(HttpServerURI.OUTURL + "/SchoolManage/liveVideo/views/liveVideo.html?videoId=" +liveHome.getId());

        // 启动分享GUI
        oks.show(this);
    }

    // 分享直播分享至私信
    private void shareLiveWithMessage() {
        // Stores a message built from the room and its records in MessageBucket before the dialog
        // opens, so the dialog is shown only after the content is ready.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildLive(9, CustomMessageBuilder.FROM_SYSTEM, Collections.singletonList(liveHome), liveRecords));
        MessageShareChannelsDialog messageShareChannelsDialog = new MessageShareChannelsDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hintNav2Chat", true);
        messageShareChannelsDialog.setArguments(bundle);
        messageShareChannelsDialog.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
    }

    @Override
    public LiveHome getLiveHome() {
        return liveHome;
    }

    @Override
    public List<LiveRecord> getLiveRecords() {
        return liveRecords;
    }

    @Override
    public void setVideoPath(String url, boolean isPlPlayer) {
        // Stops or releases whichever player is active before switching. An exception from
        // stopPlayBack is printed and does not prevent the switch.
        if (currentVideoView == plVideoPlayer) {
            try {
                plVideoPlayer.stopPlayBack();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (currentVideoView == niceVideoPlayer) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }

        if (isPlPlayer) {
            niceVideoPlayer.setVisibility(View.GONE);
            plVideoPlayer.setVisibility(View.VISIBLE);
            currentVideoView = plVideoPlayer;
            plVideoPlayer.setVideoPath(url);
        } else {
            plVideoPlayer.setVisibility(View.GONE);
            niceVideoPlayer.setVisibility(View.VISIBLE);
            currentVideoView = niceVideoPlayer;
            // Each switch to this player installs a new controller with its share button hidden
            // again, as in initView.
            TxVideoPlayerController controller = new TxVideoPlayerController(this);
            controller.findViewById(R.id.share).setVisibility(View.GONE);
            niceVideoPlayer.setController(controller);
            niceVideoPlayer.setUp(url, null);
            niceVideoPlayer.start();
        }
    }

    @Override
    public void showLiveRecordView() {
        // The fragments exist only after initLiveView has run, so before then the call does
        // nothing.
        if (liveRelateFragment == null || liveChatRoomFragment == null) {
            return;
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        // The enter and exit animations are the mirror image of those in showLiveChatView, so
        // switching back and forth slides in opposite directions.
        fragmentTransaction.setCustomAnimations(R.anim.slide_right_in2, R.anim.slide_left_out2,
                R.anim.slide_left_in2, R.anim.slide_right_out2);
        fragmentTransaction.show(liveRelateFragment).hide(liveChatRoomFragment).commit();
        tvLiveMore.setVisibility(View.GONE);
    }

    @Override
    public void setMemberNum(long memberNum) {
        // Forwards the member count to the live player only. The other player never shows it.
        if (plVideoPlayer != null) {
            plVideoPlayer.setMemberNum(memberNum);
        }
    }

    @Override
    public void showLiveChatView() {
        if (liveRelateFragment == null || liveChatRoomFragment == null) {
            return;
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction
                .setCustomAnimations(R.anim.slide_left_in2, R.anim.slide_right_out2,
                        R.anim.slide_right_in2, R.anim.slide_left_out2)
                .show(liveChatRoomFragment).hide(liveRelateFragment).commit();
        tvLiveMore.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_bt_share, R.id.tv_live_more})
    public void onViewClicked(View view) {
        // Both bound clickable views arrive here, and the view id chooses between sharing and the
        // records panel.
        switch (view.getId()) {
            case R.id.iv_bt_share:
                shareLive();
                break;
            case R.id.tv_live_more:
                showLiveRecordView();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the active player, and only while visible, goes full screen in landscape and leaves
        // full screen in other orientations.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (currentVideoView == plVideoPlayer && plVideoPlayer != null && plVideoPlayer.getVisibility() == View.VISIBLE) {
                plVideoPlayer.enterFullScreen();
            } else if (currentVideoView == niceVideoPlayer && niceVideoPlayer != null && niceVideoPlayer.getVisibility() == View.VISIBLE) {
                niceVideoPlayer.enterFullScreen();
            }
        } else {
            if (currentVideoView == plVideoPlayer && plVideoPlayer != null && plVideoPlayer.getVisibility() == View.VISIBLE) {
                plVideoPlayer.exitFullScreen();
            } else if (currentVideoView == niceVideoPlayer && niceVideoPlayer != null && niceVideoPlayer.getVisibility() == View.VISIBLE) {
                niceVideoPlayer.exitFullScreen();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The active player handles the back press first. A false result from
        // plVideoPlayer.onBackPressed, or a true result from the manager, ends handling here.
        if (currentVideoView == plVideoPlayer) {
            if (!plVideoPlayer.onBackPressed()) {
                return;
            }
            super.onBackPressed();
        } else if (currentVideoView == niceVideoPlayer) {
            if (NiceVideoPlayerManager.instance().onBackPressd()) {
                return;
            }
            super.onBackPressed();
        }
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // Stops playback and releases the orientation helper before removing the fragments.
        if (plVideoPlayer != null) {
            plVideoPlayer.stopPlayBack();
        }
        if (plOrientationUtils != null) {
            plOrientationUtils.release();
        }

        // Fragment removal sits in a try block, so a failure is printed and the player release and
        // super.onDestroy still run.
        try {
            if (fragmentManager != null) {
                fragmentTransaction = fragmentManager.beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.remove(liveRelateFragment);
                    fragmentTransaction.remove(liveChatRoomFragment);
                    fragmentTransaction.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // The flag is true only between onStart and onStop, so it marks this screen as being in
        // the foreground for IM notifications.
        IMNotifySwitch.setIsConversationActivityForeground(true);
        super.onStart();
    }

    @Override
    protected void onStop() {
        IMNotifySwitch.setIsConversationActivityForeground(false);
        super.onStop();
    }
}
