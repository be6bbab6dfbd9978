/*
 * Shows one top-level comment with its replies in a paged list, and lets the user like replies or
 * post a new reply, either to the top-level comment or to a chosen reply's author. initData reads
 * the dynamic id and parent comment from the intent, shows that comment, creates the presenter and
 * asks for the first page. The presenter answers through showDynamicCommentList,
 * showReleaseCommentResult and errorData. commentMemberId carries the reply target from an item
 * click or the release button to the send click. isComment records that a comment was sent, so
 * that going back reports DYNAMIC_COMMENT as the result.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.activity;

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
import cn.zenmedor.ipad.modules.mine.dynamic.presenter.DynamicCommentChildPresenter;
import cn.zenmedor.ipad.modules.mine.dynamic.viewfeatures.DynamicCommentChildView;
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
 * 一级评论下子评论列表
 */
public class DynamicCommentChildActivity extends BaseCompatActivity<DynamicCommentChildPresenter> implements DynamicCommentChildView
        , BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Result code that onBackPressed hands to setResult when a comment was sent while this screen
     * was open.
     */
    public static final int DYNAMIC_COMMENT = 33;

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
    /**
     * Parent comment taken from the intent; its id goes with every list request and every sent
     * reply.
     */
    DynamicComment dynamicComment;
    /**
     * Taken from the "dynamicId" extra, 0 when absent; the first load only happens when it is
     * above 0.
     */
    int dynamicId;
    /**
     * Created on the first send and dismissed when the refreshed list arrives with needScrollToTop
     * set.
     */
    DefaultLoadingDialog defaultLoadingDialog;
    //评论对象的id
    int commentMemberId;
    //本次是否是进行了评论操作
    private boolean isComment = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_comment_child;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turning off change animations keeps a row from flashing when notifyItemChanged redraws
        // it after a like toggle.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // 解决滑动内容和RecyclerView滑动冲突
        recyclerView.setNestedScrollingEnabled(false);

        // Starts with no data; rows arrive through setNewData or addData in
        // showDynamicCommentList.
        commentChildAdapter = new DynamicCommentChildAdapter(this, null);
        commentChildAdapter.bindToRecyclerView(recyclerView);
        // Scrolling to the end of the list calls onLoadMoreRequested.
        commentChildAdapter.setOnLoadMoreListener(this, recyclerView);
        commentChildAdapter.setOnItemClickListener((adapter, view, position) -> {
            //点击了指定评论，回复操作
            DynamicComment comment = commentChildAdapter.getItem(position);
            // Stores the reply target for the send click; the release button resets it to 0, which
            // means replying to the parent comment itself.
            commentMemberId = comment.memberId;
            etComment.setText("");
            // For example, a member named Li gives the hint "回复:Li"; with no member the hint is
            // just "回复:".
            etComment.setHint(String.format("%s%s", "回复:", comment.member != null ? comment.member.getName() : ""));
            // Only a hidden input is opened and given the keyboard; if it is already open, only
            // its text and hint change.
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
                        //点赞评论
                        DynamicComment comment = commentChildAdapter.getItem(position);
                        // The change is shown at once, before the request completes: likeMark
                        // "yes" with 5 likes sends a cancel and becomes "no" with 4. Any other
                        // likeMark, including null, counts as not liked.
                        if ("yes".equals(comment.likeMark)) {
                            mPresenter.cancelLikeComment(comment.id);
                            comment.likeMark = "no";
                            comment.likeNumber--;
                        } else {
                            mPresenter.likeComment(comment.id);
                            comment.likeMark = "yes";
                            comment.likeNumber++;
                        }
                        // Redraws only the touched row.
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
        dynamicId = getIntent().getIntExtra("dynamicId", 0);
        dynamicComment = (DynamicComment) getIntent().getSerializableExtra("dynamicComment");

        // Without both extras nothing is shown and no page is requested.
        if (dynamicComment != null && dynamicId > 0) {
            showDynamicComment(dynamicComment);
            mPresenter = new DynamicCommentChildPresenter(this);
            // The two false flags ask for the first page as a refresh, without a scroll to the top
            // afterwards.
            mPresenter.findCommentList(dynamicId, dynamicComment.id,false, false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // isLoadMore true makes the answer get appended to the list instead of replacing it.
        mPresenter.findCommentList(dynamicId, dynamicComment.id,true, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press outside the open input box closes it, hides the keyboard, clears the text and
        // consumes the event, so the tap does not also reach the view beneath. A press inside the
        // box, or while it is hidden, is dispatched normally.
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
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Events that no view in the window handled fall through to the activity's onTouchEvent.
        return onTouchEvent(ev);
    }

    /**
     * 判断当前触摸位置是否有必要隐藏键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // A null or hidden view never asks for the keyboard to be hidden.
        if (v != null && v.getVisibility() == View.VISIBLE) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on the edge counts as outside: for a
            // box at top 900 and height 120, y from 901 to 1019 is inside, and y of 1020 hides it.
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
                // A reply target of 0 sends the comment to the parent comment rather than to a
                // reply's author.
                commentMemberId = 0;
                etComment.setText("");
                //说点什么吧...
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
                String comment = etComment.getText().toString().trim();
                // Text that is empty after trimming, such as only spaces, is refused with a toast,
                // and the input stays open.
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
                // The text is cleared before the request is made, not after it succeeds.
                etComment.setText("");
                // The dialog stays up until a refreshed list comes back with needScrollToTop set.
                defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                //要回复给具体对象
                mPresenter.releaseComment(comment, dynamicComment.id, commentMemberId, dynamicId);
                // Set as soon as the request goes out, whatever its result.
                isComment = true;
                break;

        }
    }

    @Override
    public void showDynamicComment(DynamicComment dynamicComment) {
        contentContainer.setVisibility(View.VISIBLE);
        tvContent.setText(dynamicComment.content);
        // The formatted date is shown with a leading ".", as in ".2 days".
        tvTime.setText(String.format("%s%s", ".", DateUtil.formatDate(dynamicComment.createTime)));
        String authorName = "";
        String url = "";
        if (dynamicComment.member != null) {
            authorName = dynamicComment.member.getName();
            // The head picture is requested at a height of 30dp converted to pixels.
            url = ImageUrlUtils.getImageUrlWithHeight(dynamicComment.member.headPic, DensityUtil.dip2px(BasicApplication.getContext(), 30));
        }
        ivHeadAuthor.setImageURI(Uri.parse(url));
        tvAuthorName.setText(authorName);
    }

    @Override
    public void showDynamicCommentList(List<DynamicComment> dynamicCommentList, boolean isLoadMore,boolean needScrollToTop) {
        // Pages hold 20 items: a full page of 20 leaves loading open, while a page of 7, or an
        // empty or null one, ends it.
        if (isLoadMore) {
            commentChildAdapter.loadMoreComplete();
            if (dynamicCommentList != null && dynamicCommentList.size() > 0) {
                commentChildAdapter.addData(dynamicCommentList);
                if (dynamicCommentList.size() < 20) {
                    commentChildAdapter.loadMoreEnd();
                }
            } else {
                commentChildAdapter.loadMoreEnd();
            }
        } else {
            // A refresh replaces every row; a null list is passed through and also ends further
            // loading.
            commentChildAdapter.setNewData(dynamicCommentList);
            if (dynamicCommentList == null || dynamicCommentList.size() < 20) {
                commentChildAdapter.loadMoreEnd();
            }

            // needScrollToTop marks the refresh that follows a send, so the loading dialog closes
            // and the list returns to its first row. A failed scroll is printed and ignored.
            if (needScrollToTop) {
                if (defaultLoadingDialog != null) {
                    defaultLoadingDialog.dismiss();
                }

                try {
                    recyclerView.smoothScrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showReleaseCommentResult(boolean isSuccess) {
        // Only shows a toast; any new rows arrive separately through showDynamicCommentList.
        showToast(isSuccess ? "发布评论成功" : "发布评论失败");
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        // Only a failed page load changes the footer, putting it in the adapter's failed state; a
        // failed refresh is left to the base handling.
        if (isLoadMore) {
            commentChildAdapter.loadMoreFail();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller gets
        // DYNAMIC_COMMENT only if a comment was sent.
        if (isComment) {
            setResult(DYNAMIC_COMMENT);
        }
        super.onBackPressed();
    }
}
