/*
 * Shows a paged list of comments on one piece of content, inside a coordinator layout whose
 * caption behavior can restyle the title or close the screen, together with an input bar for
 * posting a new comment. initData reads the content id and owner id from the intent and asks the
 * presenter for the first page. The presenter answers through showCommentListData, the show…Result
 * callbacks and errorData. Tapping a row opens the reply screen, the more button builds a popup
 * menu that depends on authorship and role, and the praise counter toggles a like locally at once.
 * One loading dialog is shared by sending, pinning and unpinning, and the result callbacks dismiss
 * it.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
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
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.mine.dynamic.adapter.DynamicCommentAdapter;
import cn.zenmedor.ipad.modules.mine.dynamic.behavior.CaptionBehavior;
import cn.zenmedor.ipad.modules.mine.dynamic.behavior.CaptionBehaviorListener;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;
import cn.zenmedor.ipad.modules.mine.dynamic.presenter.CommentBehaviorPresenter;
import cn.zenmedor.ipad.modules.mine.dynamic.viewfeatures.CommentBehaviorView;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.DefaultLoadingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CommentBehaviorActivity extends BaseCompatActivity<CommentBehaviorPresenter>
        implements CommentBehaviorView, BaseQuickAdapter.RequestLoadMoreListener,
        DynamicCommentAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.layout_title)
    ConstraintLayout layoutTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_comment_title)
    AppTextView tvCommentTitle;
    @Bind(R.id.ib_close)
    ImageView ibClose;

    /**
     * Built on the first showCommentListData call and reused for every later page or refresh.
     */
    DynamicCommentAdapter commentAdapter;
    @Bind(R.id.iv_head_author_mine)
    SimpleDraweeView ivHeadAuthorMine;
    @Bind(R.id.tb_release_comment)
    AppTextView tbReleaseComment;
    @Bind(R.id.et_comment)
    AppEditTextView etComment;
    @Bind(R.id.container_input)
    ConstraintLayout containerInput;

    /**
     * Both ids fall back to 0 when the intent lacks the extra.
     */
    int contentId;
    int contentMemberId;

    /**
     * Created on first use by send, pin or unpin, then reused. It is dismissed by the release and
     * top callbacks and by errorData.
     */
    DefaultLoadingDialog defaultLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_behavior;
    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must attach either a CaptionBehavior or no behavior to the recycler's
        // CoordinatorLayout params. Any other behavior type makes this cast throw.
        CaptionBehavior behavior = (CaptionBehavior) ((CoordinatorLayout.LayoutParams) recyclerView.getLayoutParams())
                .getBehavior();
        if (behavior != null) {
            behavior.setCaptionBehaviorListener(new CaptionBehaviorListener() {
                @Override
                public void onMoveToTop() {
                    // At the top, the title gets a plain divider background; once the list leaves
                    // the top, it switches back to the rounded-top variant. onFinish lets a drag
                    // gesture on the behavior close the screen.
                    layoutTitle.setBackgroundResource(R.drawable.layer_white_divider_bottom);
                }

                @Override
                public void onLeaveToTop() {
                    layoutTitle.setBackgroundResource(R.drawable.layer_radius8_top_solid_white_divider_bottom);
                }

                @Override
                public void onFinish() {
                    finish();
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        contentId = getIntent().getIntExtra("contentId", 0);
        contentMemberId = getIntent().getIntExtra("contentMemberId", 0);
        mPresenter = new CommentBehaviorPresenter(this);
        // false marks a first-page load, so showCommentListData replaces the data and errorData
        // leaves the load-more footer alone.
        mPresenter.findCommentList(contentId, false);
    }

    @Override
    protected boolean whiteBackground() {
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        // true marks a next-page request, so the result is appended and a failure calls
        // loadMoreFail.
        mPresenter.findCommentList(contentId, true);
    }


    @Override
    public void finish() {
        super.finish();
        // No enter animation, and bottom_out as the exit animation. This applies to every finish
        // path: close button, back press and the behavior's onFinish.
        overridePendingTransition(0, R.anim.bottom_out);
    }


    @OnClick({R.id.ib_close, R.id.tb_send, R.id.tb_release_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                onBackPressed();
                break;
            case R.id.tb_release_comment:
                // Opens only when hidden; tapping again while the bar is open does nothing. Focus
                // is requested first because the soft keyboard is shown for the focused edit text.
                if (containerInput.getVisibility() == View.GONE) {
                    containerInput.setVisibility(View.VISIBLE);
                    etComment.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(etComment, 0);
                    }
                }
                break;
            case R.id.tb_send:
                // Trimming makes whitespace-only input count as empty, which shows a toast and
                // leaves the bar and its text as they are.
                String content = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("还没有输入要发送的内容!");
                    return;
                }
                containerInput.setVisibility(View.GONE);
                etComment.clearFocus();
                hideSoftInputFromWindow();
                if (defaultLoadingDialog == null) {
                    defaultLoadingDialog = new DefaultLoadingDialog();
                }
                // The text was already captured in content, so clearing the field here does not
                // affect what releaseComment sends.
                etComment.setText("");
                defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                mPresenter.releaseComment(content, contentId);
                break;
        }
    }


    /**
     * 点击输入区域外时收起输入框和软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is tested. A down outside the visible input bar hides it and is
        // consumed, so the tapped view gets no click. Every other action goes straight to the
        // window, and falls back to onTouchEvent if the window leaves it unhandled.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(containerInput, ev)) {
                hideSoftInputFromWindow();
                containerInput.setVisibility(View.GONE);
                etComment.clearFocus();
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * Returns true only when v is visible and the touch lies outside its window rectangle. The
     * comparisons are strict, so edges count as outside: with top 600 and height 120, a touch at y
     * 600 returns true and one at y 650 returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v.getVisibility() == View.VISIBLE)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void showCommentListData(List<DynamicComment> list, boolean isLoadMore) {
        // The author flag compares the signed-in member with contentMemberId and is set only here,
        // once.
        if (this.commentAdapter == null) {
            this.commentAdapter = new DynamicCommentAdapter(this, list);
            this.commentAdapter.bindToRecyclerView(recyclerView);
            this.commentAdapter.setDynamicAuthor(MemberInfo.getInstance().getId() == contentMemberId);
            this.commentAdapter.setOnLoadMoreListener(this, recyclerView);
            this.commentAdapter.setItemChildClickListener(this);
            this.commentAdapter.setOnItemClickListener(this);
            // A page holds 20 rows, so a shorter or null first page means there is nothing more to
            // load: 20 rows keeps load-more on, 7 rows ends it.
            if (list == null || list.size() < 20) {
                this.commentAdapter.loadMoreEnd();
            }
        } else {
            if (isLoadMore) {
                // loadMoreComplete clears the loading footer before the page is checked. An empty
                // or null page, or one under 20 rows, then ends paging.
                this.commentAdapter.loadMoreComplete();
                if (list != null && list.size() > 0) {
                    this.commentAdapter.addData(list);
                    if (list.size() < 20) {
                        this.commentAdapter.loadMoreEnd();
                    }
                } else {
                    this.commentAdapter.loadMoreEnd();
                }
            } else {
                // A non-load-more result after the first replaces all rows and re-evaluates the
                // end state with the same 20-row rule.
                this.commentAdapter.setNewData(list);
                if (list == null || list.size() < 20) {
                    this.commentAdapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void showReleaseCommentResult(boolean success) {
        if (this.defaultLoadingDialog != null) {
            this.defaultLoadingDialog.dismiss();
        }
        // The toast is the only feedback; the list is not reloaded after a successful post.
        showToast(success ? "发布评论成功" : "发布评论失败");
    }

    @Override
    public void showTopCommentResult(boolean isTop, boolean success) {
        if (this.defaultLoadingDialog != null) {
            this.defaultLoadingDialog.dismiss();
        }
        if (isTop) {
            this.showToast(success ? "已置顶评论" : "置顶评论失败");
        } else {
            this.showToast(success ? "已取消评论置顶" : "取消评论置顶失败");
        }
    }

    @Override
    public void showReportCommentResult(boolean success) {
        // The same tip is shown whatever the success flag is.
        showToast(getResources().getString(R.string.report_tips));
    }

    @Override
    public void errorData(String errorData, boolean is_loadMore) {
        super.errorData(errorData, is_loadMore);
        // Only a failed page load resets the footer, so the user can retry loading more.
        if (is_loadMore) {
            this.commentAdapter.loadMoreFail();
        }
        if (this.defaultLoadingDialog != null) {
            this.defaultLoadingDialog.dismiss();
        }
    }

    @Override
    public void onItemChildClick(View view, int position) {
        DynamicComment dynamicComment = this.commentAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.ib_more:
                PopupMenu popupMenu = new PopupMenu(this, view);
                Menu menuItems = popupMenu.getMenu();
                // The titles added here are also the switch keys in the listener below, so both
                // must match exactly. Pin and unpin are offered only to the content's author, and
                // top equal to 1 means the comment is already pinned.
                if (this.commentAdapter.isDynamicAuthor()) {
                    if (dynamicComment.top != 1) {
                        menuItems.add("置顶评论");
                    } else {
                        menuItems.add("取消置顶");
                    }
                }
                // Delete appears for the comment's own author or for a member whose role id is 1.
                // Report is always added.
                if (dynamicComment.member.id == MemberInfo.getInstance().getId() || MemberInfo.getInstance().getRoleId() == 1) {
                    menuItems.add("删除");
                }
                menuItems.add("举报");

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getTitle().toString()) {
                            case "置顶评论":
                                if (defaultLoadingDialog == null) {
                                    defaultLoadingDialog = new DefaultLoadingDialog();
                                }
                                defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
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
                                showReportComment(dynamicComment);
                                break;
                        }
                        return false;
                    }
                });
                popupMenu.show();
                break;

            case R.id.tv_praise_num:

                // The like state and count change at once without waiting for the request:
                // likeMark "yes" with likeNumber 5 becomes "no" with 4. notifyItemChanged then
                // redraws just that row.
                if ("yes".equals(dynamicComment.likeMark)) {
                    mPresenter.cancelLikeComment(dynamicComment.id);
                    dynamicComment.likeMark = "no";
                    dynamicComment.likeNumber--;
                } else {
                    mPresenter.likeComment(dynamicComment.id);
                    dynamicComment.likeMark = "yes";
                    dynamicComment.likeNumber++;
                }
                commentAdapter.notifyItemChanged(position);
                break;
        }
    }


    /**
     * 显示举报评论弹出框
     */
    private void showReportComment(DynamicComment dynamicComment) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("确定是否举报该条评论?");
        alertDialog.setPositiveButton("确定举报", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The report is sent only after the positive button is pressed, and its outcome
                // arrives through showReportCommentResult.
                mPresenter.reportComment(dynamicComment.id);
            }
        }).setNegativeButton("取消", null).show();
    }


    private void showDeleteCommentDialog(DynamicComment dynamicComment) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("评论删除后,该评论下的回复也会一起删除");
        alertDialog.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row is dropped from the adapter's list right after the request is handed to
                // the presenter, and the whole list is redrawn.
                mPresenter.removeComment(dynamicComment);
                commentAdapter.getData().remove(dynamicComment);
                commentAdapter.notifyDataSetChanged();
            }
        }).setNegativeButton("取消", null).show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicComment dynamicComment = commentAdapter.getItem(position);
        // The reply screen receives the tapped comment object and the content id as extras, so
        // DynamicComment must be storable in an Intent.
        startActivity(new Intent(this, DynamicCommentChildActivity.class).putExtra("dynamicComment", dynamicComment).putExtra("dynamicId", contentId));
    }
}
