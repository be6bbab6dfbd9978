/*
 * Shows a paged list of the user's own courseware with pull-to-refresh and load-more. A tap opens
 * an item in the web viewer. When started with isSelMyCourse, the user can also tick items and
 * hand them back to the caller. Refresh and load-more both ask the presenter for a page, and the
 * result comes back through showResources or errorData with the same isLoadMore flag, so the
 * matching indicator is finished. Deletion goes from a confirm dialog to the presenter to
 * deleteCourseResult, carrying the row position the whole way.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.courseware.adapter.PersonalCourseWareResourceListAdapter;
import cn.zenmedor.ipad.modules.platformv2.courseware.presenter.PersonalCoursewarePresenter;
import cn.zenmedor.ipad.modules.platformv2.courseware.viewfeatures.PersonalCoursewareListView;
import cn.zenmedor.ipad.util.ListUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.List;

public class PersonalCoursewareListActivity extends BaseCompatActivity<PersonalCoursewarePresenter> implements PersonalCoursewareListView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_end)
    TextView tvEnd;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    PersonalCourseWareResourceListAdapter resourceListAdapter;
    private boolean isSelMyCourse = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("我的课件");
        // Selection mode decides three things: whether the confirm text is shown, how the adapter
        // draws rows, and whether the opened viewer allows editing.
        isSelMyCourse = getIntent().getBooleanExtra("isSelMyCourse", false);
        if (isSelMyCourse) {
            tvEnd.setVisibility(View.VISIBLE);
        } else {
            tvEnd.setVisibility(View.GONE);
        }

        refreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(resourceListAdapter = new PersonalCourseWareResourceListAdapter(null,isSelMyCourse));
        resourceListAdapter.setOnLoadMoreListener(this, recyclerView);
        resourceListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Resource resource = resourceListAdapter.getItem(position);
            // A list opened for picking passes editEnable false, so the viewer opens read-only
            // there.
            startActivity(new Intent(this, PersonalCoursewareWebActivity.class).putExtra("coursewareId", resource.id).putExtra("editEnable", !isSelMyCourse));
        });
        resourceListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Resource resource = resourceListAdapter.getItem(position);
            if (view.getId() == R.id.ib_delete) {
                deleteCourseware(resource, position);
            } else if (view.getId() == R.id.cb_check) {
                // The tick state is kept on the Resource itself, so it survives row recycling, and
                // the confirm button later filters on it.
                resource.isSelected = !resource.isSelected;
                resourceListAdapter.notifyItemChanged(position);
            }
            // Both child views are handled here, so the event is reported as consumed.
            return true;
        });
    }

    @Override
    protected void initData() {
        // The presenter has to exist before autoRefresh, because the refresh callback calls
        // mPresenter directly.
        mPresenter = new PersonalCoursewarePresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getPersonalCoursewareList("", false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getPersonalCoursewareList("", true);
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        // A failed load-more marks the footer as failed so it can be retried. A failed refresh
        // only stops the pull indicator and leaves the current rows in place.
        if (isLoadMore) {
            if (resourceListAdapter != null) {
                resourceListAdapter.loadMoreFail();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void showResources(List<Resource> resources, boolean isLoadMore) {
        if (isLoadMore) {
            resourceListAdapter.loadMoreComplete();
            if (resources != null && resources.size() > 0) {
                resourceListAdapter.addData(resources);
            }
        } else {
            refreshLayout.finishRefresh();
            // A refresh replaces the whole list, while load-more appends only a non-empty page.
            resourceListAdapter.setNewData(resources);
        }
        // A page of fewer than 20 items, or no page at all, is taken as the last one. A refresh
        // that returns 12 items fills the list and turns load-more off. A load-more that returns a
        // full 20 leaves it on.
        if (resources == null || resources.size() < 20) {
            resourceListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void deleteCourseResult(boolean success, int index) {
        // The index is the row position captured when delete was tapped and passed through the
        // presenter unchanged.
        hideDefaultDialog();
        if (success) {
            try {
                resourceListAdapter.remove(index);
            } catch (Exception e) {
            }
        }
    }

    private void deleteCourseware(Resource resource, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否删除本课件,该操作不可恢复");
        builder.setPositiveButton("确定", (dialog, which) -> {
            showDefaultDialog();
            // The loading dialog stays up until deleteCourseResult hides it.
            mPresenter.deleteCourseware(resource.id, position);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @OnClick({R.id.ib_back,R.id.tv_end})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.ib_back){
            onBackPressed();
        }else if(view.getId() == R.id.tv_end){
            // Only rows whose isSelected is set are returned, with result code 1 and the list
            // under "Resources". With nothing ticked, an empty list is still returned.
            final List<Resource> resources = ListUtils.filter(resourceListAdapter.getData(),r -> r.isSelected);
            Intent intent = new Intent();
            intent.putExtra("Resources",(Serializable) resources);
            setResult(1,intent);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_courseware_list;
    }
}
