/*
 * Plays one video and fills the screen around it. The Serializable "video" extra drives
 * initVideoDetail, which resets the shared player and loads the cover, then requests the full
 * detail and a recommendation list. The detail response (setVideoInfo) replaces infoVideo and
 * triggers pastVideo, which fetches the videos of the same catena and splits them into pages of
 * five shown through rvDiv and rvSeries, while getVideoComments fetches the comments separately.
 * initView has to run before initData, because initVideoDetail creates videoHelper, which every
 * instance request uses, and the callbacks write into adapters created in both methods. Tapping a
 * series or recommended item repeats the same chain for that video, and the buttons lead to step
 * or origin images, a collect sheet, a share dialog and the comment screen.
 */
package cn.zenmedor.ipad.activity.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PicHttpShareActivity;
import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.adapter.CommentV2Adapter;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.adapter.video.VideoAuthorAdapter;
import cn.zenmedor.ipad.adapter.video.VideoCommendAdapter;
import cn.zenmedor.ipad.adapter.video.VideoDivAdapter;
import cn.zenmedor.ipad.adapter.video.VideoSeriseAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleContent;
import cn.zenmedor.ipad.modules.school.edit.widget.AttachmentBuilder;
import cn.zenmedor.ipad.modules.school.edit.widget.ModuleContentBucket;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Comments;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsHomeDialog;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.VideoUtil;
import cn.zenmedor.ipad.video.NiceVideoPlayer;
import cn.zenmedor.ipad.video.NiceVideoPlayerManager;
import cn.zenmedor.ipad.video.TxVideoPlayerController;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class NewVideoPlayActivity extends BasicActivity {

    @Bind(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    @Bind(R.id.tv_series_name)
    TextView tvSeriesName;
    @Bind(R.id.bt_artwork_step)
    Button btArtworkStep;
    @Bind(R.id.bt_org_pic)
    Button btOrgPic;
    @Bind(R.id.tv_title_sub)
    TextView tvTitleSub;
    @Bind(R.id.bt_collect)
    TextView btCollect;
    @Bind(R.id.bt_share)
    TextView btShare;
    @Bind(R.id.bt_download)
    TextView btDownload;
    @Bind(R.id.tv_sample_intro)
    TextView tvSampleIntro;
    @Bind(R.id.tv_sample_content)
    TextView tvSampleContent;
    @Bind(R.id.rv_series)
    RecyclerView rvSeries;
    @Bind(R.id.rv_commend)
    RecyclerView rvCommend;
    @Bind(R.id.rv_author)
    RecyclerView rvAuthor;
    @Bind(R.id.rv_comment)
    RecyclerView rvComment;
    @Bind(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @Bind(R.id.tv_look_more)
    TextView tvMore;
    @Bind(R.id.tv_series)
    TextView tvSeries;
    @Bind(R.id.tv_about_author)
    TextView tvAboutAuthor;
    @Bind(R.id.rv_div)
    RecyclerView rvDiv;
    @Bind(R.id.view_sample)
    View viewSample;
    @Bind(R.id.view_author)
    View viewAuthor;
    @Bind(R.id.view_series)
    View viewSeries;
    @Bind(R.id.view_step)
    View viewStep;

    /**
     * Created by the first initVideoDetail call and reused for every later video, so only its
     * cover, title and duration change between videos.
     */
    private TxVideoPlayerController controller;
    /**
     * The video on screen. It is set from the intent or a list tap and then replaced by the parsed
     * detail in setVideoInfo; share, collect and the comment screen use whichever copy is current.
     */
    private Video infoVideo;
    /**
     * The full catena list from the last successful pastVideo response. Page taps on rvDiv cut
     * five-item slices out of it, and it is null until that response parses.
     */
    private List<Video> videoPast;
    private List<Comments> commentsList;
    private String downloadUrl;
    private CommentV2Adapter commentAdapter;
    /**
     * Created lazily in initVideoDetail. videoInfo, the recommendation, comment and collect
     * requests all go through it, so none of them may run before the first initVideoDetail.
     */
    private VideoHelper videoHelper;
    /**
     * Set from the detail response in setVideoInfo. Together with steps, it decides whether the
     * origin and step buttons show and which images those buttons open.
     */
    private Attachment originAttachment;
    private List<Attachment> steps;

    /**
     * The series, page-range and author adapters are filled by pastVideo's callback. The
     * recommendation adapter is filled by getRecommendVideoList.
     */
    VideoSeriseAdapter videoSeriseAdapter;
    VideoCommendAdapter videoCommendAdapter;
    VideoAuthorAdapter videoAuthorAdapter;
    VideoDivAdapter videoDivAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this window is visible, so the screen timeout does not
        // interrupt playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_new_video_play);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout and fails on any missing id.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        /*********************************************系列课程目录********************************************************/
        rvSeries.setLayoutManager(new LinearLayoutManager(this));
        rvSeries.setNestedScrollingEnabled(false);
        videoSeriseAdapter = new VideoSeriseAdapter(null);
        videoSeriseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is relative to the page currently in the adapter (at most five items),
                // so the video is read from getData rather than from videoPast.
                infoVideo = videoSeriseAdapter.getData().get(position);
                // Highlights the tapped entry by its num right away. Once the detail arrives,
                // pastVideo reloads the catena list, and with more than five entries it puts the
                // first page back into this list.
                videoSeriseAdapter.setBg(infoVideo.getNum());
                initVideoDetail(infoVideo);
                getVideoComments(infoVideo);
                videoSeriseAdapter.notifyDataSetChanged();
                return true;
            }
        });
        rvSeries.setAdapter(videoSeriseAdapter);
        /*********************************************视频数据********************************************************/
        infoVideo = (Video) getIntent().getSerializableExtra("video");
        initVideoDetail(infoVideo);
        // The collect sheet is built once here and shown later by collectVideo.
        initCollectPathDialog();
        /*********************************************精彩推荐********************************************************/
        rvCommend.setLayoutManager(new LinearLayoutManager(this));
        rvCommend.setNestedScrollingEnabled(false);
        videoCommendAdapter = new VideoCommendAdapter(this, null);
        // Lets the adapter's item animation run every time an item appears, not only the first
        // time.
        videoCommendAdapter.isFirstOnly(false);
        videoCommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                infoVideo = videoCommendAdapter.getData().get(position);
                // Logs the tap through RecordHelper with fixed codes before switching videos. No
                // highlight is set here; pastVideo sets it on rvSeries once the detail arrives.
                RecordHelper.recordDetailsWithVideo(1, 1, 4, infoVideo);
                initVideoDetail(infoVideo);
                getVideoComments(infoVideo);
                return true;
            }
        });

        rvCommend.setAdapter(videoCommendAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        /*********************************************获取视频数据********************************************************/
        infoVideo = (Video) getIntent().getSerializableExtra("video");

        /*********************************************评论数据********************************************************/
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setNestedScrollingEnabled(false);
        commentAdapter = new CommentV2Adapter(this, null, member);
        rvComment.setAdapter(commentAdapter);

        /*********************************************该作者其他视频数据********************************************************/
        rvAuthor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvAuthor.setNestedScrollingEnabled(false);
        videoAuthorAdapter = new VideoAuthorAdapter(this, null);
        rvAuthor.setAdapter(videoAuthorAdapter);

        /*********************************************分屏数据********************************************************/
        rvDiv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvDiv.setNestedScrollingEnabled(false);
        videoDivAdapter = new VideoDivAdapter(null);
        rvDiv.setAdapter(videoDivAdapter);
        videoDivAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Pages are five wide. For position 2 with 12 videos, fromIndex = 15 is clamped to
                // 12 and toIndex = 10, so subList(10, 12) shows videos 11-12. Despite the names,
                // toIndex is the start and fromIndex the exclusive end.
                int fromIndex = (position + 1) * 5;
                int toIndex = fromIndex - 5;
                if (fromIndex > videoPast.size()) {
                    fromIndex = videoPast.size();
                }
                // subList returns a view over videoPast, not a copy. pastVideo assigns a new list
                // to videoPast rather than changing the old one, so this page stays readable.
                List<Video> pageList = videoPast.subList(toIndex, fromIndex);
                // The highlight passed here is the playing video's num, not the tapped page's
                // position.
                videoDivAdapter.setBg(infoVideo.getNum());
                videoDivAdapter.notifyDataSetChanged();
                videoSeriseAdapter.setNewData(pageList);
                return true;
            }
        });


        /*********************************************获取视频评论数据********************************************************/
        getVideoComments(infoVideo);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing the shared player here stops playback whenever the activity is no longer
        // visible.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the shared player manager reports that it handled Back, the activity stays open;
        // otherwise the normal Back handling runs.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }


    /**
     * Resets the player for the given video and starts two independent requests: videoInfo for the
     * detail and getRecommendVideoList for the recommendations. The parameter shadows the field of
     * the same name.
     */
    private void initVideoDetail(Video infoVideo) {
        if (videoHelper == null) {
            videoHelper = new VideoHelper();
        }
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();//页面初始化的时候释放正在播放的
        // With no video attachment the player is set up with an empty path. setVideoInfo sets it
        // up again from the detail response.
        String fileRemotePath = "";
        if (infoVideo.getVideoAtta() != null) {
            fileRemotePath = infoVideo.getVideoAtta().getFileRemotePath();
        }
        niceVideoPlayer.setUp(fileRemotePath, null);

        // The controller is built only once: its share control is hidden, the cover is centered
        // and it is attached to the player. Later calls just refresh its cover, title and
        // duration.
        if (controller == null) {
            controller = new TxVideoPlayerController(this);
            controller.findViewById(R.id.share).setVisibility(View.GONE);
            controller.imageView().setScaleType(ImageView.ScaleType.CENTER);
            niceVideoPlayer.setController(controller);
        }
        // The black background and the black placeholder fill the cover area while the image
        // loads.
        controller.imageView().setBackgroundColor(Color.BLACK);
        if (infoVideo.getCoverAtta() != null && infoVideo.getCoverAtta().getFileRemotePath() != null) {
            // The cover URL is requested for a size of 400 dp, converted to pixels for this
            // screen.
            Glide.with(this)
                    .load(ImageViewUtils.getAutoImageSizeUrl(infoVideo.getCoverAtta().getFileRemotePath(), DensityUtil.dip2px(this, 400)))
                    .placeholder(Color.BLACK)
                    .into(controller.imageView());
        }
        controller.setTitle(infoVideo.getTitle());
        VideoUtil.setVideoDuration(fileRemotePath, controller);
        videoInfo(infoVideo);

        /*********************************************视频推荐数据********************************************************/
        getRecommendVideoList(infoVideo);

    }

    public void videoInfo(Video infoVideo) {
        // A null video or id skips the request and shows a toast. Request errors get only the base
        // callback's handling.
        if (infoVideo != null && infoVideo.getId() != null) {
            videoHelper.videoInfo(infoVideo.getId(), new StringHeaderCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    setVideoInfo(response.body());
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });
        } else {
            ToastUtil.showToast(this, "该视频暂无详情!");
        }
    }

    private void setVideoInfo(String body) {
        try {
            // A missing "root" object or a malformed body throws inside the try. The exception is
            // printed and the screen keeps its current state.
            JSONObject jsonObject = JSONObject.parseObject(body);
            JSONObject rootJsonObject = jsonObject.getJSONObject("root");
            String rootString = rootJsonObject.toJSONString();
            final Video video = JSONObject.parseObject(rootString, Video.class);
            infoVideo = video;
            // pastVideo runs before the null check because it handles a null video itself, by
            // hiding the series sections.
            pastVideo(infoVideo);
            if (infoVideo == null) {
                return;
            }

            String fileRemotePath = "";
            if (infoVideo.getVideoAtta() != null) {
                fileRemotePath = infoVideo.getVideoAtta().getFileRemotePath();
            }
            // Sets up the player a second time, this time with the path from the detail object
            // instead of the one passed to initVideoDetail.
            niceVideoPlayer.setUp(fileRemotePath, null);
            infoVideo.getCommentCount();

            originAttachment = video.getOriginAtta();
            steps = video.getSteps();

            // viewStep ends up visible only when steps are non-empty and the origin attachment has
            // a path, because the next else hides it again. For example, with steps present but no
            // origin it is shown here and hidden a few lines below.
            if (steps != null && steps.size() > 0) {
                btArtworkStep.setVisibility(View.VISIBLE);
                viewStep.setVisibility(View.VISIBLE);
            } else {
                btArtworkStep.setVisibility(View.GONE);
                viewStep.setVisibility(View.GONE);
            }


            if (originAttachment != null && originAttachment.getFileRemotePath() != null) {
                btOrgPic.setVisibility(View.VISIBLE);
            } else {
                btOrgPic.setVisibility(View.GONE);
                viewStep.setVisibility(View.GONE);
            }

            //标题
            if (infoVideo.getCatena() != null && infoVideo.getCatena().getName() != null) {
                // The series name and the title are set only when non-null; otherwise the previous
                // video's text stays on screen.
                tvSeriesName.setText(infoVideo.getCatena().getName());
            }

            if (infoVideo.getTitle() != null) {
                tvTitleSub.setText(infoVideo.getTitle());
            }

            // The intro header, the content and the divider show together, and only for a
            // non-empty description.
            if (infoVideo.getDesc() != null && !TextUtils.isEmpty(infoVideo.getDesc())) {
                tvSampleIntro.setVisibility(View.VISIBLE);
                tvSampleContent.setVisibility(View.VISIBLE);
                viewSample.setVisibility(View.VISIBLE);
                tvSampleContent.setText(infoVideo.getDesc());
            } else {
                tvSampleIntro.setVisibility(View.GONE);
                tvSampleContent.setVisibility(View.GONE);
                viewSample.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.bt_artwork_step, R.id.bt_org_pic, R.id.bt_collect, R.id.bt_share, R.id.bt_download, R.id.tv_look_more})
    public void onViewClicked(View view) {
        // Each case that uses an intent or an image list creates a fresh one, so these initial
        // values are only defaults.
        List<String> imgList = new ArrayList<>();
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_artwork_step:
                intent = new Intent();
                imgList = new ArrayList<>();
                if (steps != null && steps.size() > 0) {
                    // Null paths are skipped. The picture screen opens even when no steps exist
                    // and the list is empty.
                    for (Attachment attachment : steps) {
                        if (attachment.getFileRemotePath() != null) {
                            imgList.add(attachment.getFileRemotePath());
                        }
                    }

                }
                // The list is passed as an ArrayList so putExtra can carry it as a Serializable.
                intent.putExtra("imgList", (ArrayList) imgList);
                intent.setClass(this, PicHttpShareActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_org_pic:
                // originAttachment is read without a null check. setVideoInfo shows this button
                // only when the attachment and its path are non-null.
                if (originAttachment.getFileRemotePath() != null) {
                    intent = new Intent();
                    imgList = new ArrayList<>();
                    imgList.add(originAttachment.getFileRemotePath());
                    intent.putExtra("imgList", (ArrayList) imgList);
                    intent.setClass(this, PicHttpShareActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.bt_collect:
                collectVideo();
                break;
            case R.id.bt_share:
                shareVideo();
                break;
            case R.id.bt_download:
                downloadVideo();
                break;
            case R.id.tv_look_more:
                intent = new Intent();
                intent.setClass(this, VideoCommentActivity.class);
                // The comment screen gets the current infoVideo under the same "video" key that
                // this screen reads.
                intent.putExtra("video", infoVideo);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void collectVideo() {
        // When member is null, LoginActivity opens instead. Otherwise the action is recorded and
        // the collect sheet built in initView is shown.
        if (member == null) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            intent.putExtra("isThisPage", false);
            startActivity(intent);
        } else {
            RecordHelper.recordDetailsWithVideo(2, 1, 4, infoVideo);
            // The null check covers a call before initCollectPathDialog has run, and isShowing
            // prevents a second show.
            if (collectDialog != null && !collectDialog.isShowing()) {
                collectDialog.show();
            }

        }
    }

    private BottomSheetDialog collectDialog;

    /**
     * Row order matters: the click listener maps position 0 to the private folder and 1 to the
     * organisation. Any other position, the cancel row, only closes the sheet.
     */
    private void initCollectPathDialog() {
        List<String> data = new ArrayList<>();
        data.add("收藏到私有文件夹");
        data.add("收藏到机构");
        data.add("取消");

        RecyclerView rv = new RecyclerView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        BottomSheetAdapter rvAdapter = new BottomSheetAdapter(data);
        rv.setAdapter(rvAdapter);

        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    collectVideoToMine(false);
                } else if (position == 1) {
                    collectVideoToOrg();
                }
                // The listener reads collectDialog, which is assigned only below. This works
                // because clicks can only arrive after this method has returned.
                if (collectDialog.isShowing()) {
                    collectDialog.dismiss();
                }
            }
        });

        collectDialog = new BottomSheetDialog(this);
        collectDialog.setContentView(rv);
    }

    /**
     * 收藏到个人文件夹
     */
    private void collectVideoToMine(final boolean isDown) {
        // isDown only suppresses the success toast, while failures always show one. The only
        // caller here passes false.
        videoHelper.addCollect(member, infoVideo, new StringHeaderCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                if (!isDown) {
                    ToastUtil.showToast(NewVideoPlayActivity.this, "收藏成功!请到私有文件夹查看");
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(NewVideoPlayActivity.this, "收藏失败");
                super.onError(response);
            }
        });
    }

    /**
     * 收藏到机构
     */
    private void collectVideoToOrg() {
        // Sends the same member and infoVideo as the private-folder path, but to the organisation
        // endpoint; both report failure with the same toast.
        videoHelper.collectVideoToOrg(member, infoVideo, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ToastUtil.showToast(NewVideoPlayActivity.this, "收藏成功!请到机构中查看");
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(NewVideoPlayActivity.this, "收藏失败");
                super.onError(response);
            }
        });
    }


    private void shareVideo() {
        //记录分享视频行为
        RecordHelper.recordDetailsWithVideo(2, 1, 4, infoVideo);
        // Before the dialog is shown, the video is staged twice: as an IM message list in
        // MessageBucket and as a ModuleContent in ModuleContentBucket. The cover and video
        // attachments are serialised to JSON strings.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildVideo(3, CustomMessageBuilder.FROM_SYSTEM, Collections.singletonList(infoVideo)));
        ModuleContent moduleContent = new ModuleContent();
        moduleContent.contentType = 2;
        // A null infoVideo yields an empty title here.
        moduleContent.title = infoVideo == null ? "" : infoVideo.getTitle();
        moduleContent.thumb = AttachmentBuilder.buildJsonString(AttachmentBuilder.buildImageAttachmentWithVideo(infoVideo));
        moduleContent.file = AttachmentBuilder.buildJsonString(AttachmentBuilder.buildVideoAttachmentWithVideo(infoVideo));
        ModuleContentBucket.setModuleContent(moduleContent);
        MessageShareChannelsHomeDialog dialog = new MessageShareChannelsHomeDialog();
        Bundle args = new Bundle();
        args.putBoolean("hintNav2Chat", true);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
    }

    private void downloadVideo() {
        // Downloading is disabled: the button only shows a toast.
        showToast("该页面资源已不支持下载");
    }

    /**
     * 获取推荐视频列表
     */
    private void getRecommendVideoList(Video video) {
        // The recommendation list is replaced only when "result" passes HttpSee.isSuccess and
        // "root" parses. A parse failure is logged and the old list stays. There is no onError
        // override, so failures get only the base callback's handling.
        videoHelper.getVideoInfo(video.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (HttpSee.isSuccess(JSONObject.parseObject(response.body()).getString("result"))) {
                    List<Video> videoList = null;
                    try {
                        videoList = JSONArray.parseArray(JSONObject.parseObject(response.body()).getJSONArray("root").toJSONString(), Video.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("ERROR:", "ERROR TO PARSE DATA!");
                    }
                    if (videoList != null) {
                        try {
                            videoCommendAdapter.setNewData(videoList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.showToast(NewVideoPlayActivity.this, "服务器数据异常！");
                }

            }
        });

    }

    private void getVideoComments(Video video) {
        //获取第一页评论数据
        videoHelper.getVideoCommentsV2(video, member, 1, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    commentsList = JSONArray.parseArray(JSONObject.parseObject(response.body()).getJSONArray("root").toJSONString(), Comments.class);
                    // The header and link text switch between the has-comments and no-comments
                    // labels depending on whether at least one comment came back. A null list
                    // still goes to the adapter.
                    if (commentsList != null && commentsList.size() >= 1) {
                        tvCommentTitle.setText("热门评论");
                        tvMore.setText("查看更多");
                    } else {
                        tvCommentTitle.setText("暂无评论");
                        tvMore.setText("我要评论");
                    }
                    commentAdapter.setNewData(commentsList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    private void pastVideo(final Video video) {
        // No video, no catena, or a catena id of 0 or less hides the series sections and clears
        // the series list without sending a request. This request uses the static
        // VideoHelper.pastVideo, so unlike the others it does not need videoHelper.
        if (video == null || video.getCatena() == null || video.getCatena().getId() <= 0) {
            tvAboutAuthor.setVisibility(View.GONE);
            tvSeries.setVisibility(View.GONE);

            videoSeriseAdapter.setNewData(null);
            rvAuthor.setVisibility(View.GONE);
            rvDiv.setVisibility(View.GONE);

            viewAuthor.setVisibility(View.GONE);
            viewSeries.setVisibility(View.GONE);
            return;
        }

        VideoHelper.pastVideo(member, video.getCatena().getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (HttpSee.isSuccess(JSONObject.parseObject(response.body()).getString("result"))) {
                    tvSeriesName.setVisibility(View.VISIBLE);
                    // Cleared before parsing, so a failed parse leaves null rather than the
                    // previous catena's list.
                    videoPast = null;
                    try {
                        videoPast = JSONArray.parseArray(JSONObject.parseObject(response.body()).getJSONArray("root").toJSONString(), Video.class);
                        if (videoPast != null && videoPast.size() >= 1) {
                            tvAboutAuthor.setVisibility(View.VISIBLE);
                            tvSeries.setVisibility(View.VISIBLE);
                            rvAuthor.setVisibility(View.VISIBLE);
                            rvDiv.setVisibility(View.VISIBLE);

                            viewAuthor.setVisibility(View.VISIBLE);
                            viewSeries.setVisibility(View.VISIBLE);

                            /*********************************************作者的其他视频********************************************************/
                            List<Member> videoAuthors = getVideoAuthors(videoPast);
                            // The series highlight follows the num of the video this request was
                            // made for.
                            videoSeriseAdapter.setBg(video.getNum());
                            videoAuthorAdapter.setNewData(videoAuthors);

                            /*********************************************系列课程按5条进行分组********************************************************/
                            if (videoPast.size() > 5) {
                                List<Video> pageList = videoPast.subList(0, 5);
                                videoSeriseAdapter.setNewData(pageList);

                                // For 12 videos, pageCount = ceil(12 / 5.0) = 3, and the loop
                                // yields "1-5", "6-10" and "11-12". firstNo is the previous page's
                                // end plus one, and endNo is clamped to the list size.
                                int pageCount = ((Double) Math.ceil(videoPast.size() / 5.0)).intValue();

                                List<String> divList = new ArrayList<>();
                                int firstNo = 0;
                                for (int i = 1; i <= pageCount; i++) {
                                    firstNo += 1;
                                    int endNo = i * 5;
                                    if (endNo > videoPast.size()) {
                                        endNo = videoPast.size();
                                    }
                                    divList.add(firstNo + "-" + endNo);

                                    firstNo = i * 5;
                                }
                                // When called from setVideoInfo, infoVideo is the same object as
                                // video.
                                videoDivAdapter.setBg(infoVideo.getNum());
                                videoDivAdapter.setNewData(divList);
                            } else {
                                // With five or fewer videos, the whole list goes into rvSeries and
                                // rvDiv's data is left as it was.
                                videoSeriseAdapter.setNewData(videoPast);
                            }
                        } else {
                            // An empty list hides these headers, the page ranges and the dividers;
                            // the author and series lists are not changed.
                            tvAboutAuthor.setVisibility(View.GONE);
                            tvSeries.setVisibility(View.GONE);
                            rvDiv.setVisibility(View.GONE);
                            viewAuthor.setVisibility(View.GONE);
                            viewSeries.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("ERROR:", "ERROR TO PARSE DATA!");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });

    }

    public List<Member> getVideoAuthors(List<Video> videoList) {
        // Collects each video's non-null author and removes duplicates through a HashSet. Equality
        // therefore comes from Member's equals and hashCode, and the result follows the set's
        // iteration order, not the series order.
        List<Member> authors = new ArrayList<>();
        for (Video video : videoList) {
            if (video.getAuthorMember() != null) {
                authors.add(video.getAuthorMember());
            }
        }
        if (authors.size() > 0) {
            HashSet h = new HashSet(authors);
            authors.clear();
            authors.addAll(h);
        }

        return authors;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
