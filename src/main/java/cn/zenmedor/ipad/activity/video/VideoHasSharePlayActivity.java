/*
 * Plays a video whose URL and title come from the intent, in the standard JC player set to turn
 * landscape in full screen. It also lets the user share that video when the intent's offLineRes
 * record carries enough data. The share flow turns offLineRes into a Video and stores it twice: as
 * IM messages in MessageBucket and as a ModuleContent in ModuleContentBucket. It then shows the
 * share-channel dialog. Back presses and pausing go through the player's static helpers.
 */
package cn.zenmedor.ipad.activity.video;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleContent;
import cn.zenmedor.ipad.modules.school.edit.widget.AttachmentBuilder;
import cn.zenmedor.ipad.modules.school.edit.widget.ModuleContentBucket;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsHomeDialog;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Collections;

/**
 * @name VideoHasSharePlayActivity
 * @description 该界面主要是已经下载到本地的视频播放界面
 */
public class VideoHasSharePlayActivity extends BasicActivity {

    @Bind(R.id.jc_video)
    JCVideoPlayerStandard jcVideo;
    @Bind(R.id.tv_share)
    TextView tvShare;
    private VideoHelper videoHelper;
    /**
     * Holds the downloaded-resource record from the offLineRes extra, and every field shareVideo
     * uses comes from it. If the extra is absent this stays null, and the resulting exception in
     * shareVideo is caught and only printed.
     */
    OffLineRes offLineRes;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_has_share_play);
        // bind runs after setContentView because the views it looks up must already be inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        String videoUrl = getIntent().getStringExtra("videoUrl");
        String videoTitle = getIntent().getStringExtra("name");
        // Defaults to 0 when the extra is missing. Only the value 41 changes anything here: it
        // hides the share button.
        int typeCode = getIntent().getIntExtra("typeCode",0);
        offLineRes = (OffLineRes)getIntent().getSerializableExtra("offLineRes");
        //设置横向
        JCVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        //设置视频路径和视频标题
        jcVideo.setUp(videoUrl, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, videoTitle);
        videoHelper = new VideoHelper();
        if (typeCode == 41){
            tvShare.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the press itself. In that case the
        // activity stays open.
        if (JCVideoPlayer.backPress()){
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // releaseAllVideos is static and stops playback as soon as the screen leaves the
        // foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @OnClick(R.id.tv_share)
    public void onViewClicked() {
        shareVideo();
    }
    /**
     * 调取分享
     */
    private void shareVideo() {
        try {
            Video video = new Video();
            // A null or non-positive org id becomes 0. For example, an orgId of -3 is sent as 0.
            if (offLineRes.getOrgId()!=null&&offLineRes.getOrgId()>0){
                video.setOrgId(offLineRes.getOrgId());
            }else{
                video.setOrgId(0);
            }
            // A missing post id, cover id or play URL means the download lacks share data. Each
            // case shows the same snackbar and returns before either bucket is written, so no
            // half-built share state is left behind.
            if (offLineRes.getPostId() != null && offLineRes.getPostId() > 0) {
                video.setId(offLineRes.getPostId());
            }else{
                Snackbar.make(tvShare, "旧版本，下载的信息不全，无法分享，建议重新下载，方可分享", Snackbar.LENGTH_SHORT)
                        .show();
                return;
            }
            video.setTitle(offLineRes.getResName());
            Attachment videoCover = new Attachment();
            videoCover.setFileRemotePath(offLineRes.getFileRemotePath());
            if (offLineRes.getCoverId() != null) {
                videoCover.setId(offLineRes.getCoverId());
            }else{
                Snackbar.make(tvShare, "旧版本，下载的信息不全，无法分享，建议重新下载，方可分享", Snackbar.LENGTH_SHORT)
                        .show();
                return;
            }
            video.setCoverAtta(videoCover);
            Attachment videoAttachment = new Attachment();
            if (offLineRes.getPlayUrl()!=null){
                videoAttachment.setFileRemotePath(offLineRes.getPlayUrl());
            }else{
                Snackbar.make(tvShare, "旧版本，下载的信息不全，无法分享，建议重新下载，方可分享", Snackbar.LENGTH_SHORT)
                        .show();
                return;
            }
            video.setVideoAtta(videoAttachment);
            //准备发往 IM 的消息数据
            //添加TIMMessage 到消息列表中
            //准备使用内容模块单条数据模型类
            MessageBucket.setTimMessageList(CustomMessageBuilder.buildVideo(3, CustomMessageBuilder.FROM_DOWNLOAD, Collections.singletonList(video)));
            ModuleContent moduleContent = new ModuleContent();
            moduleContent.contentType = 2;
            moduleContent.title = video.getTitle();
            // thumb and file hold JSON strings built from the video's cover attachment and its
            // video attachment.
            moduleContent.thumb = AttachmentBuilder.buildJsonString(AttachmentBuilder.buildImageAttachmentWithVideo(video));
            moduleContent.file = AttachmentBuilder.buildJsonString(AttachmentBuilder.buildVideoAttachmentWithVideo(video));
            ModuleContentBucket.setModuleContent(moduleContent);
            MessageShareChannelsHomeDialog messageShareChannelsDialog = new MessageShareChannelsHomeDialog();
            Bundle arguments = new Bundle();
            arguments.putBoolean("hintNav2Chat", true);
            messageShareChannelsDialog.setArguments(arguments);
            messageShareChannelsDialog.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
