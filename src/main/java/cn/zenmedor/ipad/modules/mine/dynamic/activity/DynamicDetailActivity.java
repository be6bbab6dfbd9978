/*
 * Shows one dynamic post with its author, time, text, attachment grid, like count and a paged
 * comment list, and lets the user comment, like, pin, report, delete or disable. initData reads
 * the dynamic id and asks the presenter for the post; the presenter answers through
 * showDynamicDetail, which fills the header and then requests the first comment page. Later
 * presenter callbacks (the show* methods and errorData) update the list, counters and toasts. The
 * loaded dynamicBean, the local comment counter and one shared loading dialog carry state between
 * click handlers and those callbacks. On exit, finish hands the current like mark back to the
 * caller.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.mine.dynamic.adapter.DynamicAttachAdapter;
import cn.zenmedor.ipad.modules.mine.dynamic.adapter.DynamicCommentAdapter;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicBean;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;
import cn.zenmedor.ipad.modules.mine.dynamic.presenter.DynamicDetailPresenter;
import cn.zenmedor.ipad.modules.mine.dynamic.viewfeatures.DynamicDetailView;
import cn.zenmedor.ipad.pojo.event.DeleteDynamicEvent;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.DefaultLoadingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态详情
 */
public class DynamicDetailActivity extends BaseCompatActivity<DynamicDetailPresenter> implements DynamicDetailView, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.iv_head_author_title)
    SimpleDraweeView ivHeadAuthorTitle;
    @Bind(R.id.iv_head_author)
    SimpleDraweeView ivHeadAuthor;
    @Bind(R.id.tv_author_name)
    AppTextView tvAuthorName;
    @Bind(R.id.tv_time)
    AppTextView tvTime;
    @Bind(R.id.tv_content)
    AppTextView tvContent;
    @Bind(R.id.recycler_view_child)
    RecyclerView recyclerViewChild;
    @Bind(R.id.tv_comment_num)
    AppTextView tvCommentNum;
    @Bind(R.id.tv_praise_num)
    AppTextView tvPraiseNum;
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
    @Bind(R.id.iv_dynamic_more)
    ImageView ivDynamicMore;
    /**
     * Rows shown under the post; it also carries the "viewer is the post author" flag that decides
     * whether pin options appear.
     */
    DynamicCommentAdapter commentAdapter;
    /**
     * Id of the post being shown; 0 when the launching intent carries no "dynamicId" extra.
     */
    int dynamicId;
    /**
     * Created lazily by whichever action first needs it and reused afterwards; errorData and the
     * refreshed comment list dismiss it.
     */
    DefaultLoadingDialog defaultLoadingDialog;
    /**
     * Used as the request code when opening a comment's replies, and compared as a result code in
     * onActivityResult.
     */
    public static final int DYNAMIC_COMMENT = 0X0021;
    /**
     * Null until showDynamicDetail runs; the like toggle, the more menu and finish all read it.
     */
    DynamicBean dynamicBean;
    /**
     * Local comment count seeded from the server in showDynamicDetail and then changed by one on
     * each send, return from replies or delete, without refetching the post.
     */
    int commentNum = 0;

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Nested scrolling is off so this list does not take part in nested scroll dispatch with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turning off change animations makes notifyItemChanged after a like toggle rebind the row
        // in place instead of cross-fading it.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Starts with no data; showDynamicCommentList fills it once the post has loaded.
        commentAdapter = new DynamicCommentAdapter(this, null);
        commentAdapter.bindToRecyclerView(recyclerView);
        // Scrolling to the end calls onLoadMoreRequested, which fetches the next page and appends
        // it.
        commentAdapter.setOnLoadMoreListener(this, recyclerView);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicComment item = commentAdapter.getItem(position);
                // The reply screen gets both the comment and the post id, and DYNAMIC_COMMENT as
                // request code so onActivityResult can refresh after it closes.
                startActivityForResult(new Intent(DynamicDetailActivity.this, DynamicCommentChildActivity.class).putExtra("dynamicComment", item).putExtra("dynamicId", dynamicId), DYNAMIC_COMMENT);
            }
        });
        commentAdapter.setItemChildClickListener(new DynamicCommentAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, final int position) {
                final DynamicComment dynamicComment = commentAdapter.getItem(position);
                switch (view.getId()) {
                    // Items are added by title without ids, so the click handler below matches on
                    // the same literal strings; changing a label means changing both places.
                    case R.id.ib_more:
                        PopupMenu popup = new PopupMenu(DynamicDetailActivity.this, view);
                        Menu menu = popup.getMenu();
                        // Only the post's author sees a pin option, and which one depends on
                        // whether the comment is already pinned (top == 1).
                        if (commentAdapter.isDynamicAuthor()) {
                            if (dynamicComment.top != 1) {
                                menu.add("置顶评论");
                            } else {
                                menu.add("取消置顶");
                            }
                        }
                        // Deletion is offered to the comment's own author or to a member whose
                        // role id is 1.
                        if (dynamicComment.member.id == MemberInfo.getInstance().getId() || MemberInfo.getInstance().getRoleId() == 1)
                            menu.add("删除");
                        menu.add("举报");
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                switch (menuItem.getTitle().toString()) {
                                    case "举报":
                                        showReportComment(dynamicComment);
                                        break;
                                    case "删除":
                                        showDeleteCommentDialog(dynamicComment, position);
                                        break;
                                    case "置顶评论":
                                        // Pinning and unpinning reuse the shared loading dialog;
                                        // it is dismissed when the refreshed list arrives or when
                                        // errorData runs.
                                        if (defaultLoadingDialog == null)
                                            defaultLoadingDialog = new DefaultLoadingDialog();
                                        defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                                        mPresenter.topComment(dynamicComment.id, dynamicId);
                                        break;
                                    case "取消置顶":
                                        if (defaultLoadingDialog == null)
                                            defaultLoadingDialog = new DefaultLoadingDialog();
                                        defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                                        mPresenter.cancelTopComment(dynamicComment.id, dynamicId);
                                        break;
                                    default:
                                }
                                return false;
                            }
                        });
                        popup.show();//showing popup menu
                        break;
                    case R.id.tv_praise_num:
                        // Like state is flipped and counted locally straight after the request is
                        // sent, without waiting for a reply. For example, likeMark "no" with
                        // likeNumber 4 becomes "yes" with 5, and the row is redrawn.
                        if ("yes".equals(dynamicComment.likeMark)) {
                            mPresenter.cancelLikeComment(dynamicComment.id);
                            dynamicComment.likeMark = "no";
                            dynamicComment.likeNumber -= 1;
                        } else {
                            mPresenter.likeComment(dynamicComment.id);
                            dynamicComment.likeMark = "yes";
                            dynamicComment.likeNumber += 1;
                        }
                        commentAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }

    private void showReportDynamic() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定是否举报该条动态?");
        builder.setPositiveButton("确定举报", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Reads dynamicBean when the user confirms, so the post must have loaded by then.
                mPresenter.reportDynamic(dynamicBean.id);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void showReportComment(final DynamicComment dynamicComment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定是否举报该条评论?");
        builder.setPositiveButton("确定举报", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mPresenter.reportComment(dynamicComment.id);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void showDeleteCommentDialog(final DynamicComment dynamicComment, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("评论删除后,该评论下的回复也会一起删除");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row is dropped from the list right away, but commentNum changes only when
                // showDeleteComment reports success.
                mPresenter.removeComment(dynamicComment);
                commentAdapter.getData().remove(dynamicComment);
                commentAdapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void showDisableDynamic() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("禁用后，该用户不能再发新动态");
        builder.setPositiveButton("确定禁用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Disabling targets the post author's member id and organisation id, not the post
                // itself.
                mPresenter.disableDynamic(dynamicBean.member.id, dynamicBean.member.orgId);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    protected void initData() {
        // Only the id is read here; the post itself comes back through showDynamicDetail.
        dynamicId = getIntent().getIntExtra("dynamicId", 0);
        mPresenter = new DynamicDetailPresenter(this);
        mPresenter.findDynamic(dynamicId);
    }


    @OnClick({R.id.ib_back, R.id.tb_release_comment, R.id.tb_send, R.id.tv_praise_num, R.id.iv_dynamic_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_release_comment:
                // Opening the input only when it is hidden avoids asking for the keyboard again
                // while the user is already typing.
                if (containerInput.getVisibility() == View.GONE) {
                    containerInput.setVisibility(View.VISIBLE);
                    etComment.requestFocus();

                    InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(etComment, 0);
                    }
                }
                break;
            case R.id.tb_send:
                // The text is trimmed before the check, so input of only spaces counts as empty
                // and nothing is sent.
                String comment = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    showToast("还没有输入要发送的内容!");
                    return;
                }
                // The input is closed and cleared before the request, and the trimmed text is held
                // in comment, so clearing the field cannot change what is sent.
                containerInput.setVisibility(View.GONE);
                etComment.clearFocus();
                hideSoftInputFromWindow();
                if (defaultLoadingDialog == null)
                    defaultLoadingDialog = new DefaultLoadingDialog();
                etComment.setText("");
                defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                mPresenter.releaseComment(comment, dynamicId);
                break;
            case R.id.tv_praise_num:
                // Same optimistic toggle as for comments, applied to the post; setLikeMaker then
                // redraws the counter and its icon.
                if ("yes".equals(dynamicBean.likeMark)) {
                    mPresenter.cancelLikeContent(dynamicId);
                    dynamicBean.likeMark = "no";
                    dynamicBean.likeNumber -= 1;
                } else {
                    mPresenter.likeContent(dynamicId);
                    dynamicBean.likeMark = "yes";
                    dynamicBean.likeNumber += 1;
                }
                setLikeMaker(dynamicBean);
                break;
            case R.id.iv_dynamic_more:
                PopupMenu popup = new PopupMenu(DynamicDetailActivity.this, view);
                Menu menu = popup.getMenu();
                // Post deletion has the same rule as comment deletion: the author or role id 1.
                // The member null check keeps a post without an author from failing here.
                if ((dynamicBean.member != null && dynamicBean.member.id == MemberInfo.getInstance().getId()) || MemberInfo.getInstance().getRoleId() == 1)
                    menu.add("删除");
                menu.add("举报");
                if (!MemberInfo.getInstance().isStudent() && dynamicBean.member != null && dynamicBean.member.roleId == 2) // 非学生用户才能禁用
                    menu.add("禁用");
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getTitle().toString()) {
                            case "举报":
                                showReportDynamic();
                                break;
                            case "删除":
                                showDeleteDynamic();
                                break;
                            case "禁用":
                                showDisableDynamic();
                                break;
                            default:
                        }
                        return false;
                    }
                });
                popup.show();
                break;

        }
    }

    private void showDeleteDynamic() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定是否删除该条动态?");
        builder.setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mPresenter.deleteDynamic(dynamicBean);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for the DYNAMIC_COMMENT result code: the first page is reloaded and the
        // counter goes up by one.
        if (resultCode == DYNAMIC_COMMENT) {
            mPresenter.findCommentList(dynamicId, false, false);
            commentNum += 1;
            tvCommentNum.setText(String.valueOf(commentNum));
            tvComment.setText(String.format("%s%s", "评论 ", String.valueOf(commentNum)));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // true marks an append, so showDynamicCommentList adds the page at the end instead of
        // replacing the list.
        mPresenter.findCommentList(dynamicId, true, false);
    }

    @Override
    public void showDynamicDetail(DynamicBean dynamicBean) {
        // Stored for later clicks and for finish; the counter is reseeded from the server value
        // here.
        this.dynamicBean = dynamicBean;
        tvTime.setText(DateUtil.formatDate(dynamicBean.createTime));
        commentNum = dynamicBean.commentNumber;
        tvCommentNum.setText(String.valueOf(commentNum));
        tvComment.setText(String.format("%s%s", "评论 ", String.valueOf(dynamicBean.commentNumber)));
        setLikeMaker(dynamicBean);

        // Empty strings stay in place when the post has no member, so both avatars get an empty
        // URI and the name is blank.
        String headPicUrl = "";
        String authorName = "";
        if (dynamicBean.member != null) {
            authorName = dynamicBean.member.getName();
            // The avatar URL is asked for at a height of 30dp, converted to pixels for this
            // device.
            headPicUrl = ImageUrlUtils.getImageUrlWithHeight(dynamicBean.member.headPic, DensityUtil.dip2px(BasicApplication.getContext(), 30));
        }
        ivHeadAuthorTitle.setImageURI(Uri.parse(headPicUrl));
        ivHeadAuthor.setImageURI(Uri.parse(headPicUrl));
        tvAuthorName.setText(authorName);

        tvContent.setText(dynamicBean.desc);
        // Text with no content is hidden so it takes no space above the attachments.
        tvContent.setVisibility(TextUtils.isEmpty(dynamicBean.desc) ? View.GONE : View.VISIBLE);

        recyclerViewChild.setNestedScrollingEnabled(false);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewChild.setLayoutManager(gridLayoutManager);
        // A new adapter is built on each call, so a repeated showDynamicDetail replaces the
        // attachment grid.
        final DynamicAttachAdapter dynamicAttachAdapter = new DynamicAttachAdapter(this, dynamicBean, dynamicBean.attachments);
        dynamicAttachAdapter.bindToRecyclerView(recyclerViewChild);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with 3 spans, a type-1 item takes 3 / 3 = 1 span, giving three per row,
                // while any other type takes all 3 and fills a whole row.
                int type = dynamicAttachAdapter.getItem(position).getItemType();
                if (type == 1) {
                    return gridLayoutManager.getSpanCount() / 3; // 一行显示3个图片
                } else {
                    return gridLayoutManager.getSpanCount();
                }
            }
        });
        // Set before the comments are requested, so the first page already knows whether to show
        // pin options.
        commentAdapter.setDynamicAuthor(dynamicBean.member != null && MemberInfo.getInstance().getId() == dynamicBean.member.id);
        mPresenter.findCommentList(dynamicId, false, false);
    }

    private void setLikeMaker(DynamicBean dynamicBean) {
        tvPraiseNum.setText(String.valueOf(dynamicBean.likeNumber));
        // "yes" selects the orange icon and colour; any other value, including null, selects the
        // grey ones.
        Drawable drawable = "yes".equals(dynamicBean.likeMark) ? BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_thumbs_up_orange) : BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_gray_thumbs_up);
        tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvPraiseNum.setTextColor("yes".equals(dynamicBean.likeMark) ? ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextOrange1) : ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextSubtitle));
    }

    @Override
    public void showDynamicCommentList(List<DynamicComment> dynamicCommentList, boolean isAppend, boolean requestCommentResult) {
        // Append pages come from load-more. A page of fewer than 20 items, or an empty or null
        // page, ends paging, so 20 is the page size assumed here.
        if (isAppend) {
            commentAdapter.loadMoreComplete();
            if (dynamicCommentList != null && dynamicCommentList.size() > 0) {
                commentAdapter.addData(dynamicCommentList);
                if (dynamicCommentList.size() < 20) {
                    commentAdapter.loadMoreEnd();
                }
            } else {
                commentAdapter.loadMoreEnd();
            }
        } else {
            // A replace shows the comment area and swaps in the new list; a short first page stops
            // load-more before it starts.
            contentContainer.setVisibility(View.VISIBLE);
            commentAdapter.setNewData(dynamicCommentList);
            if (dynamicCommentList == null || dynamicCommentList.size() < 20) {
                commentAdapter.loadMoreEnd();
            }

            // When this flag is set, the loading dialog from sending or pinning is closed and the
            // list jumps back to the top so the new order is visible.
            if (requestCommentResult) {
                if (defaultLoadingDialog != null)
                    defaultLoadingDialog.dismiss();
                try {
                    recyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }

    @Override
    public void showReleaseCommentResult(boolean success) {
        // The counter goes up only on success; the new comment appears through the refreshed list,
        // not here.
        showToast(success ? "发布评论成功" : "发布评论失败");
        if (success) {
            commentNum += 1;
            tvCommentNum.setText(String.valueOf(commentNum));
            tvComment.setText(String.format("%s%s", "评论 ", String.valueOf(commentNum)));
        }
    }

    @Override
    public void showTopCommentResult(boolean isTop, boolean success) {
        if (isTop) {
            showToast(success ? "已置顶评论" : "置顶评论失败");
        } else {
            showToast(success ? "已取消评论置顶" : "取消评论置顶失败");
        }
    }

    @Override
    public void showReportResult(String message) {
        showToast(message);
    }

    @Override
    public void showDisableResult(boolean success, String message) {
        showToast(message);
    }

    @Override
    public void showDeleteDynamicResult(boolean success, String message) {
        // The event tells other subscribers whether the deletion worked; the screen then closes
        // even if it failed.
        DeleteDynamicEvent deleteDynamicEvent = new DeleteDynamicEvent();
        deleteDynamicEvent.setDelete(success);
        EventBus.getDefault().post(deleteDynamicEvent);
        finish();
        showToast(message);
    }

    @Override
    public void showDeleteComment(boolean result, String message) {
        if (result) {
            // Decremented only after the server confirms, although the row was already removed
            // when the dialog was confirmed.
            commentNum -= 1;
            tvCommentNum.setText(String.valueOf(commentNum));
            tvComment.setText(String.format("%s%s", "评论 ", String.valueOf(commentNum)));
        }
    }

    @Override
    public void errorData(String errorData, boolean isLoadMore) {
        super.errorData(errorData, isLoadMore);
        // Only a failed load-more call resets paging to its retry state; the loading dialog is
        // closed for every error.
        if (isLoadMore)
            commentAdapter.loadMoreFail();
        if (defaultLoadingDialog != null)
            defaultLoadingDialog.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // On a press outside the open input, the keyboard and input close and the press is
        // consumed, so it never reaches the view under the finger.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            if(isShouldHideInput(containerInput, ev)) {
                hideSoftInputFromWindow();
                containerInput.setVisibility(View.GONE);
                etComment.clearFocus();
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }

        // This reduces to: handled if the window's views consumed the event, otherwise whatever
        // onTouchEvent returns.
        return !(!getWindow().superDispatchTouchEvent(ev) && !onTouchEvent(ev) || false);
    }

    /**
     * True only when the view is visible and the touch lies strictly outside its rectangle in
     * window coordinates. Example: a view at left 0, top 600, 1000 wide and 100 high; y 650 is
     * inside and gives false, y 500 gives true. A hidden or null view always gives false.
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        if (view != null && (view.getVisibility() == View.VISIBLE)) {
            int[] leftUp = {0, 0};
            view.getLocationInWindow(leftUp);
            int left = leftUp[0];
            int top = leftUp[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            boolean isInPosition = event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom;
            if (!isInPosition) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void finish() {
        // The like mark goes back under "likeMaker" with RESULT_OK only once the post has loaded;
        // before that no result is set here.
        if (dynamicBean != null) {
            Intent intent = new Intent();
            intent.putExtra("likeMaker", dynamicBean.likeMark);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // When back leads to finish, finish replaces this result code with RESULT_OK if
        // dynamicBean has loaded, so DYNAMIC_COMMENT reaches the caller only when it has not.
        setResult(DYNAMIC_COMMENT);
        super.onBackPressed();
    }


}
