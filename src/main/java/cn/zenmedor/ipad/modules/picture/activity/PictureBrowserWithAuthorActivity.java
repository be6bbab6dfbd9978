/*
 * Shows a swipeable full-screen pager of pictures with the shown picture's author, time, like and
 * comment counts, and a slide-up comment panel with paging, pin, delete, report and a reply input.
 * Each page change loads that picture's details and first comment page through the presenter,
 * which answers through the show callbacks that fill the bottom bar and the comment adapter.
 * currentDetailsDataBean names the shown picture, and pin, unpin, send and comment paging all use
 * its id. Like taps update the local data and the screen before any response arrives, and isShow
 * tracks the comment panel so back closes it first.
 */
package cn.zenmedor.ipad.modules.picture.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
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
import cn.zenmedor.ipad.modules.mine.entity.DetailsDataBean;
import cn.zenmedor.ipad.modules.picture.adapter.PicturePagerAdapter;
import cn.zenmedor.ipad.modules.picture.entity.PictureDetailsEntity;
import cn.zenmedor.ipad.modules.picture.presenter.PictureDetailsPresenter;
import cn.zenmedor.ipad.modules.picture.viewfeatures.PictureDetailsView;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.pojo.HttpParamsBean;
import cn.zenmedor.ipad.ui.DragPhotoView;
import cn.zenmedor.ipad.ui.FlexibleViewPager;
import cn.zenmedor.ipad.util.AnimationUtils;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.DefaultLoadingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PictureBrowserWithAuthorActivity extends BaseCompatActivity<PictureDetailsPresenter> implements PictureDetailsView,
        FlexibleViewPager.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.view_pager)
    FlexibleViewPager viewPager;
    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tv_num)
    AppTextView tvNum;
    @Bind(R.id.layout_title)
    FrameLayout layoutTitle;
    @Bind(R.id.tv_praise_num)
    AppTextView tvPraiseNum;
    @Bind(R.id.tv_comment_num)
    AppTextView tvCommentNum;
    @Bind(R.id.iv_head_author)
    SimpleDraweeView ivHeadAuthor;
    @Bind(R.id.tv_author_name)
    AppTextView tvAuthorName;
    @Bind(R.id.tv_time)
    AppTextView tvTime;
    @Bind(R.id.layout_bottom)
    ConstraintLayout layoutBottom;
    @Bind(R.id.view_bg)
    View viewBg;
    @Bind(R.id.tv_comment_tip)
    AppTextView tvCommentTip;
    @Bind(R.id.iv_head_author_mine)
    SimpleDraweeView ivHeadAuthorMine;
    @Bind(R.id.tb_release_comment)
    AppTextView tbReleaseComment;
    @Bind(R.id.recycler_view_comment)
    RecyclerView recyclerViewComment;
    @Bind(R.id.layout_comments)
    View layoutComments;
    @Bind(R.id.et_comment)
    AppEditTextView etComment;
    @Bind(R.id.tb_send)
    AppTextView tbSend;
    @Bind(R.id.container_input)
    ConstraintLayout containerInput;

    /**
     * Pictures backing the pager; the pager position indexes this list to pick
     * currentDetailsDataBean.
     */
    private List<DetailsDataBean> detailsDataBeanList;
    private DetailsDataBean currentDetailsDataBean;
    /**
     * Last details received for the shown picture; like taps on the bar change its likeMark and
     * likeNumber in place. It stays null until the first showPictureDetail call.
     */
    PictureDetailsEntity pictureDetailsEntity;
    DynamicCommentAdapter commentAdapter;

    /**
     * True while the comment panel is open; the comment-count button toggles it and closeComments
     * clears it.
     */
    private boolean isShow;
    /**
     * Page number taken from the incoming HttpParamsBean and passed on load more; it stays 0 when
     * no params arrive.
     */
    int currentPage;
    private HttpParamsBean httpParamsBean;
    PicturePagerAdapter mPicturePagerAdapter;
    private DefaultLoadingDialog defaultLoadingDialog;

    @Override
    protected boolean whiteBackground() {
        return false;
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Android requires requestWindowFeature before content is added, so the no-title feature
        // and fullscreen flags are set ahead of super.init.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.init(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The current member's own avatar, shown beside the write-comment button and requested at
        // width 300.
        ivHeadAuthorMine.setImageURI(ImageUrlUtils.getImageUrlWithWidth(MemberInfo.getInstance().getHeadPic(), 300));

        recyclerViewComment.setLayoutManager(new LinearLayoutManager(this));

        // Change animations are turned off so rows refreshed in place, such as after a comment
        // like, redraw without a cross-fade; the instanceof check covers animators that lack this
        // setting.
        if (recyclerViewComment.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerViewComment.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Created with no data, since showPictureCommentList supplies the rows; binding it to the
        // RecyclerView lets it drive load-more there.
        commentAdapter = new DynamicCommentAdapter(this, null);
        commentAdapter.bindToRecyclerView(recyclerViewComment);
        commentAdapter.setItemChildClickListener(new DynamicCommentAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                //成员评论
                DynamicComment dynamicComment = commentAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ib_more:
                        // Menu options depend on the viewer: pin or unpin appears only when the
                        // adapter's isDynamicAuthor holds, chosen by the comment's top flag with 1
                        // meaning pinned; delete appears only for the comment's writer or a member
                        // with role id 1; report is always added.
                        PopupMenu menu = new PopupMenu(PictureBrowserWithAuthorActivity.this, view);
                        Menu menuItems = menu.getMenu();
                        if (commentAdapter.isDynamicAuthor()) {
                            if (dynamicComment.top != 1) {
                                menuItems.add("置顶评论");
                            } else {
                                menuItems.add("取消置顶");
                            }
                        }
                        if (dynamicComment.member.id == MemberInfo.getInstance().getId() || MemberInfo.getInstance().getRoleId() == 1) {
                            menuItems.add("删除");
                        }
                        menuItems.add("举报");
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // The switch matches the shown title text, so each case label must
                                // equal the string added to the menu above.
                                switch (item.getTitle().toString()) {
                                    case "置顶评论":
                                        // One loading dialog is created lazily and shared by pin,
                                        // unpin and send. Only showPictureCommentList with
                                        // scrollToTop set dismisses it.
                                        if (defaultLoadingDialog == null) {
                                            defaultLoadingDialog = new DefaultLoadingDialog();
                                        }
                                        defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                                        mPresenter.topComment(dynamicComment.id, currentDetailsDataBean.id);
                                        break;
                                    case "取消置顶":
                                        if (defaultLoadingDialog == null) {
                                            defaultLoadingDialog = new DefaultLoadingDialog();
                                        }
                                        defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                                        mPresenter.cancelTopComment(dynamicComment.id, currentDetailsDataBean.id);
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
                        menu.show();
                        break;
                    case R.id.tv_praise_num:
                        // Optimistic toggle: the request is sent and the comment's mark and count
                        // change locally at once, so "no" with 4 likes sends a like and shows
                        // "yes" with 5; a full adapter refresh then redraws the row.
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
        commentAdapter.setOnLoadMoreListener(this, recyclerViewComment);
    }

    /**
     * The report goes out only after the user confirms, and the presenter answers through
     * showReportCommentResult.
     */
    private void showReportComment(DynamicComment dynamicComment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定是否举报该条评论?");
        builder.setPositiveButton("确定举报", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.reportComment(dynamicComment.id);
            }
        }).setNegativeButton("取消", null).show();
    }

    @Override
    protected void initData() {
        // The picture list comes from IntentHelper rather than from the intent extras; the start
        // position defaults to 0, and the HttpParamsBean may be absent.
        detailsDataBeanList = IntentHelper.getDetailsDataBeanList();
        int position = getIntent().getIntExtra("position", 0);
        httpParamsBean = (HttpParamsBean) getIntent().getSerializableExtra("httpParamsBean");

        if (httpParamsBean != null) {
            currentPage = httpParamsBean.getPageNum();
        }
        // mPresenter is set here, before setCurrentInfo below issues the first requests.
        mPresenter = new PictureDetailsPresenter(this);

        mPicturePagerAdapter = new PicturePagerAdapter(this, detailsDataBeanList);
        viewPager.setAdapter(mPicturePagerAdapter);
        mPicturePagerAdapter.setOnDragPhotoListener(new PicturePagerAdapter.OnDragPhotoListener() {
            @Override
            public void onExit(DragPhotoView dragPhotoView, float x, float y, float w, float h) {
                // Dragging a photo away closes the screen with no exit animation.
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void ontTop(DragPhotoView dragPhotoView) {
                // Each ontTop callback flips the bottom bar and the title bar between visible and
                // gone.
                layoutBottom.setVisibility(layoutBottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                layoutTitle.setVisibility(layoutTitle.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change switches currentDetailsDataBean and reloads details and the
                // first comment page for the new picture.
                setCurrentInfo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // ViewPager reports onPageSelected only when the page actually changes, so opening at
        // position 0 would load nothing without the explicit call that follows.
        viewPager.setCurrentItem(position);
        setCurrentInfo(position);
    }

    private void setCurrentInfo(int position) {
        // get throws if the position falls outside the list, so the incoming position must be a
        // valid index into detailsDataBeanList.
        currentDetailsDataBean = detailsDataBeanList.get(position);
        // Requests the picture's details for the current member and its first comment page, with
        // neither load-more nor scroll-to-top; the results arrive in showPictureDetail and
        // showPictureCommentList.
        mPresenter.getPictureDetails(currentDetailsDataBean.id, MemberInfo.getInstance().getId());
        mPresenter.findCommentList(currentDetailsDataBean.id, false, false);
    }

    @Override
    public void showPictureDetailList(List<DetailsDataBean> detailsDataBeanList, Boolean isLoadMore) {

    }

    @Override
    public void showPictureDetail(PictureDetailsEntity detailsEntity) {
        // The entity is kept so like taps on the bar can update it; the bottom bar becomes visible
        // once data exists, and the like state is then drawn.
        pictureDetailsEntity = detailsEntity;
        tvAuthorName.setText(detailsEntity.member.trueName);
        tvCommentNum.setText(String.valueOf(detailsEntity.commentNumber));
        tvPraiseNum.setText(String.valueOf(detailsEntity.likeNumber));
        ivHeadAuthor.setImageURI(ImageUrlUtils.getImageUrlWithWidth(detailsEntity.member.headPic, 200));
        tvTime.setText(DateUtil.formatDate(detailsEntity.createTime));
        layoutBottom.setVisibility(View.VISIBLE);
        setLikeMaker(detailsEntity);
    }

    @Override
    public void showPictureCommentList(List<DynamicComment> dynamicCommentList, boolean isLoadMore, boolean scrollToTop) {
        // Pages hold 20 comments, so a shorter page means the end and load-more is stopped. For
        // example, a load-more page of 13 is appended and then ends paging, while an empty or null
        // load-more page only ends it.
        if (isLoadMore) {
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
            // A fresh load replaces all rows, and a null list or fewer than 20 rows also ends
            // paging; a full page of 20 leaves load-more armed.
            commentAdapter.setNewData(dynamicCommentList);
            if (dynamicCommentList == null || dynamicCommentList.size() < 20) {
                commentAdapter.loadMoreEnd();
            }
            // When scrollToTop is set, the loading dialog is closed and the list jumps to its first
            // item.
            if (scrollToTop) {
                if (defaultLoadingDialog != null) {
                    defaultLoadingDialog.dismiss();
                }
                try {
                    recyclerViewComment.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showReleaseCommentResult(boolean result) {
        // On success only the details are reloaded, which refreshes the comment count on the bar;
        // the comment list is not requested here.
        showToast(result ? "发布评论成功" : "发布评论失败");
        if (result) {
            mPresenter.getPictureDetails(currentDetailsDataBean.id, MemberInfo.getInstance().getId());
        }
    }

    @Override
    public void showTopCommentResult(boolean isTop, boolean result) {
        // isTop tells whether the request was a pin or an unpin, which picks the pair of messages
        // to show.
        if (isTop) {
            showToast(result ? "已置顶评论" : "置顶评论失败");
        } else {
            showToast(result ? "已取消评论置顶" : "取消评论置顶失败");
        }
    }

    @Override
    public void showReportCommentResult(String content) {
        showToast(content);
    }

    @Override
    public void onLoadMore() {
        // Passes the member id, load-more true and currentPage to the presenter's details-list
        // request.
        mPresenter.getPictureDetailsList(MemberInfo.getInstance().getId(), true, currentPage);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * One handler serves all seven clickable ids; the view binder attaches it with debouncing.
     */
    @OnClick({R.id.ib_back, R.id.iv_close, R.id.tv_praise_num, R.id.tv_comment_num, R.id.view_bg, R.id.tb_release_comment, R.id.tb_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_close:
                closeComments();
                break;
            case R.id.tv_praise_num:
                // Same optimistic toggle as for comment likes: the mark and count flip locally and
                // setLikeMaker redraws, so "yes" with 10 sends a cancel and shows "no" with 9.
                if ("yes".equals(pictureDetailsEntity.likeMark)) {
                    mPresenter.cancelLikeContent(pictureDetailsEntity.id);
                    pictureDetailsEntity.likeMark = "no";
                    pictureDetailsEntity.likeNumber--;
                } else {
                    mPresenter.likeContent(pictureDetailsEntity.id);
                    pictureDetailsEntity.likeMark = "yes";
                    pictureDetailsEntity.likeNumber++;
                }
                setLikeMaker(pictureDetailsEntity);
                break;
            case R.id.tv_comment_num:
                // Opens the panel with the slide-up animation or hides it with the slide-down one,
                // then flips isShow to match.
                if (!isShow) {
                    layoutComments.setVisibility(View.VISIBLE);
                    layoutComments.setAnimation(AnimationUtils.moveToViewLocation());
                } else {
                    layoutComments.setVisibility(View.GONE);
                    layoutComments.setAnimation(AnimationUtils.moveToViewBottom());
                }
                isShow = !isShow;
                break;
            case R.id.view_bg:
                closeComments();
                break;
            case R.id.tb_release_comment:
                // The input is revealed only when it is gone; the field then gets focus and the
                // soft keyboard is requested, and the InputMethodManager lookup may return null.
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
                // The text is trimmed before the check, so whitespace-only input shows the toast
                // and leaves the input open.
                String content = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("还没有输入要发送的内容!");
                    return;
                }
                // The input and keyboard are hidden and the field is cleared before sending, so
                // while the request runs the text exists only in content.
                containerInput.setVisibility(View.GONE);
                etComment.clearFocus();
                hideSoftInputFromWindow();
                if (defaultLoadingDialog == null) {
                    defaultLoadingDialog = new DefaultLoadingDialog();
                }
                etComment.setText("");
                defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
                mPresenter.releaseComment(content, currentDetailsDataBean.id);
                break;
        }
    }

    /**
     * Hides the panel with the slide-down animation and resets isShow; the close icon, a
     * background tap and back all use it.
     */
    private void closeComments() {
        layoutComments.setVisibility(View.GONE);
        layoutComments.setAnimation(AnimationUtils.moveToViewBottom());
        isShow = false;
    }

    /**
     * Shows the count and picks the orange icon and text color when likeMark is "yes" and white
     * otherwise, so any other mark value counts as not liked.
     */
    private void setLikeMaker(PictureDetailsEntity content) {
        tvPraiseNum.setText(String.valueOf(content.likeNumber));
        Drawable liked;
        if ("yes".equals(content.likeMark)) {
            liked = BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_thumbs_up_orange);
        } else {
            liked = BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_thumbs_up_white);
        }
        tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(liked, null, null, null);
        tvPraiseNum.setTextColor("yes".equals(content.likeMark) ? ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextOrange1) : ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextWhite)
        );
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside the visible input container, the keyboard and container are
        // hidden and the event is consumed, so that tap does nothing else.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(containerInput, ev)) {
                hideSoftInputFromWindow();
                containerInput.setVisibility(View.GONE);
                etComment.clearFocus();
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window and then onTouchEvent, the same route the base
        // Activity dispatch takes.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Uses the view's position in the window and its size, and the strict comparisons make a
        // point on an edge count as outside. For example, a container at top 800 with height 100
        // spans 800 to 900, so a tap at y 500 returns true. A null or not visible view returns
        // false.
        if (v != null && (v.getVisibility() == View.VISIBLE)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int left = leftTop[0];
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void showDeleteCommentDialog(DynamicComment dynamicComment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("评论删除后,该评论下的回复也会一起删除");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The comment is removed from the list right after the request is sent, without
                // waiting for a result.
                mPresenter.removeComment(dynamicComment.id);
                commentAdapter.getData().remove(dynamicComment);
                commentAdapter.notifyDataSetChanged();
            }
        }).setNegativeButton("取消", null).show();
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches the next page of comments for the shown picture as a load-more request, without
        // scroll-to-top.
        mPresenter.findCommentList(currentDetailsDataBean.id, true, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the reply screen for the tapped comment, passing the comment and the current
        // picture's id.
        DynamicComment dynamicComment = commentAdapter.getItem(position);
        startActivity(new Intent(this, DynamicCommentChildActivity.class)
                .putExtra("dynamicComment", dynamicComment)
                .putExtra("dynamicId", currentDetailsDataBean.id));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment panel, and only a second press leaves the screen.
        if (isShow) {
            closeComments();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_browser;
    }
}
