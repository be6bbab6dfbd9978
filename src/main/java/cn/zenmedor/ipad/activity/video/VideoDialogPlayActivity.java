/*
 * Plays one video in a dialog-styled screen and builds the panels around it: a header of details,
 * actions and thumbnails, a two-column list, a comment drawer and a strip of earlier episodes.
 * initView binds the lists and header, reads the "video" intent extra and calls initVideoDetail,
 * which resets the player and requests the detail and, when asked, the recommendations. initData
 * then wires the comment and earlier-episode lists and loads them. setVideoInfo fills the header
 * from the detail response and keeps it in infoVideo, which the thumbnail, related-video and
 * related-course handlers read. Three adapters take turns in one list through showListAdapter,
 * which moves the single header view onto whichever one is shown.
 */
package cn.zenmedor.ipad.activity.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.activity.picture.PictureHighDefinitionActivity;
import cn.zenmedor.ipad.activity.picture.PictureStepDetailActivity;
import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.adapter.CommentV2Adapter;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.adapter.video.VideoCarouselChildAdapter;
import cn.zenmedor.ipad.adapter.video.VideoCourseAdapter;
import cn.zenmedor.ipad.adapter.video.VideoPastAdapter;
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
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.pojo.video.VideoSyllabus;
import cn.zenmedor.ipad.pojo.video.VideoVideo;
import cn.zenmedor.ipad.ui.ClearEditText;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsHomeDialog;
import cn.zenmedor.ipad.util.AnimationUtils;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Dialog模式下的视频播放界面
 * 注意:此Activity已作废
 */
