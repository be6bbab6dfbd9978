/*
 * Plays one video and shows its title, recommended videos, step images and comments, and lets the
 * user share it, collect it privately or to an organization, and post a comment. initView reads
 * intent flags, sizes the player and sets up the lists, controller and collect dialog; initData
 * takes the Video from the intent, shows it and starts network requests whose callbacks parse the
 * "root" field of the JSON reply into views. The video field is shared state: a recommendation
 * tap, getOrgVideoInfo or selectVideoById can replace it, and setVideoInfo then reloads the player
 * from it. The player is released before each new video and when the activity stops.
 */
package cn.zenmedor.ipad.activity.video;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureStepDetailActivity;
import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.adapter.CommentAdapter;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.adapter.video.VideoRecommendAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleContent;
import cn.zenmedor.ipad.modules.school.edit.widget.AttachmentBuilder;
import cn.zenmedor.ipad.modules.school.edit.widget.ModuleContentBucket;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.Comments;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.pojo.video.VideoSet;
import cn.zenmedor.ipad.ui.ClearEditText;
import cn.zenmedor.ipad.ui.FullyRecyclerView;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsHomeDialog;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;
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

public class VideoPlayActivity extends BasicActivity {

    /**
     * These fields are filled by the ViewBinder's bind and set back to null by its unbind.
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_subtitle)
    TextView tvSubTitle;
    @Bind(R.id.recycler_view_recommend)
    RecyclerView recyclerViewRecommend;
    @Bind(R.id.recycler_view_comment)
    FullyRecyclerView recyclerViewComment;
    @Bind(R.id.et_comment)
    ClearEditText etComment;
    @Bind(R.id.activity_video_play)
    LinearLayout mContainer;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.bt_send)
    Button btSend;
    @Bind(R.id.iv_art)
    SimpleDraweeView ivArt;
    @Bind(R.id.rl_art)
    RelativeLayout rlArt;
    @Bind(R.id.iv_c_art)
    SimpleDraweeView ivCArt;
    @Bind(R.id.rl_c_art)
    RelativeLayout rlCArt;
    @Bind(R.id.ll_video_comment_edit)
    LinearLayout llVideoCommentEdit;
    @Bind(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;

    private VideoRecommendAdapter recommendAdapter;
    private CommentAdapter commentAdapter;

    private TxVideoPlayerController controller;

    /**
     * The video now shown; recommendation clicks, getOrgVideoInfo and selectVideoById all replace
     * it, and onDestroy saves whatever it holds last.
     */
    private Video video;
    private String downloadUrl;
    /**
     * Filled by setRecommendVideos; only the first set's list is ever displayed.
     */
    private List<VideoSet> videoSets;
    private List<Comments> commentsList;

