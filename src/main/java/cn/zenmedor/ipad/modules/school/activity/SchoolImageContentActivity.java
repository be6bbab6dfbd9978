/*
 * Full-screen pager over a list of school home content items handed over through IntentHelper,
 * with the current item's title, author avatar, name and time shown beside it. The intent supplies
 * the module id, start position, page number and whether more pages may be loaded. Selecting the
 * last page asks the presenter for the next page, and addContentList appends the result and stops
 * paging once a page brings fewer than 20 items. Dragging a photo out closes the screen with no
 * transition, and the adapter's ontTop callback toggles the title and bottom bars.
 */
package cn.zenmedor.ipad.modules.school.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.school.adapter.HomeImagePagerAdapter;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;
import cn.zenmedor.ipad.modules.school.presenter.SchoolImageContentPresenter;
import cn.zenmedor.ipad.modules.school.viewfeatures.SchoolImageContentView;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.ui.DragPhotoView;
import cn.zenmedor.ipad.ui.FixMultiViewPager;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.OnPageChangeListener;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SchoolImageContentActivity extends BaseCompatActivity<SchoolImageContentPresenter> implements SchoolImageContentView {

    @Bind(R.id.view_pager)
    FixMultiViewPager viewPager;
    @Bind(R.id.tv_content)
    AppTextView tvContent;
    @Bind(R.id.iv_head_author)
    SimpleDraweeView ivHeadAuthor;
    @Bind(R.id.tv_author_name)
    AppTextView tvAuthorName;
    @Bind(R.id.tv_time)
    AppTextView tvTime;
    @Bind(R.id.layout_bottom)
    ConstraintLayout layoutBottom;
    @Bind(R.id.layout_title)
    FrameLayout layoutTitle;

    /**
     * Owns the item list; its getData is read by page position to fill the caption views.
     */
    private HomeImagePagerAdapter homeImagePagerAdapter;
    /**
     * Passed to findContentList to fetch further pages; stays 0 when the intent carries no
     * moduleId, because initView uses the field itself as the default.
     */
    int moduleId;
    /**
     * {@link #moduleId}模块中是否可以加载更多
     */
    boolean loadMoreEnable;
    /**
     * Set once a page returns null or fewer than 20 items; after that, reaching the last page
     * makes no further request.
     */
    boolean loadMoreEnd;

    /**
     * Last page already loaded, pre-incremented before each request; with an intent value of 1 the
     * first request asks for page 2.
     */
    int pageNum;
    /**
     * Starts true, so the first ontTop call hides both bars and the next one shows them again.
     */
    private boolean layoutShow = true;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Android only accepts requestWindowFeature before the content view is set, so both window
        // changes run ahead of super.init.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.init(savedInstanceState);
    }

    /**
     * Left empty so no immersion bar is set up, since the fullscreen flag already hides the status
     * bar.
     */
    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected boolean whiteBackground() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        moduleId = getIntent().getIntExtra("moduleId", moduleId);
        loadMoreEnable = getIntent().getBooleanExtra("loadMoreEnable", false);
        pageNum = getIntent().getIntExtra("pageNum", 1);
    }

    @Override
    protected void initData() {
        // Created before the page listener is attached, so findContentList always has a presenter
        // to call.
        mPresenter = new SchoolImageContentPresenter(this);

        List<SchoolHomeContent> schoolHomeContentList = IntentHelper.getSchoolHomeContentList();
        homeImagePagerAdapter = new HomeImagePagerAdapter(this, schoolHomeContentList);

        homeImagePagerAdapter.setOnDragPhotoListener(new HomeImagePagerAdapter.OnDragPhotoListener() {
            @Override
            public void onExit(DragPhotoView dragPhotoView, float v, float v1, float v2, float v3) {
                finish();
                // Zero animations suppress the exit transition, so the drag-out gesture is the
                // only visible motion.
                overridePendingTransition(0, 0);
            }

            @Override
            public void ontTop(DragPhotoView dragPhotoView) {
                if (layoutShow) {
                    layoutTitle.setVisibility(View.GONE);
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    layoutTitle.setVisibility(View.VISIBLE);
                    layoutBottom.setVisibility(View.VISIBLE);
                }
                layoutShow = !layoutShow;
            }
        });
        viewPager.setAdapter(homeImagePagerAdapter);

        // A position outside the list, such as 5 for a three-item list, makes data.get throw; it
        // is caught so the screen still opens with empty captions.
        int position = getIntent().getIntExtra("position", 0);
        try {
            viewPager.setCurrentItem(position);
            List<SchoolHomeContent> data = homeImagePagerAdapter.getData();
            SchoolHomeContent schoolHomeContent = data.get(position);
            showItemContent(schoolHomeContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Attached after the initial setCurrentItem, so the starting page does not fire it; that
        // is why showItemContent is called directly above.
        viewPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                List<SchoolHomeContent> data = homeImagePagerAdapter.getData();
                SchoolHomeContent schoolHomeContent = data.get(position);
                showItemContent(schoolHomeContent);
                // With 20 items loaded, selecting position 19 triggers the request for the next
                // page.
                if (position == homeImagePagerAdapter.getCount() - 1) {
                    if (!loadMoreEnd && loadMoreEnable) {
                        mPresenter.findContentList(moduleId, ++pageNum);
                    }
                }
            }
        });
    }

    private void showItemContent(SchoolHomeContent schoolHomeContent) {
        // Falls back to the formatted creation time when the item has no title.
        tvContent.setText(TextUtils.isEmpty(schoolHomeContent.title) ? DateUtil.getFullTimeFormat(schoolHomeContent.createTime) : schoolHomeContent.title);
        // Empty defaults make an item without a member show a blank name and image rather than the
        // previous author's.
        String headPic = "";
        String userName = "";
        if (schoolHomeContent.member != null) {
            userName = schoolHomeContent.member.getName();
            headPic = ImageUrlUtils.getImageUrlWithHeight(schoolHomeContent.member.headPic, DensityUtil.dip2px(BasicApplication.getContext(), 30));
        }
        ivHeadAuthor.setImageURI(Uri.parse(headPic));
        tvAuthorName.setText(userName);
        // Prefixes the date with a middle dot so it reads as a continuation of the author name.
        tvTime.setText(String.format("%s%s", "·", DateUtil.formatDate(schoolHomeContent.createTime)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_image_content;
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            default:
        }
    }

    /**
     * 添加列表
     */
    @Override
    public void addContentList(List<SchoolHomeContent> homeContentList) {
        if (homeContentList != null && homeContentList.size() > 0) {
            homeImagePagerAdapter.addData(homeContentList);
        }
        // Fewer than 20 items is taken as the last page; for example 12 items are appended and
        // paging ends, while an empty list appends nothing and also ends it.
        if (homeContentList == null || homeContentList.size() < 20) {
            loadMoreEnd = true;
        }
    }


}
