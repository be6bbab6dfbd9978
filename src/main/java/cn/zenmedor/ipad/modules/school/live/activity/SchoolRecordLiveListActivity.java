package cn.zenmedor.ipad.modules.school.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.school.live.adapter.SchoolRecordAdapter;
import cn.zenmedor.ipad.modules.school.live.entity.SchoolRecordLive;
import cn.zenmedor.ipad.modules.school.live.presenter.SchoolRecordLiveListPresenter;
import cn.zenmedor.ipad.modules.school.live.viewfeatures.SchoolRecordLiveListView;
import cn.zenmedor.ipad.util.ActivityStack;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 一个直播间（extra liveHomeId）的全部回放，分页加载（每页 20 个）；点开回放换到该回放的播放页
 */
public class SchoolRecordLiveListActivity extends BaseCompatActivity<SchoolRecordLiveListPresenter> implements SchoolRecordLiveListView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private int liveHomeId;
    private SchoolRecordAdapter schoolRecordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modules_title_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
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
                startActivity(new Intent(SchoolRecordLiveListActivity.this, SchoolRecordLiveActivity.class)
                        .putExtra("recordId", recordLive.id)
                        .putExtra("liveHomeId", recordLive.liveHomeId));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new SchoolRecordLiveListPresenter(this);
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.ib_back, R.id.tv_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            onBackPressed();
        }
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
        if (recordLiveList == null || recordLiveList.size() < 20) {
            schoolRecordAdapter.loadMoreEnd();
        }
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        if (isLoadMore) {
            schoolRecordAdapter.loadMoreFail();
        } else {
            refreshLayout.finishRefresh();
        }
    }
}
