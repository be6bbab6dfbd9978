/*
 * Shows one video with an author header and a paged comment list, and lets the user like the
 * video, write comments, and pin, unpin, report or delete them. initData reads the content id from
 * the intent and asks the presenter for details. showVideoDetails then sets up the player and
 * header and requests the first comment page, and that page and later ones arrive through
 * showDynamicCommentList. Likes and deletions change the local objects and redraw at once while
 * the presenter is told of the change. The loading dialog shown for pin, unpin and send is
 * dismissed only by a pull-refresh comment result or by errorData.
 */
package cn.zenmedor.ipad.modules.video.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.mine.dynamic.activity.DynamicCommentChildActivity;
import cn.zenmedor.ipad.modules.mine.dynamic.adapter.DynamicCommentAdapter;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;
import cn.zenmedor.ipad.modules.video.entity.VideoDetailsEntity;
import cn.zenmedor.ipad.modules.video.presenter.VideoDetailsPresenter;
import cn.zenmedor.ipad.modules.video.viewfeatures.VideoDetailsView;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageLoaderUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.VideoUtil;
import cn.zenmedor.ipad.video.NiceVideoPlayer;
import cn.zenmedor.ipad.video.NiceVideoPlayerManager;
import cn.zenmedor.ipad.video.TxVideoPlayerController;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.DefaultLoadingDialog;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Registers itself as the adapter's row-click and load-more listener, so those adapter events come
 * back to onItemClick and onLoadMoreRequested.
 */
