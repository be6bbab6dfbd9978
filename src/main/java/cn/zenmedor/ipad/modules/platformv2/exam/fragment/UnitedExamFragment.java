/*
 * Shows the united exam home page for one province as a pull-to-refresh list of tags, each with a
 * grid of image resources. Nothing loads until a province Tag is known. setArguments accepts one
 * after the view exists and refreshes, and initData refreshes only when provinceTag is already
 * set. onRefresh sends the province id to the presenter, which answers through showHomeResources
 * or errorData, and each of these stops the refresh animation. Clicks from the tag list and the
 * nested grids meet in onItemClick, which opens the tag's full list or an image preview.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Home;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ResourceDataHolder;
import cn.zenmedor.ipad.modules.platformv2.exam.activity.ExamMoreListActivity;
import cn.zenmedor.ipad.modules.platformv2.exam.adapter.ExamResourceAdapter;
import cn.zenmedor.ipad.modules.platformv2.exam.adapter.ExamResourceTagAdapter;
import cn.zenmedor.ipad.modules.platformv2.exam.presenter.UnitedExamPresenter;
import cn.zenmedor.ipad.modules.platformv2.exam.viewfeatures.UnitedExamView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class UnitedExamFragment extends BaseFragmentLazy<UnitedExamPresenter> implements UnitedExamView, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private ExamResourceTagAdapter examResourceTagAdapter;
    /**
     * Province whose data is shown. While it is null, every refresh ends at once without a
     * request.
     */
    private Tag provinceTag;

    @Override
    public void setArguments(@Nullable Bundle args) {
        // super stores the bundle even when the early returns below skip the province update.
        super.setArguments(args);
        // Before the view exists the province is not read from args, so provinceTag keeps its
        // previous value.
        if (!viewCreated) {
            return;
        }
        if (args == null) {
            return;
        }
        // A bundle without a provinceTag entry leaves the current province and the shown data
        // untouched.
        Tag tag = (Tag) args.getSerializable("provinceTag");
        if (tag == null) {
            return;
        }
        provinceTag = tag;
        // Refreshes with the new province; on success showHomeResources replaces the list.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        mPresenter = new UnitedExamPresenter(this);
        // Without a province there is no refresh here; a later setArguments call starts the first
        // load.
        if (provinceTag != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both checks guard the request; otherwise the spinner is stopped so it does not hang.
        if (mPresenter != null && provinceTag != null) {
            mPresenter.getHomeData(provinceTag.id);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void errorData(String msg, boolean isLoadMore) {
        super.errorData(msg, isLoadMore);
        // Stops the spinner on failure too, after the base handling of the message.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showHomeResources(Home result) {
        refreshLayout.finishRefresh();
        // The adapter is created once. Later province changes swap its data and reattach it to a
        // rebuilt list, so the click listener stays.
        if (examResourceTagAdapter == null) {
            examResourceTagAdapter = new ExamResourceTagAdapter(result.tags);
            examResourceTagAdapter.setOnItemClickListener(UnitedExamFragment.this);
            recyclerView.setAdapter(examResourceTagAdapter);
        } else {
            examResourceTagAdapter.setNewData(result.tags);
            if (recyclerView.getAdapter() != examResourceTagAdapter) {
                recyclerView.setAdapter(examResourceTagAdapter);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof ExamResourceTagAdapter) {
            Tag item = ((ExamResourceTagAdapter) adapter).getItem(position);
            // Adds the current province id as locationTagId next to the fixed catId 6 and the
            // tag's id and name, so the list screen also receives the province.
            startActivity(new Intent(getContext(), ExamMoreListActivity.class)
                    .putExtra("catId", 6)
                    .putExtra("tagId", item.id)
                    .putExtra("locationTagId", provinceTag.id)
                    .putExtra("tagName", item.name)
            );

        } else if (adapter instanceof ExamResourceAdapter) {
            List<Resource> data = ((ExamResourceAdapter) adapter).getData();
            // The grid's whole list goes through the shared ResourceDataHolder rather than the
            // intent, and position selects the tapped image within it.
            ResourceDataHolder.getInstance().setData(data);
            startActivity(new Intent(getActivity(), ImageResourcePreviewActivity.class)
                    .putExtra("position", position)
                    .putExtra("seriesCode", "22")
                    .putExtra("holderName", "resource"));

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_exam_united;
    }
}
