/*
 * List page with pull-to-refresh and load-more, built on BaseFragment. initView reads classId,
 * inflates core_base_list_fragment and binds it. onViewCreated then wires the refresh listener, a
 * vertical layout manager and the subclass adapter before calling the subclass's no-argument
 * initView. When BaseFragment calls initData after the host activity is created, it forwards to
 * initDataF, where subclasses start loading.
 */
package cn.zenmedor.ipad.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import butterknife.ButterKnife;
import cn.zenmedor.ipad.R;

/**
 * 下拉刷新 + 加载更多的列表页。子类在 setRecyclerViewAdapter 里设置列表，在 getNewDataList /
 * getMoreDataList 里请求第一页和下一页，在 initDataF 里开始加载。
 */
public abstract class BaseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    /**
     * 当前页码
     */
    protected int currentPage = 1;

    /**
     * 列表所属的班级，由 setArguments 的 classId 给出
     */
    protected int classId;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments classId stays 0.
        if (getArguments() != null) {
            classId = getArguments().getInt("classId", 0);
        }
        View view = inflater.inflate(R.layout.core_base_list_fragment, container, false);
        // This fills refreshLayout and recyclerView, which onViewCreated uses right away.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 列表由 ButterKnife.bind 绑定；子类自己生成页面时（ClassNoticeFragment）也在这里设置
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // refreshLayout and recyclerView must be bound by now; a subclass that builds its own view
        // without these ids would fail here.
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setRecyclerViewAdapter(recyclerView);
        // The subclass hook runs after the adapter is attached, so it can rely on the list being
        // ready.
        initView();
    }

    protected void initView() {
    }

    @Override
    protected void initData() {
        // initDataF runs after BaseFragment's initData, which follows onViewCreated, so the list
        // is wired before the first load.
        super.initData();
        initDataF();
    }

    /**
     * 加载页面数据；宿主界面切换条件后也会再调用
     */
    public void initDataF() {
    }

    protected abstract void setRecyclerViewAdapter(RecyclerView recyclerView);

    protected abstract void getNewDataList(boolean isRefresh);

    protected abstract void getMoreDataList(boolean isLoadMore);

    @Override
    public void onRefresh() {
        setRefreshing(refreshLayout, true);
        // Shows the spinner explicitly before asking for the first page again.
        getNewDataList(false);
    }

    @Override
    public void onLoadMoreRequested() {
        getMoreDataList(true);
    }
}
