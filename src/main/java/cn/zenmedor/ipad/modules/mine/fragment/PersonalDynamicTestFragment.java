/*
 * Shows a fixed list of 100 identical text rows inside a SmartRefreshLayout, with pull-to-refresh
 * turned off. initData configures the refresh layout, then builds the list from getData. Tapping a
 * row shows its position in a toast, and load-more only closes the footer after a delay without
 * adding rows.
 */
package cn.zenmedor.ipad.modules.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.mine.adapter.DynamicAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public class PersonalDynamicTestFragment extends BaseFragmentLazy implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener{
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private DynamicAdapter mAdapter;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private List<String> mBeans;

    /**
     * The given time is stored under "DATA" in the arguments bundle.
     */
    public static PersonalDynamicTestFragment newInstance(String time) {
        PersonalDynamicTestFragment fragment = new PersonalDynamicTestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_base;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        getArguments().getString("DATA");
        // Refresh is disabled, and the listener below also closes the header whenever a user drags
        // it.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                if (isDragging) {
                    try {
                        // Any exception thrown while closing is printed and otherwise swallowed.
                        mRefreshLayout.closeHeaderOrFooter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // mBeans must exist before getData runs on the next line, because getData appends to it.
        mBeans = new ArrayList<>();
        mAdapter = new DynamicAdapter(getData());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Rows play the fade-in only the first time they appear, not on every rebind.
        mAdapter.isFirstOnly(true);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private List<String> getData(){
        // Each call appends 100 more copies of the same string to mBeans, so the list grows with
        // every call.
        for (int i = 0; i < 100; i++) {
            mBeans.add("01中国共产党");
        }
        return mBeans;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The shown position is zero-based: the top row reports 0.
        Toast.makeText(getActivity(), "点击了第" + position + "个", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The footer is closed after 3000 ms with no data added, so the row count stays at 100.
        refreshlayout.finishLoadMore(3000);
    }
}
