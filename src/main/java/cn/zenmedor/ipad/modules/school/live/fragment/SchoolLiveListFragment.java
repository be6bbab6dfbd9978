/*
 * Shows a pull-to-refresh, paged list of live rooms. initData wires the refresh layout and
 * SchoolLiveAdapter, creates the presenter and starts a refresh. onRefresh and onLoadMoreRequested
 * ask the presenter for the first or the next page. Results come back through showLiveList or
 * errorData, whose loadMore flag picks which spinner is stopped. Tapping a row opens recorded
 * playback for state 2 and live playback otherwise.
 */
package cn.zenmedor.ipad.modules.school.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.live.activity.LivePlayActivityV2;
import cn.zenmedor.ipad.modules.school.live.activity.SchoolRecordLiveActivity;
import cn.zenmedor.ipad.modules.school.live.adapter.SchoolLiveAdapter;
import cn.zenmedor.ipad.modules.school.live.entity.SchoolLive;
import cn.zenmedor.ipad.modules.school.live.presenter.SchoolLiveListPresenter;
import cn.zenmedor.ipad.modules.school.live.viewfeatures.SchoolLiveListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SchoolLiveListFragment extends BaseFragment implements SchoolLiveListView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    SchoolLiveListPresenter mPresenter;
    SchoolLiveAdapter schoolLiveAdapter;


    @Override
    protected View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_school_live_list, viewGroup, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (null != mPresenter) {
            // The presenter is detached before ButterKnife.unbind nulls recyclerView and
            // refreshLayout. It is null only if initData never ran.
            mPresenter.detach();
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts with no data and is filled through setNewData and addData.
        schoolLiveAdapter = new SchoolLiveAdapter(getContext(), null);
        schoolLiveAdapter.bindToRecyclerView(recyclerView);
        schoolLiveAdapter.setOnLoadMoreListener(SchoolLiveListFragment.this, recyclerView);
        schoolLiveAdapter.setOnItemClickListener(this);

        // The presenter must exist before autoRefresh, because the refresh it triggers calls
        // onRefresh, which uses mPresenter.
        mPresenter = new SchoolLiveListPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        mPresenter.findOrgLiveHomeList(false, "");
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.findOrgLiveHomeList(true, "");
    }

    @Override
    public void errorData(String errorMessage, boolean loadMore) {
        message(errorMessage);
        if (loadMore) {
            schoolLiveAdapter.loadMoreFail();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void message(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    @Override
    public void showLiveList(List<SchoolLive> liveInfoList, boolean loadMore) {
        // On a page load the footer is reset and non-empty results are appended; on a refresh the
        // whole list is replaced, even with null.
        if (loadMore) {
            schoolLiveAdapter.loadMoreComplete();
            if (liveInfoList != null && liveInfoList.size() > 0) {
                schoolLiveAdapter.addData(liveInfoList);
            }
        } else {
            refreshLayout.finishRefresh();
            schoolLiveAdapter.setNewData(liveInfoList);
        }

        // Pages are taken to hold 20 items: a result of 20 leaves load-more on, while 13 items,
        // zero items or null end it.
        if (null == liveInfoList || liveInfoList.size() < 20) {
            schoolLiveAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SchoolLive liveInfo = schoolLiveAdapter.getItem(position);

        // recordId falls back to 0 when there is no liveRecord; both screens receive the room id
        // as liveHomeId.
        if (liveInfo.state==2) {
            startActivity(new Intent(getContext(), SchoolRecordLiveActivity.class)
                    .putExtra("recordId", liveInfo.liveRecord == null ? 0 : liveInfo.liveRecord.getId().intValue())
                    .putExtra("liveHomeId", liveInfo.id));
        } else {
            startActivity(new Intent(getContext(), LivePlayActivityV2.class)
                    .putExtra("liveHomeId", liveInfo.id));
        }
    }
}