public class VideoDetailsActivity extends BaseCompatActivity<VideoDetailsPresenter> implements VideoDetailsView
        , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_comment)
    AppEditTextView etComment;
    @Bind(R.id.tb_send)
    AppTextView tbSend;
    @Bind(R.id.container_input)
    ConstraintLayout containerInput;

    /**
     * Created in initView with no data; the header and the comment pages are added to it later.
     */
    DynamicCommentAdapter commentAdapter;

    /**
     * Built on the first initVideoDetails call and reused; later calls only restyle and reload its
     * cover image.
     */
    private TxVideoPlayerController controller;
    /**
     * Holds the last non-null details passed to showVideoDetails.
     */
    VideoDetailsEntity content;
    /**
     * Read from the "contentId" intent extra, 0 when absent; used when sending, pinning and paging
     * comments and when opening replies.
     */
    int contentId;
    /**
     * Inflated once; initAuthorInfo looks its child views up again on every call.
     */
    View headerInfo;
    AppTextView tvName;
    AppTextView tbReleaseComment;
    AppTextView tvCommentTip;
    AppTextView tvVideoName;
    AppTextView tvCollect;
    AppTextView tvShare;
    AppTextView tvThumbsUpCount;
    AppTextView tvCommentCount;
    AppTextView tvLevel;
    AppTextView tvTaThumbs;
    CircleImageView ivHeader;
    /**
     * Created lazily by the first action that needs it and then reused, so a single dialog
     * instance is shown and dismissed.
     */
    private DefaultLoadingDialog defaultLoadingDialog;

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turning off change animations stops each notifyDataSetChanged after a like from
        // cross-fading the rows.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        commentAdapter = new DynamicCommentAdapter(this, null);
        commentAdapter.bindToRecyclerView(recyclerView);
        commentAdapter.setItemChildClickListener(new DynamicCommentAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Both branches below read this row's comment, and the like branch changes it in
                // place.
                DynamicComment dynamicComment = commentAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ib_more:
                        PopupMenu popupMenu = new PopupMenu(VideoDetailsActivity.this, view);
                        Menu menu = popupMenu.getMenu();
                        // Pin options appear only when showVideoDetails found that the viewer
                        // wrote the video; top equal to 1 marks a pinned comment, which is offered
                        // unpinning instead.
                        if (commentAdapter.isDynamicAuthor()) {
                            if (dynamicComment.top != 1) {
                                menu.add("置顶评论");
                            } else {
                                menu.add("取消置顶");
                            }
                        }
                        // Delete is offered to the comment's own author or to a member whose role
                        // id is 1; report is added for everyone.
                        if (dynamicComment.member.id == MemberInfo.getInstance().getId() || MemberInfo.getInstance().getRoleId() == 1) {
                            menu.add("删除");
                        }
                        menu.add("举报");
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                String title = item.getTitle().toString();
                                // Items are matched by their title text, so a title changed in
                                // menu.add must be changed in the matching case as well, or the
                                // tap does nothing.
                                switch (title) {
                                    case "置顶评论":
                                        if (defaultLoadingDialog == null) {
                                            defaultLoadingDialog = new DefaultLoadingDialog();
                                        }
                                        defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                                        // The dialog is shown before the request;
                                        // showTopCommentResult does not close it, only errorData
                                        // or a pull-refresh result does.
                                        mPresenter.topComment(dynamicComment.id, contentId);
                                        break;
                                    case "取消置顶":
                                        if (defaultLoadingDialog == null) {
                                            defaultLoadingDialog = new DefaultLoadingDialog();
                                        }
                                        defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                                        mPresenter.cancelTopComment(dynamicComment.id, contentId);
                                        break;
                                    case "删除":
                                        showDeleteCommentDialog(dynamicComment);
                                        break;
                                    case "举报":
                                        mPresenter.reportComment(dynamicComment.id);
                                        break;
                                }
                                return false;
                            }
                        });
                        popupMenu.show();
                        break;
                    case R.id.tv_praise_num:
                        // likeMark "yes" means liked; any other value, null included, counts as
                        // not liked. For example, "yes" with 5 likes becomes "no" with 4, and the
                        // row redraws without waiting for the server.
                        if ("yes".equals(dynamicComment.likeMark)) {
                            mPresenter.cancelLikeComment(dynamicComment.id);
                            dynamicComment.likeMark = "no";
                            dynamicComment.likeNumber--;
                        } else {
                            mPresenter.likeComment(dynamicComment.id);
                            dynamicComment.likeMark = "yes";
                            dynamicComment.likeNumber++;
                        }
                        commentAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        contentId = getIntent().getIntExtra("contentId", 0);
        // The callbacks set up in initView call mPresenter, which is assigned only here.
        mPresenter = new VideoDetailsPresenter(this);
        mPresenter.getVideoDetails(contentId, MemberInfo.getInstance().getId());
    }

    @Override
    public void showVideoDetails(VideoDetailsEntity videoDetails) {
        // Null details leave the screen empty and no comment request is made.
        if (videoDetails != null) {
            initVideoDetails(videoDetails);
            initAuthorInfo(videoDetails);
            this.content = videoDetails;
            // True only when the viewer's id equals the author's id; with no author member it is
            // false, which hides the pin options.
            commentAdapter.setDynamicAuthor(videoDetails.member != null && MemberInfo.getInstance().getId() == videoDetails.member.id);
            // The first page uses loadMore false and pullRefresh false, so the list is replaced
            // but the dialog and scroll position are left alone.
            mPresenter.findCommentList(videoDetails.id, false, false);
        }
    }

    @Override
    public void showVideoComments(List<DynamicComment> videoComments) {
    }

    @Override
    public void showDynamicCommentList(List<DynamicComment> commentList, boolean loadMore, boolean pullRefresh) {
        // A page is treated as full at 20 items. With 20 items, loading more stays on; with 13,
        // they are appended and loadMoreEnd stops further requests; an empty or null page also
        // ends paging.
        if (loadMore) {
            commentAdapter.loadMoreComplete();
            if (commentList != null && commentList.size() > 0) {
                commentAdapter.addData(commentList);
                if (commentList.size() < 20) {
                    commentAdapter.loadMoreEnd();
                }
            } else {
                commentAdapter.loadMoreEnd();
            }
        } else {
            //下拉刷新
            commentAdapter.setNewData(commentList);
            // A first page that is null or shorter than 20 ends paging at once, so a video with 7
            // comments never calls onLoadMoreRequested.
            if (commentList == null || commentList.size() < 20) {
                commentAdapter.loadMoreEnd();
            }
            // Only pull-refresh results close the loading dialog here and jump back to the top
            // row; a failed scroll is logged rather than thrown.
            if (pullRefresh) {
                if (defaultLoadingDialog != null) {
                    defaultLoadingDialog.dismiss();
                }
                try {
                    recyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showReleaseCommentResult(boolean result) {
        showToast(result ? "发布评论成功" : "发布评论失败");
    }

    @Override
    public void showTopCommentResult(boolean add, boolean result) {
        if (add) {
            showToast(result ? "已置顶评论" : "置顶评论失败");
        } else {
            showToast(result ? "已取消评论置顶" : "取消评论置顶失败");
        }
    }

    @Override
    public void showReportCommentResult(boolean result) {
        // The result flag is ignored; the same message shows whether the report succeeded or not.
        showToast(getResources().getString(R.string.report_tips));
    }

    /**
     * 初始化视频数据
     *
     * @param videoDetails
     */
    private void initVideoDetails(VideoDetailsEntity videoDetails) {
        // Releases the player the manager currently holds before the new address is set on this
        // one.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        // Details without a link attachment give setUp an empty address.
        String videoUrl = videoDetails.linkAttachment != null ? videoDetails.linkAttachment.getFileRemotePath() : "";
        niceVideoPlayer.setUp(videoUrl, null);
        if (controller == null) {
            controller = new TxVideoPlayerController(this);

            // The share control is hidden and the cover is centered only once, when the controller
            // is first built.
            controller.findViewById(R.id.share).setVisibility(View.GONE);
            controller.imageView().setScaleType(ImageView.ScaleType.CENTER);

            niceVideoPlayer.setController(controller);
        }
        // Together with the black Glide placeholder, this keeps the cover area black while the
        // image loads or when the video has no cover attachment.
        controller.imageView().setBackgroundColor(Color.BLACK);
        if (videoDetails.attachment != null) {
            // The cover address is requested for a width of 400 dp converted to pixels for this
            // screen.
            Glide.with(this)
                    .load(ImageViewUtils.getAutoImageSizeUrl(videoDetails.attachment.getFileRemotePath(),
                            DensityUtil.dip2px(this, 400))).placeholder(Color.BLACK)
                    .into(controller.imageView());
        }

        // Receives the same address given to the player, which may be empty.
        VideoUtil.setVideoDuration(videoUrl, controller);
    }

    private void initAuthorInfo(final VideoDetailsEntity videoDetails) {
        if (headerInfo == null) {
            headerInfo = View.inflate(this, R.layout.layout_video_details_header_info, null);
        }
        // Inserted at index 0, so the author block sits above the comment rows.
        commentAdapter.addHeaderView(headerInfo, 0);

        //初始化数据
        tvName = headerInfo.findViewById(R.id.tv_name);
        tvLevel = headerInfo.findViewById(R.id.tv_level);
        tvTaThumbs = headerInfo.findViewById(R.id.tv_ta_thumbs);
        tvThumbsUpCount = headerInfo.findViewById(R.id.tv_thumbs_up);
        tvCommentCount = headerInfo.findViewById(R.id.tv_comment);
        tvShare = headerInfo.findViewById(R.id.tv_share);
        tvCollect = headerInfo.findViewById(R.id.tv_collect);
        ivHeader = headerInfo.findViewById(R.id.iv_head_author);
        tvVideoName = headerInfo.findViewById(R.id.tv_video_name);
        tbReleaseComment = headerInfo.findViewById(R.id.tb_release_comment);
        tvCommentTip = headerInfo.findViewById(R.id.tv_comment_tip);
        // Without an author member, the name, level and avatar views keep their layout defaults;
        // an empty trueName falls back to the placeholder name.
        if (videoDetails.member != null) {
            tvName.setText(TextUtils.isEmpty(videoDetails.member.trueName) ? "佚名" : videoDetails.member.trueName);
            tvLevel.setText(String.valueOf(videoDetails.member.userName));
            if (videoDetails.member.headPic != null) {
                ImageLoaderUtil.displayImage(this, ivHeader, videoDetails.member.headPic, ImageLoaderUtil.getHeadImageOption());
            }
        }
        tvThumbsUpCount.setText(String.valueOf(videoDetails.likeNumber));
        tvCommentCount.setText(String.valueOf(videoDetails.commentNumber));
        tvShare.setText(String.valueOf(videoDetails.shareNumber));
        tvCollect.setText(String.valueOf(videoDetails.collectionNumber));
        tvVideoName.setText(TextUtils.isEmpty(videoDetails.title) ? "视频" : videoDetails.title);
        MemberInfo.getInstance().getHeadPic();

        // Also rewrites the like count, so the text set on the line above is repeated with the
        // same value.
        setLikeMaker(videoDetails);

        tbReleaseComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the input when it is hidden. Focus is requested first because the
                // soft keyboard attaches to the focused view.
                if (containerInput.getVisibility() == View.GONE) {
                    containerInput.setVisibility(View.VISIBLE);

                    etComment.requestFocus();//强制获取焦点
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(etComment, 0);
                    }
                }
            }
        });

        // This listener and the one on tvTaThumbs toggle the same captured details object, so the
        // count, icon and label stay in step. For example, "no" with 9 likes becomes "yes" with
        // 10, an orange icon and the liked label.
        tvThumbsUpCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("yes".equals(videoDetails.likeMark)) {
                    mPresenter.cancelLikeContent(videoDetails.id);
                    videoDetails.likeMark = "no";
                    videoDetails.likeNumber--;
                } else {
                    mPresenter.likeContent(videoDetails.id);
                    videoDetails.likeMark = "yes";
                    videoDetails.likeNumber++;
                }
                setLikeMaker(videoDetails);
                tvTaThumbs.setText("yes".equals(videoDetails.likeMark) ? "已点赞" : "为ta点赞");
            }
        });

        tvTaThumbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("yes".equals(videoDetails.likeMark)) {
                    mPresenter.cancelLikeContent(videoDetails.id);
                    videoDetails.likeMark = "no";
                    videoDetails.likeNumber--;
                } else {
                    mPresenter.likeContent(videoDetails.id);
                    videoDetails.likeMark = "yes";
                    videoDetails.likeNumber++;
                }
                setLikeMaker(videoDetails);
                tvTaThumbs.setText("yes".equals(videoDetails.likeMark) ? "已点赞" : "为ta点赞");
            }
        });
        tvCommentTip.setText(String.format("%s%s", "评论 ", String.valueOf(videoDetails.commentNumber)));
        // Initial label, matching the text the two like listeners set after each toggle.
        tvTaThumbs.setText("yes".equals(videoDetails.likeMark) ? "已点赞" : "为ta点赞");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen releases the shared player, so playback does not continue in the
        // background.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void errorData(String msg, boolean loadMore) {
        // A failed page marks the load-more footer as failed, so the user can retry, and any open
        // loading dialog is closed so it does not stay on screen after an error.
        super.errorData(msg, loadMore);
        if (loadMore) {
            commentAdapter.loadMoreFail();
        }
        if (defaultLoadingDialog != null) {
            defaultLoadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The player manager handles back first; when it returns true the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        boolean res;
        // On a press outside the visible input, the keyboard and input bar are hidden and the
        // event is consumed, so the tap does not also reach the view beneath it.
        if (action == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(containerInput, event)) {
                hideSoftInputFromWindow();
                containerInput.setVisibility(View.GONE);
                etComment.clearFocus();
                return true;
            }
            return super.dispatchTouchEvent(event);
        }
        // Other actions take the usual path: window views first, then onTouchEvent when none of
        // them consumed the event.
        if (getWindow().superDispatchTouchEvent(event)) {
            res = true;
        } else {
            res = onTouchEvent(event);
        }
        return res;
    }

    /**
     * Returns true only when v is visible and the touch lies outside its bounds in window
     * coordinates. For example, a bar at left 0, top 600, 800 wide and 100 high spans x 0 to 800
     * and y 600 to 700: a touch at (400, 650) gives false, while one at (400, 300) gives true. The
     * comparisons are strict, so a touch exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean res = false;
        if (v != null && (v.getVisibility() == View.VISIBLE)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            res = !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return res;
    }

    /**
     * Shows the current count with the orange icon and color when likeMark is "yes", and the gray
     * icon with subtitle color otherwise.
     */
    private void setLikeMaker(VideoDetailsEntity videoDetails) {
        tvThumbsUpCount.setText(String.valueOf(videoDetails.likeNumber));
        Drawable stateChecked = "yes".equals(videoDetails.likeMark) ?
                BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_thumbs_up_orange) :
                BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_gray_thumbs_up);
        tvThumbsUpCount.setCompoundDrawablesWithIntrinsicBounds(stateChecked, null, null, null);
        tvThumbsUpCount.setTextColor("yes".equals(videoDetails.likeMark) ? ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextOrange1) : ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextSubtitle));
    }

    @OnClick({R.id.iv_back, R.id.tb_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tb_send:
                // Text is trimmed, so input of only spaces is rejected with a toast and the input
                // stays open.
                String commentValues = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(commentValues)) {
                    showToast("还没有输入要发送的内容!");
                    return;
                }
                // The input is hidden and cleared before the request, so the typed text survives
                // only in commentValues.
                containerInput.setVisibility(View.GONE);
                etComment.clearFocus();
                hideSoftInputFromWindow();

                if (defaultLoadingDialog == null) {
                    defaultLoadingDialog = new DefaultLoadingDialog();
                }
                etComment.setText("");
                defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                // The comment goes to the id from the intent, not to the id in the loaded details.
                mPresenter.releaseComment(commentValues, contentId);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the reply screen with the tapped comment and the content id.
        DynamicComment dynamicComment = commentAdapter.getItem(position);
        startActivity(new Intent(this, DynamicCommentChildActivity.class).putExtra("dynamicComment", dynamicComment).putExtra("dynamicId", contentId));
    }

    /**
     * On confirmation the presenter is told and the comment is removed from the local list at
     * once; cancel only closes the dialog.
     */
    private void showDeleteCommentDialog(final DynamicComment dynamicComment) {
        AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this);
        confirmDialog.setTitle("提示");
        confirmDialog.setMessage("评论删除后,该评论下的回复也会一起删除");
        confirmDialog.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.removeComment(dynamicComment);
                // List.remove(Object) removes the first element equal to this comment and leaves
                // the list unchanged if there is none.
                commentAdapter.getData().remove(dynamicComment);
                commentAdapter.notifyDataSetChanged();
            }
        }).setNegativeButton("取消", null).show();
    }

    @Override
    public void onLoadMoreRequested() {
        // loadMore true sends the result to the append branch of showDynamicCommentList; the
        // request uses the id from the intent.
        mPresenter.findCommentList(contentId, true, false);
    }
}
