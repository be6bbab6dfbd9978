/*
 * Screen listing video playback history in a pull-to-refresh, paged list. Pull-to-refresh and the
 * adapter's load-more hook both call VideoHistoryPresenter.getHistories, with false for a fresh
 * first page and true for the next page; the presenter answers through showHistories or errorData
 * with the same flag. Removing one entry or clearing all entries goes through a confirmation
 * dialog and shows a progress dialog; removeResult or clearResult then hides it. Tapping a row
 * plays that resource's first attachment.
 */
package cn.zenmedor.ipad.modules.platformv2.video.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.video.adapter.VideoHistoryAdapter;
import cn.zenmedor.ipad.modules.platformv2.video.presenter.VideoHistoryPresenter;
import cn.zenmedor.ipad.modules.platformv2.video.viewfeatures.VideoHistoryView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class VideoHistoryActivity extends BaseCompatActivity<VideoHistoryPresenter> implements VideoHistoryView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private VideoHistoryAdapter videoHistoryAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive only through showHistories.
        videoHistoryAdapter = new VideoHistoryAdapter(null);
        recyclerView.setAdapter(videoHistoryAdapter);
        videoHistoryAdapter.setOnLoadMoreListener(this, recyclerView);
        videoHistoryAdapter.setOnItemClickListener((adapter, convertView, position) -> {
            Resource resource = videoHistoryAdapter.getItem(position);
            if (resource != null) {
                // Rows without attachments do nothing when tapped; playback uses the first
                // attachment's remote path and passes the resource id as contentId.
                if (resource.attachments != null && resource.attachments.size() > 0) {
                    startActivity(new Intent(this, VideoSharePlayActivity.class)
                            .putExtra("videoUrl", resource.attachments.get(0).getFileRemotePath())
                            .putExtra("contentId", resource.id));
                }
            }
        });
        videoHistoryAdapter.setOnItemChildClickListener((adapter, convertView, position) -> {
            final Resource resource = videoHistoryAdapter.getItem(position);
            // Only the remove button reacts; the row's position is sent along with the id so that
            // removeResult can drop that same row.
            if (convertView.getId() == R.id.ib_remove) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("确定删除此观看记录吗?");
                builder.setPositiveButton("确定", (dialogInterface, i) -> {
                    showDefaultDialog();
                    mPresenter.removeHistory(resource.id, position);
                }).setNegativeButton("取消", null);
                builder.show();
            }
            return true;
        });
    }

    @Override
    protected void initData() {
        // The presenter must exist before autoRefresh, since the refresh callback calls
        // mPresenter.getHistories(false).
        mPresenter = new VideoHistoryPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getHistories(false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getHistories(true);
    }

    @Override
    public void errorData(String message, boolean loadMore) {
        super.errorData(message, loadMore);
        // A failed next-page request marks load-more as failed on the adapter; a failed refresh
        // just stops the refresh indicator.
        if (loadMore) {
            if (videoHistoryAdapter != null) {
                videoHistoryAdapter.loadMoreFail();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void showHistories(List<Resource> data, boolean loadMore) {
        // A next page is appended only when it is non-empty; a refresh replaces the whole list,
        // even when data is null.
        if (loadMore) {
            videoHistoryAdapter.loadMoreComplete();
            if (data != null && data.size() > 0) {
                videoHistoryAdapter.addData(data);
            }
        } else {
            refreshLayout.finishRefresh();
            videoHistoryAdapter.setNewData(data);
        }
        // Pages are treated as 20 items, so a short or null page ends loading. For example, a
        // refresh returning 12 items shows them and stops load-more, while 20 items leaves it open
        // for another request.
        if (data == null || data.size() < 20) {
            videoHistoryAdapter.loadMoreEnd();
        }
    }

    @Override
    public void clearResult(String message, boolean succeed) {
        showToast(message);
        hideDefaultDialog();
        // On success the list is emptied locally rather than reloaded from the presenter.
        if (succeed) {
            if (videoHistoryAdapter != null) {
                videoHistoryAdapter.setNewData(null);
            }
        }
    }

    @Override
    public void removeResult(String message, boolean succeed, int position) {
        {
            hideDefaultDialog();
            showToast(message);
            if (succeed) {
                if (videoHistoryAdapter != null) {
                    // Any exception from removing the row, for instance a position no longer in
                    // the list, is ignored.
                    try {
                        videoHistoryAdapter.remove(position);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @OnClick({R.id.ib_back, R.id.tb_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_clear:
                // Clearing is only offered when the list has rows; otherwise a toast says there
                // are no playback records.
                if (videoHistoryAdapter != null && videoHistoryAdapter.getData() != null && videoHistoryAdapter.getData().size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("确定清空播放记录吗?");
                    builder.setPositiveButton("确定", (dialogInterface, i) -> {
                        showDefaultDialog();
                        mPresenter.clearHistories();
                    }).setNegativeButton("取消", null);
                    builder.show();
                } else {
                    showToast("当前无视频播放记录");
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_history;
    }
}
