/*
 * Compares the sub-images of one content item side by side. The presenter loads them by contentId,
 * and showContrast feeds the same list to the thumbnail row and to both pagers; the left pager
 * starts on the first image and the right on the second. activePager is the shared state that
 * links these parts: tapping an image in either pager makes that pager active, and tapping a
 * thumbnail moves only the active pager. Because all three views use the same list, a thumbnail's
 * position is also its page index.
 */
package cn.zenmedor.ipad.modules.platformv2.contrast.activity;

import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.contrast.adapter.ContrastPagerAdapter;
import cn.zenmedor.ipad.modules.platformv2.contrast.adapter.ContrastResourceAdapter;
import cn.zenmedor.ipad.modules.platformv2.contrast.presenter.ContrastPreviewPresenter;
import cn.zenmedor.ipad.modules.platformv2.contrast.viewfeatures.ContrastPreviewView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

/**
 * 对比课资源：同一资源（extra contentId）的子图左右两页并排对比，下方缩略图点选后显示在
 * 最近点过的一边（开始是左边）。左边从第一张、右边从第二张开始
 */
public class ContrastPreviewActivity extends BaseCompatActivity<ContrastPreviewPresenter> implements ContrastPreviewView {

    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.view_pager_left)
    ViewPager viewPagerLeft;
    @Bind(R.id.view_pager_right)
    ViewPager viewPagerRight;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private ContrastResourceAdapter contrastResourceAdapter;
    /**
     * 缩略图点选时换图的一边
     */
    private ViewPager activePager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contrast_preview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The left pager stays active until the user taps an image in the right pager.
        activePager = viewPagerLeft;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(contrastResourceAdapter = new ContrastResourceAdapter(null));
        contrastResourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The page change is not animated, so the active side jumps straight to the chosen
                // image.
                activePager.setCurrentItem(position, false);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new ContrastPreviewPresenter(this);
        // A missing contentId extra is sent as 0.
        mPresenter.findContrast(getIntent().getIntExtra("contentId", 0));
    }

    @Override
    public void showContrast(List<Resource> data) {
        contrastResourceAdapter.setNewData(data);
        // 调用方只给 contentId，标题取加载到的第一张
        if (data != null && !data.isEmpty()) {
            tvTitle.setText(data.get(0).title);
        }
        viewPagerLeft.setAdapter(createPagerAdapter(data, viewPagerLeft));
        viewPagerRight.setAdapter(createPagerAdapter(data, viewPagerRight));
        // With a single image both pagers show it. With two or more, the right pager starts at
        // index 1 so it shows a different image.
        if (data != null && data.size() > 1) {
            viewPagerRight.setCurrentItem(1, false);
        }
    }

    /**
     * 点一边的图即把它设为缩略图换图的一边
     */
    private ContrastPagerAdapter createPagerAdapter(List<Resource> data, final ViewPager pager) {
        // Each pager gets its own adapter, whose tap listener captures that pager. Example: with
        // three images, tapping the right image and then the third thumbnail shows image 2 on the
        // right and leaves the left unchanged.
        ContrastPagerAdapter pagerAdapter = new ContrastPagerAdapter(data);
        pagerAdapter.setPhotoViewEventListener(new ContrastPagerAdapter.PhotoViewEventListener() {
            @Override
            public void onMatrixChanged(PhotoView photoView, RectF rect) {
            }

            @Override
            public void onViewTap(View view, float x, float y) {
                activePager = pager;
            }
        });
        return pagerAdapter;
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            onBackPressed();
        }
    }
}
