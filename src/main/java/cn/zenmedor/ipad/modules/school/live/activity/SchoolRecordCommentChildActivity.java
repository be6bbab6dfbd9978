/*
 * Shows one replay comment with its replies and lets the user reply or like. initData reads the
 * comment and recordId and shows the comment. Only when both are present does it create the
 * presenter and load the first page of replies. The adapter's load-more asks for later pages, and
 * every page comes back through showDynamicCommentList. Replies are written in the bottom input
 * box, with the target held in commentMemberId. Sending sets isComment, so leaving the screen sets
 * a result code.
 */
package cn.zenmedor.ipad.modules.school.live.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.mine.dynamic.adapter.DynamicCommentChildAdapter;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;
import cn.zenmedor.ipad.modules.school.live.presenter.SchoolRecordCommentChildPresenter;
import cn.zenmedor.ipad.modules.school.live.viewfeatures.SchoolRecordCommentChildView;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.DefaultLoadingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 直播回放一级评论下的回复列表（extra dynamicComment 为该评论，recordId 为回放）：回复、点赞，
 * 发过评论后返回时以 SCHOOL_RECORD 通知回放页刷新评论
 */
public class SchoolRecordCommentChildActivity extends BaseCompatActivity<SchoolRecordCommentChildPresenter> implements SchoolRecordCommentChildView
        , BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 回放页 SchoolRecordLiveActivity 收到这个结果码时重新取评论
     */
    private static final int SCHOOL_RECORD = 0x12;

    @Bind(R.id.ib_more)
    ImageView ibMore;
    @Bind(R.id.iv_head_author)
    SimpleDraweeView ivHeadAuthor;
    @Bind(R.id.tv_author_name)
    AppTextView tvAuthorName;
    @Bind(R.id.tv_time)
    AppTextView tvTime;
    @Bind(R.id.tv_content)
    AppTextView tvContent;
    @Bind(R.id.tv_comment)
    AppTextView tvComment;
    @Bind(R.id.iv_head_author_mine)
    SimpleDraweeView ivHeadAuthorMine;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.content_container)
    LinearLayout contentContainer;
    @Bind(R.id.et_comment)
    AppEditTextView etComment;
    @Bind(R.id.container_input)
    ConstraintLayout containerInput;

    DynamicCommentChildAdapter commentChildAdapter;
    DynamicComment dynamicComment;
    int recordId;
    DefaultLoadingDialog defaultLoadingDialog;
    /**
     * This is the member being replied to. It is 0 for a reply to the top comment itself, or the
     * member id of a tapped reply.
     */
    int commentMemberId;
    /**
     * Set once a reply is sent, whatever the outcome, and read only by onBackPressed.
     */
    private boolean isComment = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_comment_child;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        recyclerView.setNestedScrollingEnabled(false);

        commentChildAdapter = new DynamicCommentChildAdapter(this, null);
        commentChildAdapter.bindToRecyclerView(recyclerView);
        commentChildAdapter.setOnLoadMoreListener(this, recyclerView);
        commentChildAdapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicComment comment = commentChildAdapter.getItem(position);
            // A tapped reply becomes the target: its member id goes to the send call and its
            // author's name goes into the hint.
            commentMemberId = comment.memberId;
            etComment.setText("");
            etComment.setHint(String.format("%s%s", "回复:", comment.member != null ? comment.member.getName() : ""));
            // Focus and the keyboard are only requested when the box was hidden. If it is already
            // open, only the text and hint change.
            if (containerInput.getVisibility() == View.GONE) {
                containerInput.setVisibility(View.VISIBLE);
                etComment.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(etComment, 0);
                }
            }
        });
        commentChildAdapter.setItemChildClickListener(new DynamicCommentChildAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_praise_num:
                        DynamicComment comment = commentChildAdapter.getItem(position);
                        // The like flips locally without waiting for the server. "yes" becomes
                        // "no" with the count down by one; anything else becomes "yes" with the
                        // count up by one.
                        if ("yes".equals(comment.likeMark)) {
                            mPresenter.cancelLikeComment(comment.id);
                            comment.likeMark = "no";
                            comment.likeNumber--;
                        } else {
                            mPresenter.likeComment(comment.id);
                            comment.likeMark = "yes";
                            comment.likeNumber++;
                        }
                        commentChildAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void initData() {
        recordId = getIntent().getIntExtra("recordId", 0);
        dynamicComment = (DynamicComment) getIntent().getSerializableExtra("dynamicComment");

        if (dynamicComment != null && recordId > 0) {
            showDynamicComment(dynamicComment);
            mPresenter = new SchoolRecordCommentChildPresenter(this);
            // The first false means a first page and the second means no scroll to the top.
            mPresenter.findCommentList(recordId, dynamicComment.id,false, false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // true marks this as a load-more, so the result is appended rather than replacing the
        // list.
        mPresenter.findCommentList(recordId, dynamicComment.id,true, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap outside the visible input box closes it: the keyboard is hidden, the text is
        // cleared, and the tap is consumed so it does not also reach the view beneath.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(containerInput, ev)) {
                hideSoftInputFromWindow();
                containerInput.setVisibility(View.GONE);
                etComment.setText("");
                etComment.clearFocus();
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
        // Every non-DOWN event, including the rest of a consumed tap, goes to the window and then
        // to onTouchEvent, as in Activity's default dispatch.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断当前触摸位置是否有必要隐藏键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && v.getVisibility() == View.VISIBLE) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so the edges count as outside. Example: a box at left 0,
            // top 600, 1024 wide and 100 high gives false for a tap at (500, 650) and true for one
            // at (500, 300). A hidden or null view never asks for the keyboard to be hidden.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @OnClick({R.id.ib_back, R.id.tb_send, R.id.tb_release_comment, R.id.ib_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_release_comment:
                // 0 makes the reply target the top comment rather than one of its replies.
                commentMemberId = 0;
                etComment.setText("");
                etComment.setHint("说点什么吧...");
                if (containerInput.getVisibility() == View.GONE) {
                    containerInput.setVisibility(View.VISIBLE);
                    etComment.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(etComment, 0);
                    }
                }
                break;
            case R.id.tb_send:
                // Trimmed first, so text of only spaces is rejected the same way as empty text.
                String comment = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    showToast("还没有输入要发送的内容!");
                    return;
                }
                containerInput.setVisibility(View.GONE);
                etComment.clearFocus();
                hideSoftInputFromWindow();
                if (defaultLoadingDialog == null) {
                    defaultLoadingDialog = new DefaultLoadingDialog();
                }
                // The box is cleared only after its text has been copied into comment, which is
                // what gets sent.
                etComment.setText("");
                // This dialog is dismissed only in showDynamicCommentList, when needScrollToTop is
                // set.
                defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                mPresenter.releaseComment(comment, dynamicComment.id, commentMemberId, recordId);
                isComment = true;
                break;

        }
    }

    @Override
    public void showDynamicComment(DynamicComment dynamicComment) {
        contentContainer.setVisibility(View.VISIBLE);
        tvContent.setText(dynamicComment.content);
        // Shown as "." followed by the formatted date.
        tvTime.setText(String.format("%s%s", ".", DateUtil.formatDate(dynamicComment.createTime)));
        String authorName = "";
        String url = "";
        if (dynamicComment.member != null) {
            authorName = dynamicComment.member.getName();
            // The head picture is requested at the pixel height of 30 dp.
            url = ImageUrlUtils.getImageUrlWithHeight(dynamicComment.member.headPic, DensityUtil.dip2px(BasicApplication.getContext(), 30));
        }
        ivHeadAuthor.setImageURI(Uri.parse(url));
        tvAuthorName.setText(authorName);
    }

    @Override
    public void showDynamicCommentList(List<DynamicComment> dynamicCommentList, boolean isLoadMore, boolean needScrollToTop) {
        if (isLoadMore) {
            commentChildAdapter.loadMoreComplete();
            if (dynamicCommentList != null && dynamicCommentList.size() > 0) {
                commentChildAdapter.addData(dynamicCommentList);
                // A page with fewer than 20 items is treated as the last one. A page of 20 keeps
                // load-more on and a page of 7 ends it; an empty or null page also ends it.
                if (dynamicCommentList.size() < 20) {
                    commentChildAdapter.loadMoreEnd();
                }
            } else {
                commentChildAdapter.loadMoreEnd();
            }
        } else {
            commentChildAdapter.setNewData(dynamicCommentList);
            // The same rule applies to the first page: a null or short list ends load-more
            // straight away.
            if (dynamicCommentList == null || dynamicCommentList.size() < 20) {
                commentChildAdapter.loadMoreEnd();
            }

            if (needScrollToTop) {
                if (defaultLoadingDialog != null) {
                    defaultLoadingDialog.dismiss();
                }

                try {
                    // Wrapped so that a failed scroll only prints the stack trace.
                    recyclerView.smoothScrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showReleaseCommentResult(boolean isSuccess) {
        showToast(isSuccess ? "发布评论成功" : "发布评论失败");
    }

    @Override
    public void onBackPressed() {
        if (isComment) {
            // Set before super.onBackPressed finishes the activity, so the code goes back with it.
            // If no reply was sent, no result code is set here.
            setResult(SCHOOL_RECORD);
        }
        super.onBackPressed();
    }
}