    private VideoHelper videoHelper;
    /**
     * Defaults to -1 when the intent lacks it; the value 2 makes setVideoInfo skip
     * selectVideoById.
     */
    private int fromType;//来源类型
    private boolean inner;  //是在机构内部
    /**
     * Built once by initCollectPathDialog at the end of initView; collect only shows it.
     */
    private BottomSheetDialog collectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
    }

    @Override
    protected void initView() {
        super.initView();
        // fromCode defaults to FROM_SYSTEM; shareVideo passes it into the shared message and, for
        // FROM_COLLECT, copies contentFromCode onto the video.
        fromCode = getIntent().getIntExtra("fromCode", CustomMessageBuilder.FROM_SYSTEM);
        toUserName = getIntent().getStringExtra("shareToUserName");
        fromChat = getIntent().getBooleanExtra("fromChat", false);
        inner = getIntent().getBooleanExtra("inner", false);
        // Inside an organization the collect button is hidden; when opened from a chat both
        // download and collect are hidden.
        if (inner) findViewById(R.id.iv_collect).setVisibility(View.GONE);
        if (fromChat) {
            findViewById(R.id.iv_download).setVisibility(View.GONE);
            findViewById(R.id.iv_collect).setVisibility(View.GONE);
        }

        // The adapter starts with no data and is filled when getVideoInfo's reply reaches
        // setRecommendVideos.
        recommendAdapter = new VideoRecommendAdapter(this, null);
        recyclerViewRecommend.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewRecommend.setAdapter(recommendAdapter);
        // Nested scrolling is off so both lists move with the outer ScrollView instead of
        // scrolling on their own.
        recyclerViewRecommend.setNestedScrollingEnabled(false);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the player, title and step images change for the picked video; the
                // recommendation and comment lists still show what was loaded for the first one.
                video = recommendAdapter.getData().get(position);
                setVideoInfo();
            }
        });

        // The player's height is set to 9/16 of its width. When the width is not a positive fixed
        // size (match_parent or wrap_content are negative), it waits for the first layout and
        // reads the measured width, e.g. 1280 px gives a height of 720; the listener removes
        // itself so it runs once.
        final ViewGroup.LayoutParams layoutParams = mNiceVideoPlayer.getLayoutParams();
        if (layoutParams != null && layoutParams.width <= 0) {
            ViewTreeObserver vto = mNiceVideoPlayer.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    layoutParams.height = mNiceVideoPlayer.getMeasuredWidth() * 9 / 16;
                    mNiceVideoPlayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mNiceVideoPlayer.setLayoutParams(layoutParams);
                }
            });
        } else if (layoutParams != null) {
            // A fixed width is used directly; integer division truncates, e.g. 640 gives 360 and
            // 100 gives 56.
            layoutParams.height = layoutParams.width * 9 / 16;
            mNiceVideoPlayer.setLayoutParams(layoutParams);
        }

        recyclerViewComment.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewComment.setNestedScrollingEnabled(false);
        commentAdapter = new CommentAdapter(this, null);
        recyclerViewComment.setAdapter(commentAdapter);

        // The controller's thumbnail gets a black background and centered scaling; setVideoInfo
        // later loads the cover into it and sets the real title.
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
        controller = new TxVideoPlayerController(this);
        controller.setTitle("");
        ImageView thumb = controller.imageView();
        thumb.setBackgroundColor(0xff000000);
        thumb.setScaleType(ImageView.ScaleType.CENTER);
        mNiceVideoPlayer.setController(controller);
        // Built here so collect only has to show the existing dialog.
        initCollectPathDialog();
    }

    @Override
    protected void initData() {
        super.initData();
        videoHelper = new VideoHelper();
        // setVideoInfo dereferences this video and its video attachment, so the intent must carry
        // one.
        video = (Video) getIntent().getSerializableExtra("video");
        fromType = getIntent().getIntExtra("fromType", -1);
        // contentType 4013 takes the organization path: the video is refetched with
        // getOrgVideoInfo, no recommendations are loaded, the comment bar is hidden and comments
        // are not fetched.
        contentType = getIntent().getIntExtra("contentType", -1);
        setVideoInfo();
        if (contentType != 4013)
            getVideoInfo();//获取推荐视频栏目
        else
            getOrgVideoInfo();
        if (contentType != 4013)
            getVideoComments();//获取评论列表
        else llVideoCommentEdit.setVisibility(View.GONE);
    }

    //获取机构视频
    private void getOrgVideoInfo() {
        // The reply's root object becomes a new Video; if parsing throws, video1 stays null and
        // the current video is kept, otherwise it replaces the field and setVideoInfo reloads the
        // player, which may also call selectVideoById again.
        videoHelper.getOrgVideoInfo(video.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Video video1 = null;
                try {
                    JSONObject results = JSONObject.parseObject(response.body());
                    JSONObject root = results.getJSONObject("root");
                    video1 = JSONObject.parseObject(root.toJSONString(), Video.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (video1 != null) {
                    video = video1;
                    setVideoInfo();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Failures are left to the base callback; the video from the intent stays on
                // screen.
                super.onError(response);
            }
        });
    }


    //获取视频栏目信息
    private void getVideoInfo() {
        videoHelper.getVideoInfo(video.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRecommendVideos(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    //设置视频相关信息，包括VideoView
    private void setVideoInfo() {
        // The previous player is released first so that setUp on the new URL does not leave the
        // old video playing.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();//先释放
        tvTitle.setText(video.getTitle());
        // String concatenation turns null keywords into the text "null" after the fixed prefix.
        tvSubTitle.setText("示例艺术 · " + video.getKeywords());

        mNiceVideoPlayer.setUp(video.getVideoAtta().getFileRemotePath(), null);
        controller.setTitle(video.getTitle());
        // The cover is requested at screen width; without a cover attachment the black thumbnail
        // background stays.
        if (video.getCoverAtta() != null)
            Glide.with(this)
                    .load(ImageViewUtils.getAutoImageSizeUrl(video.getCoverAtta().getFileRemotePath(), (int) BasicActivity.SCREEN_WIDTH))
                    .crossFade()
                    .into(controller.imageView());
        // The length shown on the controller comes from VideoUtil reading the remote file path,
        // not from the Video object.
        controller.setLenght(VideoUtil.getVideoDuration(video.getVideoAtta().getFileRemotePath()));
        //fromType 为 2 时不再取视频下的步骤
        if (fromType != 2)
            selectVideoById();
    }

    public void selectVideoById() {
        // requested is compared by reference, so once a recommendation click or getOrgVideoInfo
        // has swapped in another Video the reply is dropped.
        final Video requested = video;
        videoHelper.selectVideoById(video.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A reply for a video that is no longer shown is ignored.
                if (video != requested) return;
                try {
                    JSONObject results = JSONObject.parseObject(response.body());
                    JSONObject json = results.getJSONObject("root");
                    // The server copy replaces video; if parsing throws, video keeps the previous
                    // object and the attachment checks below use it.
                    video = JSONObject.parseObject(json.toJSONString(), Video.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each step image section is shown only when its attachment exists; the thumbnail
                // URL is sized for 80 dp converted to pixels, e.g. 160 px at density 2.
                if (video.getOriginAtta() != null) {
                    String imageUrl;
                    rlArt.setVisibility(View.VISIBLE);
                    try {
                        imageUrl = ImageViewUtils.getAutoImageSizeUrlByWidth(video.getOriginAtta().getFileRemotePath(), DensityUtil.dip2px(VideoPlayActivity.this, 80));
                        ivArt.setImageURI(Uri.parse(imageUrl));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    rlArt.setVisibility(View.GONE);
                }
                if (video.getCompleteAtta() != null) {
                    String imageUrl;
                    rlCArt.setVisibility(View.VISIBLE);
                    try {
                        imageUrl = ImageViewUtils.getAutoImageSizeUrlByWidth(video.getCompleteAtta().getFileRemotePath(), DensityUtil.dip2px(VideoPlayActivity.this, 80));
                        ivCArt.setImageURI(Uri.parse(imageUrl));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    rlCArt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * If parsing fails, videoSets keeps its earlier value (null at first); an empty or null list
     * then throws in the second block, which is caught, so the adapter keeps its old data.
     */
    private void setRecommendVideos(String body) {
        //解析视频数据
        try {
            JSONObject results = JSONObject.parseObject(body);
            JSONArray roots = results.getJSONArray("root");
            videoSets = JSONArray.parseArray(roots.toJSONString(), VideoSet.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("ERROR:", "ERROR TO PARSE DATA!");
        }
        //设置数据
        try {
            recommendAdapter.setNewData(videoSets.get(0).getList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取评论列表
    private void getVideoComments() {
        videoHelper.getVideoComments(
                video,
                new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject results = JSONObject.parseObject(response.body());
                            JSONArray roots = results.getJSONArray("root");
                            // On a parse failure commentsList keeps its earlier value, null the
                            // first time, and that is what setNewData receives.
                            commentsList = JSONArray.parseArray(roots.toJSONString(), Comments.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        commentAdapter.setNewData(commentsList);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                }
        );
    }

    /**
     * rl_art and rl_c_art each open PictureStepDetailActivity with a one-element list under
     * "stepAttachments"; the list is an ArrayList, so the Serializable cast holds.
     */
    @OnClick({R.id.iv_share, R.id.iv_collect, R.id.iv_download, R.id.rl_art, R.id.rl_c_art})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                shareVideo();
                break;
            case R.id.iv_collect:
                collect(); //收藏
                break;
            case R.id.iv_download:
                download();//下载
                break;
            case R.id.rl_art:
                List stepAttachments = new ArrayList<>();
                stepAttachments.add(video.getOriginAtta());
                startActivity(new Intent(this, PictureStepDetailActivity.class)
                        .putExtra("stepAttachments", (Serializable) stepAttachments));
                break;
            case R.id.rl_c_art:
                List attachments = new ArrayList<>();
                attachments.add(video.getCompleteAtta());
                startActivity(new Intent(this, PictureStepDetailActivity.class)
                        .putExtra("stepAttachments", (Serializable) attachments));
                break;
        }
    }

    private void download() {
        // Download only shows a notice; no request is made.
        showToast("该页面资源已不支持下载");
    }


    private void collect() {
        // Without a logged-in member the login screen opens with isThisPage false and nothing else
        // happens.
        if (member == null) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            intent.putExtra("isThisPage", false);
            startActivity(intent);
            return;
        }
        // show is skipped while the dialog is already up, so repeated taps do not reopen it.
        if (collectDialog != null && !collectDialog.isShowing())
            collectDialog.show();
    }

    private void collectVideoToMine() {  //收藏视频到个人
        videoHelper.addCollect(member, video, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The Snackbar is anchored to mContainer, the root layout bound by the ViewBinder.
                Snackbar.make(mContainer, "收藏成功!请到私有文件夹查看", Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Response<String> response) {
                // The toast is shown before the base callback handles the error.
                showToast("收藏失败");
                super.onError(response);
            }
        });
    }

    /**
     * Same flow as collectVideoToMine, but the request goes through collectVideoToOrg and success
     * points the user to the organization.
     */
    private void collectVideoToOrg() { //收藏视频到机构
        videoHelper.collectVideoToOrg(member, video, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Snackbar.make(mContainer, "收藏成功!请到机构中查看", Snackbar.LENGTH_SHORT).show();

            }

            @Override
            public void onError(Response<String> response) {
                showToast("收藏失败");
                super.onError(response);
            }
        });
    }


    private void shareVideo() {
        // Returns before building anything, so no message or module content is staged for a
        // missing video.
        if(video == null) {
            ToastUtil.showToast(VideoPlayActivity.this,"当前内容不支持分享");
            return;
        }
        if(fromCode == CustomMessageBuilder.FROM_COLLECT){
            // This local fromCode shadows the field; it reads contentFromCode, default 1, and
            // stores it on the video only when the page was opened from a collection.
            int fromCode = getIntent().getIntExtra("contentFromCode", 1);
            video.setContentFromCode(fromCode);
        }
        // 构建分享消息
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildVideo(3, fromCode, Collections.singletonList(video)));

        ModuleContent moduleContent = new ModuleContent();
        moduleContent.contentType = 2;
        moduleContent.title = video == null ? "" : video.getTitle();
        // 分享的图片
        String attJson1 = AttachmentBuilder.buildJsonString(AttachmentBuilder.buildImageAttachmentWithVideo(video));
        // thumb and file hold JSON strings built from the video's image and video attachments.
        moduleContent.thumb = attJson1;
        // 分享的文件内容
        String attJson = AttachmentBuilder.buildJsonString(AttachmentBuilder.buildVideoAttachmentWithVideo(video));
        moduleContent.file = attJson;
        ModuleContentBucket.setModuleContent(moduleContent);

        MessageShareChannelsHomeDialog fragment = new MessageShareChannelsHomeDialog();
        Bundle args = new Bundle();
        // The dialog receives hintNav2Chat set to true in its arguments.
        args.putBoolean("hintNav2Chat", true);
        fragment.setArguments(args);
        fragment.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
    }


    @OnClick(R.id.bt_send)
    public void onClick() {
        // Posting needs a member; otherwise the login screen opens, as in collect.
        if (member == null) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            intent.putExtra("isThisPage", false);
            startActivity(intent);
            return;
        }
        String discuss = etComment.getText().toString().trim();
        // Text is trimmed, so a blank or whitespace-only comment sends nothing.
        if (TextUtils.isEmpty(discuss)) return;
        videoHelper.addVideoComments(
                member,
                video,
                discuss,
                0,
                new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // 隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // toggleSoftInput flips the keyboard state; with HIDE_NOT_ALWAYS it hides
                        // a keyboard that was opened implicitly.
                        imm.toggleSoftInput(0,
                                InputMethodManager.HIDE_NOT_ALWAYS);

                        // The new comment is built locally with the current time and member and
                        // inserted at the top, instead of reloading the list from the server; its
                        // text is read again from etComment, which is cleared only afterwards.
                        Comments comments = new Comments();
                        comments.setCreateTime(new Date(System.currentTimeMillis()));
                        comments.setContent(etComment.getText().toString().trim());
                        comments.setMember(member);
                        commentAdapter.addData(0, comments);

                        etComment.setCursorVisible(false);
                        etComment.clearFocus();

                        etComment.setText("");
                    }
                }
        );
    }

    private void initCollectPathDialog() {
        // Item order sets the action: position 0 collects privately, 1 collects to the
        // organization, and 2 only closes the dialog.
        List<String> data = new ArrayList<>();
        data.add("收藏到私有文件夹");
        data.add("收藏到机构");
        data.add("取消");
        RecyclerView dialogView = new RecyclerView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        dialogView.setLayoutManager(manager);
        BottomSheetAdapter adapter = new BottomSheetAdapter(data);
        dialogView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0)
                    collectVideoToMine();
                else if (position == 1)
                    collectVideoToOrg();
                // The dialog is closed after any item, including the cancel entry.
                if (collectDialog.isShowing())
                    collectDialog.dismiss();
            }
        });
        collectDialog = new BottomSheetDialog(this);
        collectDialog.setContentView(dialogView);
    }


    //播放器已处理返回键（如退出全屏）时不关闭页面
    @Override
    public void onBackPressed() {
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released each time the activity stops, e.g. when PictureStepDetailActivity
        // or the login screen opens.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The last shown video, possibly a recommendation or the server copy, is saved under
        // "videoHistory" when the activity is destroyed.
        PrefUtils.putObject(this, "videoHistory", video);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the base handling runs; nothing here reacts to the new configuration.
        super.onConfigurationChanged(newConfig);
    }
}
