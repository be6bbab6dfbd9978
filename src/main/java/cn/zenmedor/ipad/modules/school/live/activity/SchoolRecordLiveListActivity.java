/*
 * Lists one live room's replays in a three-column grid. initData creates the presenter and starts
 * the refresh layout's refresh, which calls onRefresh for the first page. Scrolling to the end
 * calls onLoadMoreRequested for the next page. Both results arrive in showRecordLiveList, or in
 * errorData on failure, and isLoadMore tells the refresh path apart from the append path.
 */
package cn.zenmedor.ipad.modules.school.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import cn.zenmedor.ipad.base.TitleListActivity;
import cn.zenmedor.ipad.modules.school.live.adapter.SchoolRecordAdapter;
import cn.zenmedor.ipad.modules.school.live.entity.SchoolRecordLive;
import cn.zenmedor.ipad.modules.school.live.presenter.SchoolRecordLiveListPresenter;
import cn.zenmedor.ipad.modules.school.live.viewfeatures.SchoolRecordLiveListView;
import cn.zenmedor.ipad.util.ActivityStack;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 一个直播间（extra liveHomeId）的全部回放，分页加载（每页 20 个）；点开回放换到该回放的播放页
 */
public class SchoolRecordLiveListActivity extends TitleListActivity<SchoolRecordLiveListPresenter> implements SchoolRecordLiveListView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private int liveHomeId;
    private SchoolRecordAdapter schoolRecordAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing.
        liveHomeId = getIntent().getIntExtra("liveHomeId", 0);
        tvTitle.setText("全部回放");
        tvRight.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(schoolRecordAdapter = new SchoolRecordAdapter(this, null));
        schoolRecordAdapter.setOnLoadMoreListener(this, recyclerView);
        schoolRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SchoolRecordLive recordLive = schoolRecordAdapter.getItem(position);
                // 只留一个回放播放页
                ActivityStack.finish(SchoolRecordLiveActivity.class);
                // The item's own liveHomeId is passed on, not this screen's.
                startActivity(new Intent(SchoolRecordLiveListActivity.this, SchoolRecordLiveActivity.class)
                        .putExtra("recordId", recordLive.id)
                        .putExtra("liveHomeId", recordLive.liveHomeId));
                // The list closes as well, so backing out of the player does not return here.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new SchoolRecordLiveListPresenter(this);
        // autoRefresh shows the spinner and triggers onRefresh, which performs the first load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getRecordLiveList(liveHomeId, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getRecordLiveList(liveHomeId, true);
    }

    @Override
    public void showRecordLiveList(List<SchoolRecordLive> recordLiveList, boolean isLoadMore) {
        if (isLoadMore) {
            schoolRecordAdapter.loadMoreComplete();
            if (recordLiveList != null && recordLiveList.size() > 0) {
                schoolRecordAdapter.addData(recordLiveList);
            }
        } else {
            refreshLayout.finishRefresh();
            schoolRecordAdapter.setNewData(recordLiveList);
        }
        // Applies to both paths. A page with fewer than 20 items, or none at all, ends load-more;
        // exactly 20 leaves it on for another request.
        if (recordLiveList == null || recordLiveList.size() < 20) {
            schoolRecordAdapter.loadMoreEnd();
        }
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        if (isLoadMore) {
            // A failed page marks the load-more footer as failed. A failed refresh only stops the
            // spinner and keeps the list already shown.
            schoolRecordAdapter.loadMoreFail();
        } else {
            refreshLayout.finishRefresh();
        }
    }
}
