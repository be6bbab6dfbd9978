/*
 * Shows a post's images in a full-screen pager. The screen is opened with the post id, a starting
 * index and the list of image attachments as intent extras. initData fills the pager from that
 * list, jumps to the starting index, sets the "n/total" counter and asks DynamicImagesPresenter to
 * fetch the post. The result comes back through showDynamicDetail, which stores the DynamicBean
 * and fills the author, time, text, comment and like views of the bottom bar. The drag-photo
 * callbacks either close the screen or toggle the title and bottom bars, and the comment button
 * does nothing until the post has arrived.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.mine.dynamic.adapter.DynamicImagePagerAdapter;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicAttachmentBean;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicBean;
import cn.zenmedor.ipad.modules.mine.dynamic.presenter.DynamicImagesPresenter;
import cn.zenmedor.ipad.modules.mine.dynamic.viewfeatures.DynamicImagesView;
import cn.zenmedor.ipad.ui.DragPhotoView;
import cn.zenmedor.ipad.ui.FixMultiViewPager;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.OnPageChangeListener;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DynamicImagePreviewActivity extends BaseCompatActivity<DynamicImagesPresenter> implements DynamicImagesView {
    @Bind(R.id.tv_comment_num)
    AppTextView tvCommentNum;
    @Bind(R.id.view_pager)
    FixMultiViewPager viewPager;
    @Bind(R.id.layout_bottom)
    ConstraintLayout layoutBottom;
    @Bind(R.id.tv_num)
    AppTextView tvNum;
    @Bind(R.id.tv_praise_num)
    AppTextView tvPraiseNum;
    @Bind(R.id.tv_content)
    AppTextView tvContent;
    @Bind(R.id.iv_head_author)
    SimpleDraweeView ivHeadAuthor;
    @Bind(R.id.tv_time)
    AppTextView tvTime;
    @Bind(R.id.tv_author_name)
    AppTextView tvAuthorName;
    @Bind(R.id.layout_title)
    FrameLayout layoutTitle;

    /**
     * Read from the "dynamicId" extra, 0 if absent, and used both for the fetch and for opening
     * comments.
     */
    int dynamicId;
    int position;
    List<DynamicAttachmentBean> imageAttachments;
    DynamicImagePagerAdapter dynamicImagePagerAdapter;
    /**
     * Stays null until showDynamicDetail receives a post; onViewClicked checks it before opening
     * comments.
     */
    DynamicBean dynamicBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_image_preview;
    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected boolean whiteBackground() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                PagerAdapter adapter = viewPager.getAdapter();
                // The counter changes only while the adapter has pages. Selecting index 2 of 5
                // pages shows "3/5".
                if (adapter != null && adapter.getCount() > 0){
                    tvNum.setText(String.format("%s%s%s", i+1, "/", adapter.getCount()));
                }
            }
        });
    }

    @Override
    protected void initData() {
        dynamicId = getIntent().getIntExtra("dynamicId", 0);
        position = getIntent().getIntExtra("position", 0);
        // The caller must put this list in the intent, because its size is read below without a
        // null check.
        imageAttachments = (List<DynamicAttachmentBean>) getIntent().getSerializableExtra("imageAttachments");
        // The adapter is stored in the same expression, so the drag listener can be attached to it
        // on the next line.
        viewPager.setAdapter(dynamicImagePagerAdapter = new DynamicImagePagerAdapter(this, imageAttachments));
        dynamicImagePagerAdapter.setOnDragPhotoListener(new DynamicImagePagerAdapter.OnDragPhotoListener() {
            @Override
            public void onExit(DragPhotoView view, float x, float y, float w, float h) {
                // Closing with a 0,0 transition removes the default window animation after the
                // photo has been dragged away.
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void ontTop(DragPhotoView view) {
                // Each call flips both bars together. Both expressions swap VISIBLE with GONE and
                // treat INVISIBLE as hidden, so the two bars stay in step once they match.
                layoutBottom.setVisibility(layoutBottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                layoutTitle.setVisibility(layoutTitle.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
            }
        });
        // This must come after setAdapter, since the pager has no pages to select before then.
        viewPager.setCurrentItem(position);
        // The counter is also set here because selecting page 0, which is already current, fires
        // no page-selected callback. Position 0 with 4 images gives "1/4".
        tvNum.setText(String.format("%s%s%s", position + 1, "/", imageAttachments.size()));
        mPresenter = new DynamicImagesPresenter(this);
        // The reply arrives later through showDynamicDetail, not as a return value.
        mPresenter.findDynamic(dynamicId);
    }
    @OnClick({R.id.ib_back, R.id.tv_praise_num, R.id.tv_comment_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_praise_num:
                break;
            case R.id.tv_comment_num:
                // Until the post has loaded, a tap on the comment count is ignored, since the
                // author id comes from it.
                if (dynamicBean == null)
                    break;
                // contentMemberId falls back to 0 when the loaded post has no member.
                startActivity(new Intent(this, CommentBehaviorActivity.class).putExtra("contentId", dynamicId).putExtra("contentMemberId", dynamicBean.member != null ? dynamicBean.member.id : 0));
                // The comments screen slides in from the bottom while this screen stays in place.
                overridePendingTransition(R.anim.bottom_in, 0);
                break;

        }
    }

    @Override
    public void showDynamicDetail(DynamicBean dynamicBean) {
        // A null result changes nothing, so any earlier post and the current bottom-bar state are
        // kept.
        if (dynamicBean == null)
            return;
        this.dynamicBean = dynamicBean;
        // The bottom bar is forced visible on load, whatever the drag-tap toggle had left it as.
        layoutBottom.setVisibility(View.VISIBLE);
        tvTime.setText(DateUtil.formatDate(dynamicBean.createTime));
        tvCommentNum.setText(String.valueOf(dynamicBean.commentNumber));
        setLikeMaker(dynamicBean);
        String authorHeadPic = "";
        String authorName = "";
        if (dynamicBean.member != null){
            authorName = dynamicBean.member.getName();
            // The avatar is requested at a height of 30dp, converted to pixels for the device
            // density.
            authorHeadPic = ImageUrlUtils.getImageUrlWithHeight(dynamicBean.member.headPic, DensityUtil.dip2px(BasicApplication.getContext(), 30));
        }
        ivHeadAuthor.setImageURI(Uri.parse(authorHeadPic));
        tvAuthorName.setText(authorName);
        tvContent.setText(dynamicBean.desc);
        // The description row is hidden when the text is null or empty.
        tvContent.setVisibility(TextUtils.isEmpty(dynamicBean.desc) ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the exact string "yes" counts as liked. Any other value, including null, shows the
     * white icon and white text. The icon is drawn to the left of the count.
     */
    private void setLikeMaker(DynamicBean dynamicBean) {
        tvPraiseNum.setText(String.valueOf(dynamicBean.likeNumber));
        Drawable topDrawable = "yes".equals(dynamicBean.likeMark) ?
                BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_thumbs_up_orange) :
                BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_thumbs_up_white);
        tvPraiseNum.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
        tvPraiseNum.setTextColor("yes".equals(dynamicBean.likeMark) ? ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextOrange1) : ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextWhite));
    }
}
