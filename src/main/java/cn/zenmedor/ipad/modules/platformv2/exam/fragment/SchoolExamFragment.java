/*
 * Shows the school exam home page as a pull-to-refresh list of tags, each with a grid of image
 * resources. It relies on initView running before initData, because the refresh listener set there
 * is what turns autoRefresh into a presenter request. The presenter answers through
 * showHomeResources or errorData, and both stop the refresh animation. Clicks from the tag list
 * and from every nested grid reach the single onItemClick, which opens either the tag's full list
 * or an image preview.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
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
import cn.zenmedor.ipad.modules.platformv2.exam.presenter.SchoolExamPresenter;
import cn.zenmedor.ipad.modules.platformv2.exam.viewfeatures.SchoolExamView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SchoolExamFragment extends BaseFragmentLazy<SchoolExamPresenter> implements SchoolExamView, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created from the first result and kept afterwards. It stays null until the first successful
     * load.
     */
    private ExamResourceTagAdapter examResourceTagAdapter;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        mPresenter = new SchoolExamPresenter(this);
        // autoRefresh fires onRefresh through the listener registered in initView, which performs
        // the first load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Without a presenter the spinner is stopped at once so it never hangs.
        if (mPresenter != null) {
            mPresenter.getHomeData();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void errorData(String msg, boolean isLoadMore) {
        super.errorData(msg, isLoadMore);
        // Stops the spinner on failure as well, after the base handling of the message.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showHomeResources(Home result) {
        refreshLayout.finishRefresh();
        // The adapter is created once. Later refreshes swap its data and reattach it to a rebuilt
        // list, so the listener stays attached.
        if (examResourceTagAdapter == null) {
            examResourceTagAdapter = new ExamResourceTagAdapter(result.tags);
            examResourceTagAdapter.setOnItemClickListener(SchoolExamFragment.this);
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
        // Tag rows report from this adapter. Image clicks from the inner ExamResourceAdapter also
        // arrive here, because ExamResourceTagAdapter forwards them with the inner adapter as the
        // source.
        if (adapter instanceof ExamResourceTagAdapter) {
            Tag item = ((ExamResourceTagAdapter) adapter).getItem(position);
            // Opens the tag's full list and passes the fixed catId 20 along with the tag's id and
            // name.
            startActivity(new Intent(getContext(), ExamMoreListActivity.class)
                    .putExtra("catId", 20)
                    .putExtra("tagId", item.id)
                    .putExtra("tagName", item.name)
            );

        } else if (adapter instanceof ExamResourceAdapter) {
            List<Resource> data = ((ExamResourceAdapter) adapter).getData();
            // The whole grid's list goes through the shared ResourceDataHolder rather than the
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
        return R.layout.fragment_platform_exam_school;
    }
}
