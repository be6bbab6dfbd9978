/*
 * Shows one class's homework images in a three-column grid grouped under time headers, with
 * pull-to-refresh and paged load-more. initView reads the class from the intent and wires the
 * refresh layout, adapter and grid. initData creates the presenter and starts an automatic
 * refresh, which calls onRefresh, which asks the presenter for the first page. The presenter
 * answers through showHomeworkImages or errorData, and these end the refresh or load-more state.
 * Tapping an image puts every image in the adapter into HomeworkImageDataHolder and opens the
 * preview at that image's index among them.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.homework.adapter.HomeworkImagesAdapter;
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkImage;
import cn.zenmedor.ipad.modules.managev2.homework.holder.HomeworkImageDataHolder;
import cn.zenmedor.ipad.modules.managev2.homework.presenter.HomeworkImageSummarizePresenter;
import cn.zenmedor.ipad.modules.managev2.homework.viewfeatures.HomeworkImageSummarizeView;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.pojo.coursetrack.ItemTimeUtil;
import cn.zenmedor.ipad.pojo.coursetrack.TimeItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeworkImageSummarizeActivity extends BaseCompatActivity<HomeworkImageSummarizePresenter> implements HomeworkImageSummarizeView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds both TimeItem header rows and HomeworkImage rows, and the view type of each row
     * decides its span in the grid.
     */
    private HomeworkImagesAdapter<MultiItemEntity> homeworkImagesAdapter;
    private int classId;
    private int homeworkId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_image_summarization;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If the extra is missing, classId is 0, and that value is passed to the presenter
        // unchanged.
        classId = getIntent().getIntExtra("classId", 0);
        String className = getIntent().getStringExtra("className");
        tvTitle.setText(className);
        refreshLayout.setOnRefreshListener(this);
        // The adapter starts empty, and rows arrive later through showHomeworkImages.
        recyclerView.setAdapter(homeworkImagesAdapter = new HomeworkImagesAdapter<>(null));
        homeworkImagesAdapter.setOnLoadMoreListener(this, recyclerView);
        homeworkImagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity multiItemEntity = homeworkImagesAdapter.getItem(position);
            if (multiItemEntity instanceof HomeworkImage) {
                HomeworkImage homeworkImage = (HomeworkImage) multiItemEntity;
                // Header rows are left out, so the preview index can differ from the adapter
                // position: for [header, A, B, header, C], tapping position 4 (C) gives index 2.
                List<MultiItemEntity> data = homeworkImagesAdapter.getData();
                List<HomeworkImage> homeworkImages = new ArrayList<>();
                for (MultiItemEntity multiItemData : data) {
                    if (multiItemData instanceof HomeworkImage) {
                        homeworkImages.add((HomeworkImage) multiItemData);
                    }
                }
                // The image list goes through the shared singleton holder rather than the intent,
                // which carries only the holder name and the index.
                HomeworkImageDataHolder.getInstance().setData(homeworkImages);
                startActivity(new Intent(this, ImageResourcePreviewActivity.class)
                        .putExtra("holderName", "homeworkImage")
                        .putExtra("position", homeworkImages.indexOf(homeworkImage))
                );
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 1 fills a whole row of 3 and type 2 takes one column, so three type-2 items
                // share a row. Any other type also spans the full row.
                switch (homeworkImagesAdapter.getItemViewType(position)) {
                    case 1:
                        return 3;
                    case 2:
                        return 1;
                    default:
                        return gridLayoutManager.getSpanCount();
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initData() {
        mPresenter = new HomeworkImageSummarizePresenter(this);
        // The first load goes through onRefresh, the same path as a manual pull.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Passing false makes showHomeworkImages replace the list instead of appending.
        mPresenter.getHomeworkImages(homeworkId, classId, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Passing true makes showHomeworkImages append to the current rows and compare against the
        // last one.
        mPresenter.getHomeworkImages(homeworkId, classId, true);
    }

    @Override
    public void errorData(String message, boolean loadMore) {
        super.errorData(message, loadMore);
        if (loadMore) {
            if (homeworkImagesAdapter != null) {
                homeworkImagesAdapter.loadMoreFail();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }


    /**
     * Builds the rows for one page. An image gets a header before it when it fails the interval
     * check against the image before it. On load more, the first image of the page is compared
     * with the last adapter item. If the adapter is empty or the list is refreshed, it always gets
     * a header. If that last item is not an image, it gets none.
     */
    @Override
    public void showHomeworkImages(List<HomeworkImage> homeworkImages, boolean loadMore) {
        List<MultiItemEntity> dataList = new ArrayList<>();
        if (homeworkImages != null && homeworkImages.size() > 0) {
            // This is non-null only on load more, and it is consulted only for the page's first
            // image, while dataList is still empty.
            List<MultiItemEntity> multiItemDataList = loadMore ? homeworkImagesAdapter.getData() : null;
            for (HomeworkImage homeworkImage : homeworkImages) {
                if (multiItemDataList != null && multiItemDataList.size() > 0 && dataList.size() <= 0) {
                    MultiItemEntity itemData = multiItemDataList.get(multiItemDataList.size() - 1);
                    if (itemData instanceof HomeworkImage) {
                        HomeworkImage item = (HomeworkImage) itemData;
                        if (!ItemTimeUtil.checkItemTimeInterval(item, homeworkImage)) {
                            TimeItem timeItem = new TimeItem();
                            timeItem.setGroupTime(homeworkImage.createTime);
                            dataList.add(timeItem);
                        }
                    }
                } else if (dataList.size() <= 0) {
                    TimeItem timeItem = new TimeItem();
                    timeItem.setGroupTime(homeworkImage.createTime);
                    dataList.add(timeItem);
                } else {
                    // The last row here is always the previous image, because each header is
                    // followed at once by its image.
                    MultiItemEntity itemData = dataList.get(dataList.size() - 1);
                    if (itemData instanceof HomeworkImage) {
                        HomeworkImage item = (HomeworkImage) itemData;
                        if (!ItemTimeUtil.checkItemTimeInterval(item, homeworkImage)) {
                            TimeItem timeItem = new TimeItem();
                            timeItem.setGroupTime(homeworkImage.createTime);
                            dataList.add(timeItem);
                        }
                    }
                }
                dataList.add(homeworkImage);
            }
        }
        if (loadMore) {
            // loadMoreComplete runs even for an empty page, so the load-more footer always leaves
            // its loading state.
            homeworkImagesAdapter.loadMoreComplete();
            if (dataList.size() > 0) {
                homeworkImagesAdapter.addData(dataList);
            }
        } else {
            refreshLayout.finishRefresh();
            homeworkImagesAdapter.setNewData(dataList);
        }
        // A null page or one with fewer than 20 images counts as the last: 20 keeps load-more on,
        // 19 ends it. This also runs after a refresh, so a short first page turns load-more off at
        // once.
        if (homeworkImages == null || homeworkImages.size() < 20) {
            homeworkImagesAdapter.loadMoreEnd();
        }
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }
}
