/*
 * Plays a single video URL from the intent in a NiceVideoPlayer, using the IJK backend and a
 * TxVideoPlayerController. It shows an optional cover from fmUrl and a duration read from the
 * video. initData reads the extras, reports a history entry when contentId is positive, and sets
 * up the controller. setVideoInfo then starts playback at once. Pausing pauses the player and
 * stopping releases it through NiceVideoPlayerManager. Destroying posts a NoticeShowDialogEvent
 * when isShowDialog was set.
 */
package cn.zenmedor.ipad.activity.video;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.notice.entity.NoticeShowDialogEvent;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.VideoUtil;
import cn.zenmedor.ipad.video.NiceVideoPlayer;
import cn.zenmedor.ipad.video.NiceVideoPlayerManager;
import cn.zenmedor.ipad.video.TxVideoPlayerController;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;

public class VideoSharePlayActivity extends BasicActivity {

    @Bind(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    private TxVideoPlayerController controller;
    private String videoUrl;
    private String fmUrl;
    /**
     * Read from the intent in initData and checked only in onDestroy.
     */
    private boolean isShowDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_share_play);
        ButterKnife.bind(this);
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void initData() {
        super.initData();
        videoUrl = getIntent().getStringExtra("videoUrl");
        int contentId = getIntent().getIntExtra("contentId", 0);
        isShowDialog = getIntent().getBooleanExtra("isShowDialog", false);
        // contentId defaults to 0, so no history request is sent when the extra is missing.
        if (contentId > 0){
            addHistory(contentId);
        }

        fmUrl = getIntent().getStringExtra("fmUrl");
        // IjkPlayer or MediaPlayer
        niceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
        controller = new TxVideoPlayerController(this);
        controller.setTitle("");
        // The cover image view gets a black background and centred scaling before any cover is
        // loaded into it.
        ImageView imageView = controller.imageView();
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // The controller must be attached before setVideoInfo, which writes the title, cover and
        // length into it.
        niceVideoPlayer.setController(controller);
        setVideoInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isShowDialog) {
            // The event is posted after super.onDestroy, so listeners hear of it only as the
            // screen closes.
            EventBus.getDefault().post(new NoticeShowDialogEvent());
        }
    }

    private void addHistory(int contentId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("contentId", contentId);
        // The request is tagged with this activity. The success callback is empty, so the history
        // report is fire-and-forget.
        OkGo.<DataResponse<Resource.Collection>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_PUBLIC_VIDEO_HISTORY))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<Resource.Collection>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Resource.Collection>> response) {

                    }
                });
    }

    private void setVideoInfo() {
        niceVideoPlayer.setUp(videoUrl, null);
        controller.setTitle("");
        // The cover loads only when fmUrl is non-empty, and its URL is sized to SCREEN_WIDTH.
        if (!TextUtils.isEmpty(fmUrl)){
            Glide.with(this)
                    .load(ImageViewUtils.getAutoImageSizeUrl(fmUrl, (int) SCREEN_WIDTH))
                    .crossFade()
                    .into(controller.imageView());
        }
        // The length shown is computed from videoUrl itself before playback starts.
        controller.setLenght(VideoUtil.getVideoDuration(videoUrl));
        niceVideoPlayer.start();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (niceVideoPlayer != null) {
            niceVideoPlayer.pause();
        }
    }

    @Override
    protected void onStop() {
        // The shared player is released before super.onStop runs.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // A true result means the player manager consumed the press, and the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon goes through onBackPressed, so it behaves the same as the hardware back
        // key.
        onBackPressed();
    }
}
