/*
 * Plays one recorded school live video and shows its comment thread, with a header for the author,
 * like and comment counts, and a list of other recordings. initData reads recordId and liveHomeId
 * and asks the presenter for details. The presenter calls back into the show* methods.
 * showRecordLiveDetails loads the video, builds or refreshes the header, and then requests the
 * comments. Likes, pins, deletes and new comments are sent through the presenter. The on-screen
 * counters and like state change locally, and commentNum counts comments for the header.
 */
package cn.zenmedor.ipad.modules.school.live.activity;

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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;
import cn.zenmedor.ipad.modules.school.live.adapter.SchoolRecordAdapter;
import cn.zenmedor.ipad.modules.school.live.adapter.SchoolRecordCommentAdapter;
import cn.zenmedor.ipad.modules.school.live.entity.SchoolRecordLive;
import cn.zenmedor.ipad.modules.school.live.presenter.SchoolRecordPresenter;
import cn.zenmedor.ipad.modules.school.live.viewfeatures.SchoolRecordLiveView;
import cn.zenmedor.ipad.util.ActivityStack;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageLoaderUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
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
 * 精彩录播
 */
public class SchoolRecordLiveActivity extends BaseCompatActivity<SchoolRecordPresenter> implements SchoolRecordLiveView,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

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


    private TxVideoPlayerController controller;
    private SchoolRecordCommentAdapter commentAdapter;
    private SchoolRecordAdapter mSchoolRecordAdapter;
    /**
     * Id of the recording now on screen; it changes when another recording is picked from the
     * header list, and every comment request uses it.
     */
    private int recordId = 0;
    private int liveHomeId = 0;
    private DefaultLoadingDialog defaultLoadingDialog;
    /**
     * Request code used when opening the reply screen for a comment.
     */
    private static final int SCHOOL_RECORD = 0x12;

    /**
     * This field and the header views below stay null until the first details response calls
     * initAuthorInfo.
     */
    AppTextView tbReleaseComment;

    View headerInfo;
    AppTextView tvName;
    AppTextView tvLevel;
    AppTextView tvTaThumbs;
    AppTextView tvThumbsUpCount;
    AppTextView tvCommentCount;
    AppTextView tvShare;
    AppTextView tvCollect;
    CircleImageView ivHeader;
    AppTextView tvVideoName;
    AppTextView tvViewCount;
    AppTextView tvCommentTip;
    TextView tvRecodeTitle;
    RecyclerView recordListRecyclerView;
    /**
     * Local comment count, seeded from the details and raised or lowered after publish or delete
     * results.
     */
    int commentNum = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_record_live;
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turns off change animations, so the full notifyDataSetChanged after a like toggle
        // redraws items without cross-fading them.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Starts with no data. showCommentList fills it, and load-more is tied to recyclerView.
        commentAdapter = new SchoolRecordCommentAdapter(this, null);
        commentAdapter.bindToRecyclerView(recyclerView);
        commentAdapter.setItemChildClickListener(new SchoolRecordCommentAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                DynamicComment dynamicComment = commentAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ib_more:
                        PopupMenu menu = new PopupMenu(SchoolRecordLiveActivity.this, view);
                        Menu m = menu.getMenu();
                        // Only the record's author gets menu actions: pin and delete for an
                        // unpinned comment, and unpin for a pinned one (top == 1).
                        if (commentAdapter.isDynamicAuthor()) {
                            if (dynamicComment.top != 1) {
                                m.add("置顶评论");
                                m.add("删除评论");
                            } else {
                                m.add("取消置顶");
                            }
                        }
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // Items are matched by their title text, so these case labels must
                                // stay identical to the titles added above.
                                switch (item.getTitle().toString()) {
                                    case "删除评论":
                                        showDeleteCommentDialog(dynamicComment);
                                        break;
                                    case "置顶评论":
                                        // The loading dialog is created lazily and shared with the
                                        // send action. It is dismissed by errorData or by a
                                        // refreshing showCommentList.
                                        if (defaultLoadingDialog == null) {
                                            defaultLoadingDialog = new DefaultLoadingDialog();
                                        }
                                        defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                                        mPresenter.topComment(dynamicComment.id, recordId);
                                        break;
                                    case "取消置顶":
                                        if (defaultLoadingDialog == null) {
                                            defaultLoadingDialog = new DefaultLoadingDialog();
                                        }
                                        defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                                        mPresenter.cancelTopComment(dynamicComment.id, recordId);
                                        break;
                                }
                                return false;
                            }
                        });
                        menu.show();
                        break;
                    case R.id.tv_praise_num:
                        // The like is toggled at once without waiting for the server. For example,
                        // likeMark "no" with likeNumber 5 sends likeComment and shows 6 with
                        // "yes".
                        if ("yes".equals(dynamicComment.likeMark)) {
                            mPresenter.cancelLikeComment(dynamicComment.id);
                            dynamicComment.likeMark = "no";
                            dynamicComment.likeNumber -= 1;
                        } else {
                            mPresenter.likeComment(dynamicComment.id);
                            dynamicComment.likeMark = "yes";
                            dynamicComment.likeNumber += 1;
                        }
                        commentAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    /**
     * Warns that replies go with the comment. Confirming sends the delete and removes the comment
     * from the list at once. The counter is adjusted only when showDeleteCommentResult reports
     * success.
     */
    private void showDeleteCommentDialog(DynamicComment dynamicComment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("评论删除后,该评论下的回复也会一起删除");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.deleteDynamic(dynamicComment.id);
                commentAdapter.getData().remove(dynamicComment);
                commentAdapter.notifyDataSetChanged();
            }
        }).setNegativeButton("取消", null).show();
    }

    @Override
    protected void initData() {
        // Both ids default to 0 when the extras are absent.
        recordId = getIntent().getIntExtra("recordId", 0);
        liveHomeId = getIntent().getIntExtra("liveHomeId", 0);
        mPresenter = new SchoolRecordPresenter(this);
        mPresenter.getSchoolRecordDetails(recordId);

    }

    /**
     * Requires commentAdapter to exist already, because the header is attached to it. Fills the
     * header from the loaded record and wires its like, comment, list and recording-pick actions.
     */
    private void initAuthorInfo(SchoolRecordLive content) {
        // The header is inflated and added at adapter position 0 only once. Later calls reuse the
        // same views and just refresh their contents.
        if (headerInfo == null) {
            headerInfo = View.inflate(this, R.layout.layout_record_live_head, null);
            commentAdapter.addHeaderView(headerInfo, 0);
            recordListRecyclerView = headerInfo.findViewById(R.id.recycler_view_record);
            tvName = headerInfo.findViewById(R.id.tv_name);
            tvLevel = headerInfo.findViewById(R.id.tv_level);
            tvRecodeTitle = headerInfo.findViewById(R.id.tv_recode_title);
            tvTaThumbs = headerInfo.findViewById(R.id.tv_ta_thumbs);
            tvThumbsUpCount = headerInfo.findViewById(R.id.tv_thumbs_up);
            tvCommentCount = headerInfo.findViewById(R.id.tv_comment);
            tvShare = headerInfo.findViewById(R.id.tv_share);
            tvCollect = headerInfo.findViewById(R.id.tv_collect);
            ivHeader = headerInfo.findViewById(R.id.iv_head_author);
            tvVideoName = headerInfo.findViewById(R.id.tv_video_name);
            tvViewCount = headerInfo.findViewById(R.id.tv_play_count);
            tbReleaseComment = headerInfo.findViewById(R.id.tb_release_comment);
            tvCommentTip = headerInfo.findViewById(R.id.tv_comment_tip);
            recordListRecyclerView.setLayoutManager(new LinearLayoutManager(SchoolRecordLiveActivity.this));
            mSchoolRecordAdapter = new SchoolRecordAdapter(this, null);
            mSchoolRecordAdapter.bindToRecyclerView(recordListRecyclerView);
        }
        if (content.member != null) {
            // An empty trueName falls back to a placeholder name.
            tvName.setText(TextUtils.isEmpty(content.member.trueName) ? "佚名" : content.member.trueName);
            ImageLoaderUtil.displayImage(this, ivHeader, content.member.headPic, ImageLoaderUtil.getHeadImageOption());
            if (content.member.role != null) {
                // Role id 1 shows the role name, or a default teacher label when null. Role id 2
                // shows the class name, or a student label when empty. Other ids leave tvLevel
                // unchanged.
                if (content.member.role.getId() == 1) {
                    tvLevel.setText(content.member.role.getRoleName() == null ? "老师" : content.member.role.getRoleName());
                }
                if (content.member.role.getId() == 2) {
                    if (!TextUtils.isEmpty(content.member.className)) {
                        tvLevel.setText(content.member.className);
                    } else {
                        tvLevel.setText("学生");
                    }
                }
            }
        }
        tvThumbsUpCount.setText(String.valueOf(content.likeNumber));
        // The header counter and commentNum both start from the server's commentNumber.
        commentNum = content.commentNumber;
        tvCommentCount.setText(String.valueOf(content.commentNumber));
        tvViewCount.setText(String.valueOf(content.viewNumber));
        tvVideoName.setText(TextUtils.isEmpty(content.title) ? "视频" : content.title);
        setLikeMaker(content);
        // Listeners are set again on every call so that they capture the content object of the
        // latest details response.
        tbReleaseComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the hidden input bar, focuses the edit text and asks for the soft
                // keyboard. It does nothing while the bar is already visible.
                if (containerInput.getVisibility() == View.GONE) {
                    containerInput.setVisibility(View.VISIBLE);
                    etComment.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(etComment, 0);
                    }
                }
            }
        });
        // Same optimistic toggle as the comment like, applied to the record. It updates the
        // counter, the icon and the tvTaThumbs label together.
        tvThumbsUpCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("yes".equals(content.likeMark)) {
                    mPresenter.cancelLikeContent(content.id);
                    content.likeMark = "no";
                    content.likeNumber -= 1;
                } else {
                    mPresenter.likeContent(content.id);
                    content.likeMark = "yes";
                    content.likeNumber += 1;
                }
                setLikeMaker(content);
                tvTaThumbs.setText("yes".equals(content.likeMark) ? "已点赞" : "为ta点赞");
            }
        });

        // Performs the same toggle as the thumbs-up counter, so either view flips the record's
        // like state.
        tvTaThumbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("yes".equals(content.likeMark)) {
                    mPresenter.cancelLikeContent(content.id);
                    content.likeMark = "no";
                    content.likeNumber -= 1;
                } else {
                    mPresenter.likeContent(content.id);
                    content.likeMark = "yes";
                    content.likeNumber += 1;
                }
                setLikeMaker(content);
                tvTaThumbs.setText("yes".equals(content.likeMark) ? "已点赞" : "为ta点赞");
            }
        });

        // Opens the recording list for the current liveHomeId, finishing any list screen of that
        // class first.
        tvRecodeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.finish(SchoolRecordLiveListActivity.class);
                startActivity(new Intent(SchoolRecordLiveActivity.this, SchoolRecordLiveListActivity.class)
                        .putExtra("liveHomeId", liveHomeId));
            }
        });
        tvCommentTip.setText(String.format("%s%s", "评论 ", String.valueOf(content.commentNumber)));
        tvTaThumbs.setText("yes".equals(content.likeMark) ? "已点赞" : "为ta点赞");
        // The list of other recordings is fetched again each time details load, because liveHomeId
        // may have changed.
        mPresenter.getRecordLiveList(liveHomeId);
        // Picking a recording switches both ids and reloads the details. That runs this method and
        // the comment fetch again. The scroll to 0 brings the header with the new video info back
        // into view.
        mSchoolRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SchoolRecordLive recordLive = mSchoolRecordAdapter.getItem(position);
                recordId = recordLive.id;
                liveHomeId = recordLive.liveHomeId;
                mPresenter.getSchoolRecordDetails(recordId);
                try {
                    recyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the like count and picks the icon and text colour from likeMark: orange for "yes", gray
     * for anything else.
     */
    private void setLikeMaker(SchoolRecordLive content) {
        tvThumbsUpCount.setText(String.valueOf(content.likeNumber));
        Drawable topDrawable = "yes".equals(content.likeMark) ?
                BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_thumbs_up_orange) :
                BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_gray_thumbs_up);// 此为左边
        tvThumbsUpCount.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null); // 设置左图标
        tvThumbsUpCount.setTextColor("yes".equals(content.likeMark) ?
                ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextOrange1) :
                ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextSubtitle));
    }

    /**
     * A null record is ignored. Otherwise the video comes first, then the header, which creates it
     * on first use. The author flag is set before comments are requested so the comment menus are
     * correct.
     */
    @Override
    public void showRecordLiveDetails(SchoolRecordLive schoolRecordLive) {
        if (schoolRecordLive != null) {
            initVideoDetails(schoolRecordLive);
            initAuthorInfo(schoolRecordLive);
            // The author check compares the logged-in member id with the record's memberId.
            commentAdapter.setDynamicAuthor(MemberInfo.getInstance().getId() == schoolRecordLive.memberId);
            mPresenter.findCommentList(schoolRecordLive.id, false, false);
        }
    }

    private void initVideoDetails(SchoolRecordLive schoolRecordLive) {
        // Any playing video is released before the player is set up with the new URL.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();

        // A null remote path becomes an empty URL.
        String url = schoolRecordLive.videoAtta.fileRemotePath != null ? schoolRecordLive.videoAtta.fileRemotePath : "";
        niceVideoPlayer.setUp(url, null);
        // The controller is built once and reused. Its share button is hidden, and its cover image
        // is centred.
        if (controller == null) {
            controller = new TxVideoPlayerController(this);
            controller.findViewById(R.id.share).setVisibility(View.GONE);
            controller.imageView().setScaleType(ImageView.ScaleType.CENTER);
            niceVideoPlayer.setController(controller);
        }
        controller.imageView().setBackgroundColor(Color.BLACK);
        String coverUrl = "";
        // When the cover path contains either of the two listed host strings, a width-sized URL is
        // requested for the display width. Other paths are used as they are. Without an attachment
        // no cover is loaded and the black background stays.
        if (schoolRecordLive.attachment != null) {
            boolean isZenmedorResource = schoolRecordLive.attachment.getFileRemotePath().contains("test.media-host.example")
                    || schoolRecordLive.attachment.getFileRemotePath().contains("pic.media-host.example") ? true : false;
            coverUrl = isZenmedorResource ? ImageUrlUtils.getImageUrlWithWidth(schoolRecordLive.attachment.getFileRemotePath(),
                    DensityUtil.getDisplayWidthPixels()) : schoolRecordLive.attachment.getFileRemotePath();
        }
        if (schoolRecordLive.attachment != null)
            Glide.with(this).load(coverUrl).placeholder(Color.BLACK).into(controller.imageView());
        VideoUtil.setVideoDuration(url, controller);
    }

    /**
     * Pages hold 20 comments. A page with fewer than 20, for example 15, marks the end so no
     * further load-more fires. An empty or null page also ends loading.
     */
    @Override
    public void showCommentList(List<DynamicComment> comments, boolean isLoadMore, boolean isRefresh) {
        if (isLoadMore) {
            commentAdapter.loadMoreComplete();
            if (comments != null && comments.size() > 0) {
                commentAdapter.addData(comments);
                if (comments.size() < 20) commentAdapter.loadMoreEnd();
            } else {
                commentAdapter.loadMoreEnd();
            }
        } else {
            // A non-load-more call replaces the whole list with the first page.
            commentAdapter.setNewData(comments);
            if (comments == null || comments.size() < 20) commentAdapter.loadMoreEnd();
            if (isRefresh) {
                if (defaultLoadingDialog != null)
                    defaultLoadingDialog.dismiss();

                try {
                    // Scrolls to position 1 because the header occupies position 0, so the first
                    // comment lands at the top.
                    recyclerView.scrollToPosition(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * On success only the counters change. The new comment itself appears only if the comment list
     * is fetched again.
     */
    @Override
    public void showReleaseCommentResult(boolean isSuccess) {
        showToast(isSuccess ? "发布评论成功" : "发布评论失败");
        if (isSuccess) {
            commentNum += 1;
            tvCommentCount.setText(String.valueOf(commentNum));
            tvCommentTip.setText(String.format("%s%s", "评论 ", String.valueOf(commentNum)));
        }
    }

    /**
     * A failed page load is reported to the adapter so the user can retry loading more, and any
     * loading dialog is closed.
     */
    @Override
    public void errorData(String message, boolean isLoadMoreComment) {
        super.errorData(message, isLoadMoreComment);

        if (isLoadMoreComment) commentAdapter.loadMoreFail();
        if (defaultLoadingDialog != null) defaultLoadingDialog.dismiss();
    }

    @Override
    public void showTopCommentResult(boolean top, boolean isSuccess) {
        if (top) {
            showToast(isSuccess ? "已置顶评论" : "置顶评论失败");
        } else {
            showToast(isSuccess ? "已取消评论置顶" : "取消评论置顶失败");
        }
    }

    /**
     * Shows nothing on failure. On success the header counters drop by one, matching the earlier
     * local removal.
     */
    @Override
    public void showDeleteCommentResult(boolean isSuccess, String message) {
        if (isSuccess) {
            commentNum -= 1;
            tvCommentCount.setText(String.valueOf(commentNum));
            tvCommentTip.setText(String.format("%s%s", "评论 ", String.valueOf(commentNum)));
        }
    }

    /**
     * The "more recordings" title is hidden when no other recordings come back.
     */
    @Override
    public void showRecordLiveList(List<SchoolRecordLive> schoolRecordLives) {
        if (schoolRecordLives != null && schoolRecordLives.size() > 0) {
            mSchoolRecordAdapter.setNewData(schoolRecordLives);
            tvRecodeTitle.setVisibility(View.VISIBLE);
        } else {
            tvRecodeTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the reply screen for the tapped comment, passing the comment and the current recordId.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicComment item = commentAdapter.getItem(position);
        startActivityForResult(new Intent(this, SchoolRecordCommentChildActivity.class)
                .putExtra("dynamicComment", item)
                .putExtra("recordId", recordId), SCHOOL_RECORD);
    }

    /**
     * Requests the next comment page for the current recording.
     */
    @Override
    public void onLoadMoreRequested() {
        mPresenter.findCommentList(recordId, true, false);
    }

    @OnClick({R.id.iv_back, R.id.tb_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tb_send:
                // Blank or whitespace-only input is rejected with a toast and sends nothing.
                String trim = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    showToast("还没有输入要发送的内容!");
                    return;
                }
                // The input bar is hidden and cleared before sending, and the loading dialog
                // covers the request.
                containerInput.setVisibility(View.GONE);
                etComment.clearFocus();
                hideSoftInputFromWindow();
                if (defaultLoadingDialog == null) {
                    defaultLoadingDialog = new DefaultLoadingDialog();
                }
                etComment.setText("");
                defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                mPresenter.releaseComment(trim, recordId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first comment page is reloaded when the returned result code equals SCHOOL_RECORD.
        switch (resultCode) {
            case SCHOOL_RECORD:
                mPresenter.findCommentList(recordId, false, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // If the player manager reports that it handled the back press, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the video player whenever the activity stops, so playback does not go on while
        // the screen is not visible.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