@Deprecated
public class VideoDialogPlayActivity extends BasicActivity implements View.OnClickListener {
    /**
     * These fields are filled by the binder when ButterKnife.bind runs in onCreate, so they are
     * null before that call.
     */
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_title_top)
    TextView tvTitleTop;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    @Bind(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    @Bind(R.id.recycler_view_recommend)
    RecyclerView recyclerViewRecommend;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.tv_title_comment)
    TextView tvTitleComment;
    @Bind(R.id.fl_title)
    FrameLayout flTitle;
    @Bind(R.id.rv_comment)
    RecyclerView rvComment;
    @Bind(R.id.et_comment)
    ClearEditText etComment;
    @Bind(R.id.bt_send)
    Button btSend;
    @Bind(R.id.ll_video_comment_edit)
    LinearLayout llVideoCommentEdit;
    @Bind(R.id.right_drawer)
    FrameLayout rightDrawer;

    /**
     * Views inside the separately inflated header are found by hand in setHead, because the binder
     * only searches the activity's own layout.
     */
    private Button btDefinition;
    private Spinner spDefinition;
    private TextView tvDrawCode;
    private Button btDownload;
    private Button btCollect;
    private Button btShare;
    private Button btCommint;
    private SimpleDraweeView simpleDraweeView;
    private TextView tvAuthorName;
    private TextView tvVideoTitle;
    private LinearLayout llTag;
    private TextView tvDesc;
    private RelativeLayout rlOriginalImg;
    private ImageView ivOriginalImg;
    private RelativeLayout rlCompleteImg;
    private ImageView ivCompleteImg;
    private RelativeLayout rlStepImg;
    private ImageView ivStepImg;
    private RelativeLayout rlAboutImg;
    private ImageView ivAboutImg;
    private RelativeLayout rlAboutVideo;
    private ImageView ivAboutVideo;
    private RelativeLayout rlAboutCourse;
    private ImageView ivAboutCourse;
    private TextView tvListType;
    private TextView tvPastType;
    private RecyclerView recyclerViewPast;
    private View headerView;

    /**
     * Created once in initVideoDetail and attached to the player; later videos reuse it and only
     * change its cover and title.
     */
    private TxVideoPlayerController controller;

    /**
     * The video currently on screen; clicks in the recommended, related and earlier lists replace
     * it, and comments, recommendations, collecting and sharing all use it as their key.
     */
    private Video video;
    private VideoCarouselChildAdapter videoCarouselRecommendChildAdapter;//推荐的视频
    private VideoCarouselChildAdapter videoCarouselChildAdapter;//相关视频
    private VideoCourseAdapter videoCourseAdapter;//相关课件 VideoSyllabus
    private RelativeLayout rlAuthor;
    private VideoHelper videoHelper;
    private CommentV2Adapter commentAdapter;
    private List<Comments> commentsList;
    /**
     * Detail parsed in setVideoInfo; it stays null until a detail arrives, and is set back to null
     * when parsing fails, in which case the thumbnail handlers return without doing anything.
     */
    private Video infoVideo;
    private String downloadUrl;
    private BottomSheetDialog collectDialog;
    /**
     * Set to true each time the definition spinner is rebuilt, so the spinner's initial selection
     * callback sets up the stream without starting it; later selections start playback.
     */
    private boolean firstDefinition = true;//第一次不进入selectItem重复播放
    //是否被点击
    boolean isShow = false;

    //评论条数
    int videoCommentTotal = 0;

    /**
     * Binding must follow setContentView, because the binder looks the views up in the layout just
     * set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_dialog_play);
        ButterKnife.bind(this);
    }

    /**
     * Holds the earlier episodes of the current video's series, shown in the horizontal strip
     * inside the header.
     */
    VideoPastAdapter videoPastChildAdapter;
    /**
     * Uses recyclerViewPast, which only exists after setHead, and videoHelper and video, which are
     * set in initView, so initView must have run before this method.
     */
    @Override
    protected void initData() {
        super.initData();
        recyclerViewPast.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoPastChildAdapter = new VideoPastAdapter(this, null);
        videoPastChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An earlier episode becomes the current video; its detail is refreshed without
                // reloading recommendations, and comments restart at page 1.
                video = videoPastChildAdapter.getData().get(position);
                initVideoDetail(false);
                getVideoComments(video, false);
            }
        });
        recyclerViewPast.setAdapter(videoPastChildAdapter);

        rvComment.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so this list does not scroll by itself and scrolling is
        // left to the layout that contains it.
        rvComment.setNestedScrollingEnabled(false);
        commentAdapter = new CommentV2Adapter(this, null, member);
        rvComment.setAdapter(commentAdapter);
        // Each load-more request advances commentPage by one and appends that page below the
        // existing comments.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getVideoComments(video, true);
            }
        }, rvComment);
        getVideoComments(video, false);

        // pastVideo makes no request when the video has no positive catena id, and the strip then
        // stays empty.
        pastVideo(video);
    }

    /**
     * The header is attached to the recommended adapter first and kept in headerView so
     * showListAdapter can later move it; this must run before initVideoDetail, which writes to the
     * header's text views.
     */
    public void setHead() {
        View headView = getHeaderView();
        videoCarouselRecommendChildAdapter.addHeaderView(headView);
        headerView = headView;
        btDefinition = headView.findViewById(R.id.bt_definition);
        spDefinition = headView.findViewById(R.id.sp_definition);
        tvDrawCode = headView.findViewById(R.id.tv_draw_code);
        btDownload = headView.findViewById(R.id.bt_download);
        btDownload.setOnClickListener(this);
        btCollect = headView.findViewById(R.id.bt_collect);
        btCollect.setOnClickListener(this);
        btShare = headView.findViewById(R.id.bt_share);
        btShare.setOnClickListener(this);
        btCommint = headView.findViewById(R.id.bt_commint);
        btCommint.setOnClickListener(this);
        rlAuthor = headView.findViewById(R.id.rl_author);
        simpleDraweeView = headView.findViewById(R.id.iv_author_head);
        tvAuthorName = headView.findViewById(R.id.tv_author_name);
        tvVideoTitle = headView.findViewById(R.id.tv_title);
        llTag = headView.findViewById(R.id.ll_tag);
        tvDesc = headView.findViewById(R.id.tv_desc);
        rlOriginalImg = headView.findViewById(R.id.rl_original_img);
        rlOriginalImg.setOnClickListener(this);
        ivOriginalImg = headView.findViewById(R.id.iv_original_img);
        rlCompleteImg = headView.findViewById(R.id.rl_complete_img);
        rlCompleteImg.setOnClickListener(this);
        ivCompleteImg = headView.findViewById(R.id.iv_complete_img);
        rlStepImg = headView.findViewById(R.id.rl_step_img);
        rlStepImg.setOnClickListener(this);
        ivStepImg = headView.findViewById(R.id.iv_step_img);
        rlAboutImg = headView.findViewById(R.id.rl_about_img);
        rlAboutImg.setOnClickListener(this);
        ivAboutImg = headView.findViewById(R.id.iv_about_img);
        rlAboutVideo = headView.findViewById(R.id.rl_about_video);
        ivAboutVideo = headView.findViewById(R.id.iv_about_video);
        rlAboutVideo.setOnClickListener(this);
        rlAboutCourse = headView.findViewById(R.id.rl_about_course);
        rlAboutCourse.setOnClickListener(this);
        ivAboutCourse = headView.findViewById(R.id.iv_about_course);
        tvPastType = headView.findViewById(R.id.tv_past_type);
        recyclerViewPast = headView.findViewById(R.id.recycler_view_past);
        tvListType = headView.findViewById(R.id.tv_list_type);
    }

    /**
     * Inflating against the list's parent with attachToRoot false gives the header layout params
     * for that parent without adding it there.
     */
    private View getHeaderView() {
        return getLayoutInflater().inflate(R.layout.item_head_video, (ViewGroup) recyclerViewRecommend.getParent(), false);
    }

    @Override
    protected void initView() {
        super.initView();
        // A two-column vertical grid is shared by the recommended, related-video and
        // related-course adapters.
        recyclerViewRecommend.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));
        videoCarouselRecommendChildAdapter = new VideoCarouselChildAdapter(this, null);
        setHead();
        // A recommended item is recorded with fixed arguments, then shown with its detail and
        // comments; false keeps the current recommended list instead of reloading it.
        videoCarouselRecommendChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                video = videoCarouselRecommendChildAdapter.getData().get(position);
                RecordHelper.recordDetailsWithVideo(1, 1, 4, video);
                initVideoDetail(false);
                getVideoComments(video, false);
            }
        });
        recyclerViewRecommend.setAdapter(videoCarouselRecommendChildAdapter);
        videoCarouselRecommendChildAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more pages are requested for whichever video is current when the request is
                // made.
                getRecommendVideoList(video, true);
            }
        }, recyclerViewRecommend);


        videoCarouselChildAdapter = new VideoCarouselChildAdapter(this, null);
        // A related video is shown with true, so its recommendations reload, and the success
        // callback puts the recommended adapter back in the list.
        videoCarouselChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Video> videoList = videoCarouselChildAdapter.getData();
                // An empty or null list means there is nothing to select, so the tap is ignored.
                if (videoList == null || videoList.size() <= 0) {
                    return;
                }
                video = videoList.get(position);
                if (video != null) {
                    initVideoDetail(true);
                }
            }
        });

        videoCourseAdapter = new VideoCourseAdapter(this, null);
        videoCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A course entry opens the course web page with its post and fromType 1; entries
                // without a post are ignored.
                VideoSyllabus videoSyllabus = videoCourseAdapter.getData().get(position);
                if (videoSyllabus == null) {
                    return;
                }
                Posts posts = videoSyllabus.getSyllabus();
                if (posts != null) {
                    startActivity(new Intent(VideoDialogPlayActivity.this, CourseWebActivity.class).putExtra("post", posts).putExtra("fromType", 1));
                }
            }
        });
        // The collect dialog is built here, before any click can reach collectVideo, which only
        // shows it when it exists.
        initCollectPathDialog();

        //接受传递过来的参数
        video = (Video) getIntent().getSerializableExtra("video");

        //初始化视频的播放
        initVideoDetail(true);
    }

    /**
     * The player manager gets the back press first and returns true when it handled it, in which
     * case the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    /**
     * This resets the player, titles, cover, description and draw code for the current video and
     * starts the detail request. It requires video to be non-null.
     */
    private void initVideoDetail(boolean loadRecommendList) {
        // videoHelper is created lazily here; every request method needs it, so the first
        // initVideoDetail call in initView must run before them.
        if (videoHelper == null) {
            videoHelper = new VideoHelper();
        }

        // Releasing first stops the previous video before the player is set up with the new URL.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        //设置视频的标题
        tvVideoTitle.setText(video.getTitle());
        tvTitleTop.setText(video.getTitle());

        // With no video attachment the URL stays empty and the player is still set up with it.
        String videoUrl = "";
        if (video.getVideoAtta() != null) {
            videoUrl = video.getVideoAtta().getFileRemotePath();
        }

        niceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE); // IjkPlayer or MediaPlayer
        niceVideoPlayer.setUp(videoUrl, null);

        // The controller is created and attached only once; its share button is hidden.
        if (controller == null) {
            controller = new TxVideoPlayerController(this);
            controller.findViewById(R.id.share).setVisibility(View.GONE);
            controller.imageView().setScaleType(ImageView.ScaleType.CENTER);
            niceVideoPlayer.setController(controller);
        }
        // The cover is requested at 400dp converted to pixels, with black behind it while it
        // loads.
        controller.imageView().setBackgroundColor(Color.BLACK);
        if (video.getCoverAtta() != null) {
            Glide.with(this)
                    .load(ImageViewUtils.getAutoImageSizeUrl(video.getCoverAtta().getFileRemotePath(), DensityUtil.dip2px(this, 400)))
                    .placeholder(Color.BLACK)
                    .into(controller.imageView());
        }
        controller.setTitle(video.getTitle());
        //设置视频的总时长
        VideoUtil.setVideoDuration(videoUrl, controller);
        //设置视频的介绍描述
        tvDesc.setText(video.getDesc());

        //视频的详情
        videoInfo(video);

        //设置画图代码
        tvDrawCode.setText("0012" + video.getId());

        // Recommendations load only when asked; taps in the recommended and earlier lists pass
        // false and keep the current list.
        if (loadRecommendList) {
            getRecommendVideoList(video, false);
        }
    }

    /**
     * A null video skips the request; on success the raw body goes to setVideoInfo, and errors
     * only reach the base callback.
     */
    public void videoInfo(Video video) {
        if (video == null) {
            return;
        }
        videoHelper.videoInfo(video.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setVideoInfo(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * One-based page of the recommended list: reset to 1 on a fresh load and incremented before
     * each load-more request.
     */
    public int recomendPage = 1;

    /**
     * Example: a fresh load requests page 1, and two load-more requests then ask for pages 2 and
     * 3.
     */
    private void getRecommendVideoList(Video video, boolean isLoadMore) {
        if (isLoadMore) {
            recomendPage++;
        } else {
            recomendPage = 1;
        }
        videoHelper.getVideoInfo(video.getId(), recomendPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // loadMoreComplete runs before the body is checked, so the loading indicator
                // clears whatever the result.
                videoCarouselRecommendChildAdapter.loadMoreComplete();
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                String result = jsonObject.getString("result");
                // Only a result that passes HttpSee.isSuccess updates the label and list; any
                // other result shows a server data toast.
                if (HttpSee.isSuccess(result)) {
                    tvListType.setText("推荐视频");
                    tvListType.setVisibility(View.VISIBLE);

                    // A parse failure leaves videoList null, so the list keeps what it had.
                    List<Video> videoList = null;
                    try {
                        JSONArray jsonArray = JSONObject.parseObject(response.body()).getJSONArray("root");
                        videoList = JSONArray.parseArray(jsonArray.toJSONString(), Video.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("ERROR:", "ERROR TO PARSE DATA!");
                    }
                    if (videoList != null) {
                        try {
                            // The recommended adapter, with the header, is put back when another
                            // adapter is showing.
                            showListAdapter(videoCarouselRecommendChildAdapter);
                            // On load-more the page is appended, and an empty page calls
                            // loadMoreEnd so no more pages are asked for; a fresh load replaces
                            // the data.
                            if (isLoadMore) {
                                videoCarouselRecommendChildAdapter.addData(videoList);
                                if (videoList == null || videoList.size() == 0) {
                                    videoCarouselRecommendChildAdapter.loadMoreEnd();
                                }
                            } else {
                                videoCarouselRecommendChildAdapter.setNewData(videoList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.showToast(VideoDialogPlayActivity.this, "服务器数据异常！");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * 这个方法设置视频相关的信息
     */

    private void setVideoInfo(String body) {
        // The detail comes from the "root" object; if parsing fails videoInfo stays null, it is
        // still stored in infoVideo, and the method returns.
        Video videoInfo = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(body);
            JSONObject jsonObject1 = jsonObject.getJSONObject("root");
            videoInfo = JSONObject.parseObject(jsonObject1.toJSONString(), Video.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.infoVideo = videoInfo;
        if (videoInfo == null) {
            return;
        }
        String videoUrl = "";
        if (videoInfo.getVideoAtta() != null) {
            videoUrl = videoInfo.getVideoAtta().getFileRemotePath();
        }
        // The detail's video URL replaces the one set in initVideoDetail.
        niceVideoPlayer.setUp(videoUrl, null);

        //第一次不进入
        firstDefinition = true;

        //清晰度选择的视频
        final List<Attachment> otherVideo = videoInfo.getOtherVideo();
        //进行评论
        if (videoInfo.getCommentCount() != null) {
            // The count is kept in videoCommentTotal so a published comment can raise the label; a
            // count of 5 shows "评论(5)" and one publish makes it "评论(6)".
            videoCommentTotal = videoInfo.getCommentCount();
            btCommint.setText("评论(" + videoInfo.getCommentCount() + ")");
        }

        //作者信息
        if (videoInfo.getAuthorMember() != null) {
            // A missing true name shows a fixed placeholder, and a missing head picture uses the
            // default drawable.
            Member authorMember = videoInfo.getAuthorMember();
            if (authorMember.getTrueName() != null) {
                tvAuthorName.setText(authorMember.getTrueName());
            } else {
                tvAuthorName.setText("佚名");
            }
            if (authorMember.getHeadPic() != null) {
                simpleDraweeView.setImageURI(Uri.parse(authorMember.getHeadPic()));
            } else {
                simpleDraweeView.setImageURI(Uri.parse("file://" + R.drawable.icon_default_head));
            }
        } else {
            rlAuthor.setVisibility(View.GONE);
        }

        //清晰度切换
        if (otherVideo != null && otherVideo.size() > 0) {
            // Spinner entries are the file names of the alternative attachments, so a spinner
            // position is also an index into otherVideo.
            spDefinition.setVisibility(View.VISIBLE);
            List<String> strings = new ArrayList<>();
            for (Attachment a : otherVideo) {
                strings.add(a.getFileName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, strings);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spDefinition.setAdapter(adapter);
            spDefinition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Each selection releases the player and sets up the chosen URL; the initial
                    // callback thus puts otherVideo at 0 in place of the detail URL without
                    // playing, and later picks start playback.
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    if (otherVideo.get(position) != null) {
                        String videoUrl = otherVideo.get(position).getFileRemotePath();
                        niceVideoPlayer.setUp(videoUrl, null);
                        if (!firstDefinition) {
                            niceVideoPlayer.start();
                        }
                    }
                    firstDefinition = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            spDefinition.setVisibility(View.GONE);
        }


        //标签的处理
        llTag.removeAllViews();
        // Keywords are split on commas and each piece becomes a gray tag with an 8dp left margin;
        // the old tags are removed first so switching videos does not pile them up.
        String keywords = videoInfo.getKeywords();
        if (!TextUtils.isEmpty(keywords)) {
            String[] split = keywords.split(",");
            if (split.length > 0) {
                for (String s : split) {
                    TextView textView = new TextView(this);
                    textView.setTextColor(Color.GRAY);
                    textView.setText(s);
                    textView.setPadding(4, 2, 4, 2);
                    textView.setBackgroundResource(R.drawable.shape_edittext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = DensityUtil.dip2px(this, 8);
                    textView.setLayoutParams(layoutParams);
                    llTag.addView(textView);
                }
            }
        }

        //原图的显示
        Attachment originalImgAtta = videoInfo.getOriginAtta();
        // Each thumbnail row is hidden when its attachment is missing; when present its image
        // loads at 80dp, and an empty path leaves the row visible with no new image.
        rlOriginalImg.setVisibility(originalImgAtta == null ? View.GONE : View.VISIBLE);
        if (originalImgAtta != null) {
            String originalUrl = originalImgAtta.getFileRemotePath();
            if (!TextUtils.isEmpty(originalUrl)) {
                String autoImageSizeUrl = ImageViewUtils.getAutoImageSizeUrl(originalUrl, DensityUtil.dip2px(this, 80));
                Glide.with(this).load(Uri.parse(autoImageSizeUrl)).into(ivOriginalImg);
            }
        }
        //完成图的显示
        Attachment completeImgAtta = videoInfo.getCompleteAtta();
        rlCompleteImg.setVisibility(completeImgAtta == null ? View.GONE : View.VISIBLE);
        if (completeImgAtta != null) {
            String completeUrl = completeImgAtta.getFileRemotePath();
            if (!TextUtils.isEmpty(completeUrl)) {
                String autoImageSizeUrl = ImageViewUtils.getAutoImageSizeUrl(completeUrl, DensityUtil.dip2px(this, 80));
                Glide.with(this).load(Uri.parse(autoImageSizeUrl)).into(ivCompleteImg);
            }
        }
        //步骤图的显示
        List<Attachment> steps = videoInfo.getSteps();
        // Only the first step image is shown as the thumbnail; the whole list is passed on when
        // the row is clicked.
        rlStepImg.setVisibility(steps == null || steps.size() <= 0 ? View.GONE : View.VISIBLE);
        if (steps != null && steps.size() > 0) {
            Attachment attachment = steps.get(0);
            if (attachment != null) {
                String stepImgUrl = attachment.getFileRemotePath();
                if (!TextUtils.isEmpty(stepImgUrl)) {
                    String autoImageSizeUrl = ImageViewUtils.getAutoImageSizeUrl(stepImgUrl, DensityUtil.dip2px(this, 80));
                    Glide.with(this).load(Uri.parse(autoImageSizeUrl)).into(ivStepImg);
                }
            }
        }

        //关联图片的显示
        List<Attachment> relatePic = videoInfo.getRelatePic();
        rlAboutImg.setVisibility(relatePic == null || relatePic.size() <= 0 ? View.GONE : View.VISIBLE);
        if (relatePic != null && relatePic.size() > 0) {
            Attachment attachment = relatePic.get(0);
            if (attachment != null) {
                String aboutVideoImgUrl = attachment.getFileRemotePath();
                if (!TextUtils.isEmpty(aboutVideoImgUrl)) {
                    String autoImageSizeUrl = ImageViewUtils.getAutoImageSizeUrl(aboutVideoImgUrl, DensityUtil.dip2px(this, 80));
                    Glide.with(this).load(Uri.parse(autoImageSizeUrl)).into(ivAboutImg);
                }
            }
        }

        //关联视频的显示
        List<VideoVideo> relateVideo = videoInfo.getRelateVideo();
        // The related-video row shows the cover of the first related entry's video.
        rlAboutVideo.setVisibility(relateVideo == null || relateVideo.size() <= 0 ? View.GONE : View.VISIBLE);
        if (relateVideo != null && relateVideo.size() > 0) {
            VideoVideo videoVideo = relateVideo.get(0);
            if (videoVideo != null) {
                Video video = videoVideo.getVideo();
                if (video != null) {
                    Attachment coverAtta = video.getCoverAtta();
                    if (coverAtta != null) {
                        String aboutVideoImgUrl = coverAtta.getFileRemotePath();
                        if (!TextUtils.isEmpty(aboutVideoImgUrl)) {
                            String autoImageSizeUrl = ImageViewUtils.getAutoImageSizeUrl(aboutVideoImgUrl, DensityUtil.dip2px(this, 80));
                            Glide.with(this).load(Uri.parse(autoImageSizeUrl)).into(ivAboutVideo);
                        }
                    }
                }
            }
        }

        //关联课件 VideoSyllabus
        List<VideoSyllabus> relateSyllabus = videoInfo.getRelateSyl();
        rlAboutCourse.setVisibility(relateSyllabus == null || relateSyllabus.size() <= 0 ? View.GONE : View.VISIBLE);
        if (relateSyllabus != null && relateSyllabus.size() > 0) {
            VideoSyllabus videoSyllabus = relateSyllabus.get(0);
            if (videoSyllabus != null) {
                Posts syllabus = videoSyllabus.getSyllabus();
                if (syllabus != null) {
                    // The course thumbnail uses the thumb attachment and falls back to the org
                    // attachment only when the thumb attachment is null, not when its path is
                    // empty.
                    Attachment singleImgUrl = syllabus.getThumbAttachment();
                    if (singleImgUrl != null) {
                        String imgUrl = singleImgUrl.getFileRemotePath();
                        if (!TextUtils.isEmpty(imgUrl)) {
                            String autoImageSizeUrl = ImageViewUtils.getAutoImageSizeUrl(imgUrl, DensityUtil.dip2px(this, 80));
                            Glide.with(this).load(Uri.parse(autoImageSizeUrl)).into(ivAboutCourse);
                        }
                    } else {
                        Attachment imgUrl = syllabus.getOrgAttachment();
                        if (imgUrl != null) {
                            String coverUrl = imgUrl.getFileRemotePath();
                            if (!TextUtils.isEmpty(coverUrl)) {
                                String autoImageSizeUrl = ImageViewUtils.getAutoImageSizeUrl(coverUrl, DensityUtil.dip2px(this, 80));
                                Glide.with(this).load(Uri.parse(autoImageSizeUrl)).into(ivAboutCourse);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing on stop keeps the video from playing while another screen, such as a picture
        // or course page opened from here, covers this one.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Reached through the binder's listeners on the send and close buttons.
     */
    @OnClick({R.id.bt_send, R.id.iv_close})
    public void butKnifeClick(View view) {
        switch (view.getId()) {
            //评论
            case R.id.bt_send:
                //点击评论
                publishVideoComments();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * Handles the header buttons and thumbnail rows that setHead registered with this activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_definition:
                //清晰度选择
                definitionSwitch();
                break;
            case R.id.bt_download:
                //下载
                downloadVideo();
                break;
            case R.id.bt_collect:
                //收藏
                collectVideo();
                break;
            case R.id.bt_share:
                //分享
                shareVideo();
                break;
            // isShow tracks the comment panel: a tap while hidden slides it in, the next tap
            // slides it out, and each tap flips the flag.
            case R.id.bt_commint:
                //点击评论弹出窗口
                if (!isShow) {
                    llShow.setVisibility(View.VISIBLE);
                    llShow.setAnimation(AnimationUtils.moveToViewLocation());
                } else {
                    llShow.setVisibility(View.GONE);
                    llShow.setAnimation(AnimationUtils.moveToViewBottom());
                }
                isShow = !isShow;
                break;
            // Hiding the panel here also resets isShow, so the next comment tap opens it again.
            case R.id.fl_title:
                //点击视频之后会隐藏评论的区域
                llShow.setVisibility(View.GONE);
                llShow.setAnimation(AnimationUtils.moveToViewBottom());
                isShow = false;
                break;
            case R.id.rl_original_img:
                //原图点击事件
                originalImgClick();
                break;
            case R.id.rl_complete_img:
                //完成图点击事件
                completeImgClick();
                break;
            case R.id.rl_step_img:
                //步骤图的点击事件
                stepImgClick();
                break;
            case R.id.rl_about_img:
                aboutImgClick();
                break;
            case R.id.rl_about_video:
                //查看相关视频
                aboutVideoClick();
                break;
            case R.id.rl_about_course:
                //查看相关课件
                aboutCourseClick();
                break;
        }
    }

    /**
     * The included comment panel that the comment button slides in and out.
     */
    @Bind(R.id.include_comment)
    View llShow;

    /**
     * 原图点击事件
     */
    private void originalImgClick() {
        // Reads the detail in infoVideo, not the list item; the row's visibility is set again, and
        // an empty path shows a toast instead of opening the viewer.
        if (infoVideo == null) {
            return;
        }
        Attachment originalImgAtta = infoVideo.getOriginAtta();
        rlOriginalImg.setVisibility(originalImgAtta == null ? View.GONE : View.VISIBLE);
        if (originalImgAtta != null) {
            String originalUrl = originalImgAtta.getFileRemotePath();
            if (!TextUtils.isEmpty(originalUrl)) {
                startActivity(new Intent(this, PictureHighDefinitionActivity.class).putExtra("imageUrl", originalUrl));
            } else {
                ToastUtil.showToast(this, "图片地址为空！！！！！");
            }
        }
    }

    /**
     * 完成图点击事件
     */
    private void completeImgClick() {
        if (infoVideo == null) {
            return;
        }
        Attachment completeImgAtta = infoVideo.getCompleteAtta();
        rlCompleteImg.setVisibility(completeImgAtta == null ? View.GONE : View.VISIBLE);
        if (completeImgAtta != null) {
            String completeUrl = completeImgAtta.getFileRemotePath();
            if (!TextUtils.isEmpty(completeUrl)) {
                startActivity(new Intent(this, PictureHighDefinitionActivity.class).putExtra("imageUrl", completeUrl));
            } else {
                ToastUtil.showToast(this, "图片地址为空！！！！！");
            }
        }
    }

    /**
     * 步骤图的点击事件
     */
    private void stepImgClick() {
        // The list goes in the intent as a Serializable extra; the cast fails at runtime if the
        // list object does not implement Serializable.
        if (infoVideo == null) {
            return;
        }
        List<Attachment> steps = infoVideo.getSteps();
        rlStepImg.setVisibility(steps == null || steps.size() <= 0 ? View.GONE : View.VISIBLE);
        if (steps != null && steps.size() > 0) {
            startActivity(new Intent(this, PictureStepDetailActivity.class).putExtra("stepAttachments", (Serializable) steps));
        }
    }

    /**
     * 关联图片的查看
     */
    private void aboutImgClick() {
        if (infoVideo == null) {
            return;
        }
        // Related pictures open in the same step viewer under the same extra key as the step
        // images.
        List<Attachment> steps = infoVideo.getRelatePic();
        rlAboutImg.setVisibility(steps == null || steps.size() <= 0 ? View.GONE : View.VISIBLE);
        if (steps != null && steps.size() > 0) {
            startActivity(new Intent(this, PictureStepDetailActivity.class).putExtra("stepAttachments", (Serializable) steps));
        }
    }

    /**
     * 查看相关视频
     */
    private void aboutVideoClick() {
        // The related adapter, with the header, replaces whichever adapter is showing.
        // The label changes even when the detail has not loaded.
        showListAdapter(videoCarouselChildAdapter);
        // The label changes before the null check, so it shows even when no detail is loaded.
        tvListType.setText("相关视频");
        if (infoVideo == null) {
            return;
        }
        List<VideoVideo> relateVideo = infoVideo.getRelateVideo();
        if (relateVideo != null && relateVideo.size() > 0) {

            // Entries without a nested video are skipped; when there are no related videos the
            // adapter keeps whatever it last held.
            List<Video> videoList = new ArrayList<>();

            for (VideoVideo videoVideo : relateVideo) {
                Video video1 = videoVideo.getVideo();
                if (video1 != null) {
                    videoList.add(video1);
                }
            }
            videoCarouselChildAdapter.setNewData(videoList);
        }
    }

    /**
     * 查看相关课件的点击事件
     */
    private void aboutCourseClick() {
        // The related-course list is passed to the adapter as it is, including a null list.
        tvListType.setText("相关课件");
        showListAdapter(videoCourseAdapter);

        if (infoVideo == null) {
            return;
        }
        List<VideoSyllabus> relateSyllabus = infoVideo.getRelateSyl();
        videoCourseAdapter.setNewData(relateSyllabus);
    }

    /**
     * Moves the header onto the given adapter and shows that adapter in the list.
     */
    private void showListAdapter(BaseQuickAdapter newAdapter) {
        // Example: with recommendations showing, a related-video click removes the header from the
        // recommended adapter, adds it to the related one and swaps the list's adapter; a second
        // click finds the same adapter and returns.
        RecyclerView.Adapter oldAdapter = recyclerViewRecommend.getAdapter();
        if (oldAdapter == newAdapter) {
            return;
        }
        if (oldAdapter instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) oldAdapter).removeHeaderView(headerView);
        }
        newAdapter.addHeaderView(headerView);
        recyclerViewRecommend.setAdapter(newAdapter);
    }

    /**
     * 清晰度的交换
     */
    private void definitionSwitch() {

    }


    /**
     * 收藏
     */
    private void collectVideo() {
        // Without a logged-in member the login page opens with isThisPage false and nothing is
        // collected.
        if (member == null) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            intent.putExtra("isThisPage", false);
            startActivity(intent);
            return;
        }
        RecordHelper.recordDetailsWithVideo(2, 1, 4, video);
        if (this.collectDialog != null && !this.collectDialog.isShowing()) {
            collectDialog.show();
        }
    }


    /**
     * 收藏视频的选择
     */
    private void initCollectPathDialog() {
        // Item positions follow this list: 0 collects to the private folder, 1 to the
        // organisation, and 2 only closes the dialog.
        List<String> params = new ArrayList<>();
        params.add("收藏到私有文件夹");
        params.add("收藏到机构");
        params.add("取消");

        RecyclerView recyclerView = new RecyclerView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        BottomSheetAdapter bottonSheetAdapter = new BottomSheetAdapter(params);
        recyclerView.setAdapter(bottonSheetAdapter);

        bottonSheetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    // false means the success toast is shown.
                    collectVideoToMine(false);
                } else if (position == 1) {
                    collectVideoToOrg();
                }
                if (collectDialog.isShowing()) {
                    collectDialog.dismiss();
                }
            }
        });
        collectDialog = new BottomSheetDialog(this);
        collectDialog.setContentView(recyclerView);

    }

    /**
     * 收藏视频到我的文件夹中
     */
    private void collectVideoToMine(final boolean isDown) {
        // Collects the current video for the current member; the isDown flag only decides whether
        // success shows a toast.
        videoHelper.addCollect(member, video, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!isDown) {
                    ToastUtil.showToast(VideoDialogPlayActivity.this, "收藏成功!请到私有文件夹查看");
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(VideoDialogPlayActivity.this, "收藏失败");
                super.onError(response);
            }
        });
    }

    /**
     * 收藏视频到机构
     */
    private void collectVideoToOrg() {
        videoHelper.collectVideoToOrg(member, video, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ToastUtil.showToast(VideoDialogPlayActivity.this, "收藏成功!请到机构中查看");
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(VideoDialogPlayActivity.this, "收藏失败");
                super.onError(response);
            }
        });
    }

    /**
     * 下载视频
     */
    private void downloadVideo() {
        // Download only shows a toast that this screen does not support downloads.
        showToast("该页面资源已不支持下载");
    }

    /**
     * 分享
     */
    private void shareVideo() {
        // The message list and module content are stored in the shared buckets before the share
        // dialog is shown; with a null video the title is empty.
        RecordHelper.recordDetailsWithVideo(2, 1, 4, video);
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildVideo(3, CustomMessageBuilder.FROM_SYSTEM, Collections.singletonList(video)));
        ModuleContent moduleContent = new ModuleContent();
        moduleContent.contentType = 2;
        moduleContent.title = video == null ? "" : video.getTitle();
        moduleContent.thumb = AttachmentBuilder.buildJsonString(AttachmentBuilder.buildImageAttachmentWithVideo(video));
        moduleContent.file = AttachmentBuilder.buildJsonString(AttachmentBuilder.buildVideoAttachmentWithVideo(video));
        ModuleContentBucket.setModuleContent(moduleContent);
        MessageShareChannelsHomeDialog shareChannelsDialog = new MessageShareChannelsHomeDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hintNav2Chat", true);
        shareChannelsDialog.setArguments(bundle);
        shareChannelsDialog.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * One-based comment page, kept the same way as recomendPage: reset to 1 on a fresh load,
     * incremented before each load-more.
     */
    public int commentPage = 1;

    private void getVideoComments(Video video, boolean isLoadMore) {
        if (isLoadMore) {
            commentPage++;
        } else {
            commentPage = 1;
        }
        videoHelper.getVideoCommentsV2(video, member, commentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // commentsList is a field holding the last parsed page; if parsing throws,
                    // loadMoreComplete is skipped and the field keeps its earlier value.
                    commentsList = JSONArray.parseArray(JSONObject.parseObject(response.body()).getJSONArray("root").toJSONString(), Comments.class);
                    commentAdapter.loadMoreComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Load-more appends and ends paging when the page is empty; a fresh load replaces
                // all comments.
                if (isLoadMore) {
                    commentAdapter.addData(commentsList);
                    if (commentsList == null || commentsList.size() == 0) {
                        commentAdapter.loadMoreEnd();
                    }
                } else {
                    commentAdapter.setNewData(commentsList);
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * Trimmed empty text shows a prompt and sends nothing; on success the new comment is built
     * locally and put at the top of the list.
     */
    private void publishVideoComments() {
        String commentContent = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(commentContent)) {
            ToastUtil.showToast(this, "说点什么吧！");
            return;
        }
        videoHelper.addVideoComments(member, video, commentContent, 0, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The soft keyboard is toggled off before the response is checked, so it closes
                // whether or not the comment was accepted.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                String result = jsonObject.getString("result");
                if (HttpSee.isSuccess(result)) {
                    // The "root" field holds the new comment's id as an integer.
                    int commentId = jsonObject.getInteger("root");
                    Comments comments = new Comments();
                    comments.setId(commentId);
                    comments.setCreateTime(new Date(System.currentTimeMillis()));
                    // The content is read from the field again after the response, so this must
                    // come before setText clears it below.
                    comments.setContent(etComment.getText().toString().trim());
                    comments.setMember(member);
                    commentAdapter.addData(0, comments);
                    etComment.setCursorVisible(false);
                    etComment.clearFocus();
                    etComment.setText("");
                    //添加评论的显示数
                    videoCommentTotal++;
                    //设置评论数量
                    btCommint.setText("评论(" + videoCommentTotal + ")");
                } else {
                    ToastUtil.showToast(VideoDialogPlayActivity.this, "网络不畅，评论失败，请稍后重试！");
                }
            }
        });
    }

    /**
     * 前期视频的切换
     */
    private void pastVideo(Video video) {
        // A null video, a missing catena id or an id of 0 or less means there is no series, so no
        // request is made.
        if (video == null || video.getCatenaId() == null || video.getCatenaId() <= 0) {
            return;
        }
        // The earlier-episode label becomes visible only after a successful result; a parse
        // failure leaves the strip unchanged.
        VideoHelper.pastVideo(member, video.getCatenaId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                String result = jsonObject.getString("result");
                if (HttpSee.isSuccess(result)) {
                    tvPastType.setVisibility(View.VISIBLE);
                    List<Video> videoList = null;
                    try {
                        JSONArray jsonArray = JSONObject.parseObject(response.body()).getJSONArray("root");
                        videoList = JSONArray.parseArray(jsonArray.toJSONString(), Video.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("ERROR:", "ERROR TO PARSE DATA!");
                    }
                    if (videoList != null) {
                        try {
                            videoPastChildAdapter.setNewData(videoList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
}
