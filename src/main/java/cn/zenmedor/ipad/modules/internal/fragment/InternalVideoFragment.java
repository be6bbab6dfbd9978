/*
 * Shows an organisation's internal videos in a list, with a tag list in a drawer beside it.
 * initView gives both RecyclerViews a vertical layout manager and registers pull-to-refresh.
 * initData reads the stored member and asks the presenter for that organisation's tags. The
 * presenter answers through showTag, and video pages arrive through showVideoList, which either
 * replaces the list or appends a page.
 */
package cn.zenmedor.ipad.modules.internal.fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.video.VideoOrgItemAdapter;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.internal.adapter.ExpandableInternalTagAdapter;
import cn.zenmedor.ipad.modules.internal.entity.InternalTag;
import cn.zenmedor.ipad.modules.internal.presenter.InternalVideoPresenter;
import cn.zenmedor.ipad.modules.internal.viewfeatures.InternalVideoView;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.video.Video;

import java.util.List;

/**
 * 查看内部视频
 */
public class InternalVideoFragment extends BaseFragmentLazy<InternalVideoPresenter> implements InternalVideoView,
        SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view_tag)
    RecyclerView recyclerViewTag;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;


    private VideoOrgItemAdapter videoItemAdapter;
    ExpandableInternalTagAdapter mExpandableInternalTagAdapter;
    Member member;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_internal_video;
    }


    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        // The video adapter starts without data; showVideoList supplies its rows later.
        videoItemAdapter = new VideoOrgItemAdapter(mActivity, null);
        videoItemAdapter.bindToRecyclerView(recyclerView);
        //设置下拉刷新
        refreshLayout.setOnRefreshListener(this);
        // The tag list gets its own layout manager here, but its adapter is only attached once
        // tags arrive in showTag.
        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(mActivity);
        recyclerViewTag.setLayoutManager(tagLayoutManager);
    }

    @Override
    protected void initData() {
        // When no member is stored, no tag request is sent and the tag list stays empty.
        member = MemberInfo.getInstance().getMember();
        // The presenter is created here, before its first request, so its callbacks can reach this
        // fragment.
        mPresenter = new InternalVideoPresenter(this);
        if (member != null) {
            mPresenter.getVideoTag(member.getOrgId());
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void error(String message) {

    }

    @Override
    public void showTag(List<InternalTag> dataList) {
        // Builds and attaches the tag adapter only once. A later call with another tag list leaves
        // the first list on screen, and a null list attaches nothing.
        if (dataList != null && mExpandableInternalTagAdapter == null){
            mExpandableInternalTagAdapter = new ExpandableInternalTagAdapter(dataList);
            mExpandableInternalTagAdapter.bindToRecyclerView(recyclerViewTag);
        }
    }

    @Override
    public void showVideoList(boolean isLoadMore, List<Video> dataList) {
        // On a load-more page, the adapter's loading state is cleared first, then any videos are
        // appended below the current ones.
        if (isLoadMore) {
            videoItemAdapter.loadMoreComplete();
            if (dataList != null && dataList.size() > 0) {
                videoItemAdapter.addData(dataList);
            }
            // A short page ends paging. If PAGE_COUNT_NUM were 20, a page of 12 videos, an empty
            // page or a null list would call loadMoreEnd, while exactly 20 would keep load-more
            // active.
            if (dataList == null || dataList.size() < AppConst.PAGE_COUNT_NUM) {
                videoItemAdapter.loadMoreEnd();
            }
        } else {
            // A fresh load stops the refresh spinner and replaces the whole list, so earlier
            // appended pages are dropped.
            setRefreshing(refreshLayout, false);
            videoItemAdapter.setNewData(dataList);
        }
    }

    /**
     * 设置下拉刷新信息
     */
    protected void setRefreshing(final SwipeRefreshLayout refreshLayout, final boolean refreshing) {
        if (refreshLayout == null) {
            return;
        }
        // The change is posted to the view's queue, so it runs on the UI thread after work already
        // queued there, not inside the current call.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    refreshLayout.setRefreshing(refreshing);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
