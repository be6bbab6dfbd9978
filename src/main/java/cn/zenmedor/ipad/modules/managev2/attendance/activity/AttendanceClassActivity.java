/*
 * Shows attendance classes in a two-column grid with pull-to-refresh and load-more paging, and
 * switches between all classes and the classes the user teaches. Both the refresh callback and the
 * load-more callback call the presenter's getClassList with the current all flag. Results return
 * through showClasses or errorData, which close the matching refresh or load-more state. Tapping a
 * class opens AttendanceScheduleActivity with that class's id and name.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.attendance.adapter.AttendanceClassAdapter;
import cn.zenmedor.ipad.modules.managev2.attendance.presenter.AttendanceClassPresenter;
import cn.zenmedor.ipad.modules.managev2.attendance.viewfeatures.AttendanceClassView;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 考勤班级列表
 */
public class AttendanceClassActivity extends BaseCompatActivity<AttendanceClassPresenter>
        implements AttendanceClassView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tb_all_class)
    TextView tbAllClass;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private AttendanceClassAdapter classAdapter;
    /**
     * 所有班级/我的班级
     */
    private boolean all = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        // The adapter starts with no data, and rows arrive later through setNewData or addData in
        // showClasses.
        classAdapter = new AttendanceClassAdapter(null);
        recyclerView.setAdapter(classAdapter);
        // position indexes the adapter's current data, so getItem returns the tapped class.
        classAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrgClasses orgClasses = classAdapter.getItem(position);
            startActivity(new Intent(this, AttendanceScheduleActivity.class)
                    .putExtra("classId", orgClasses.getId())
                    .putExtra("className", orgClasses.getClassName()));
        });
        // Scrolling near the end of the RecyclerView triggers onLoadMoreRequested.
        classAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        // The presenter must exist before autoRefresh, because autoRefresh fires onRefresh, which
        // calls mPresenter.
        mPresenter = new AttendanceClassPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The second argument is isLoadMore; false asks for the first page, which replaces the
        // list.
        mPresenter.getClassList(all, false);
    }

    @Override
    public void onLoadMoreRequested() {

        mPresenter.getClassList(all, true);
    }


    @Override
    public void errorData(String msg, boolean isLoadMore) {
        super.errorData(msg, isLoadMore);
        if (!isLoadMore) {
            // The null checks cover an error that arrives after the views are unbound.
            if (refreshLayout != null) refreshLayout.finishRefresh();
        } else {
            if (classAdapter != null) classAdapter.loadMoreFail();
        }
    }

    @Override
    public void showClasses(List<OrgClasses> orgClasses, boolean isLoadMore) {
        if (isLoadMore) {
            // loadMoreComplete ends the spinner even when the page is empty, so the list never
            // stays stuck loading.
            classAdapter.loadMoreComplete();
            if (orgClasses != null && orgClasses.size() > 0) {
                classAdapter.addData(orgClasses);
            }
        } else {
            refreshLayout.finishRefresh();
            classAdapter.setNewData(orgClasses);
        }
        // A page shorter than 20 counts as the last. For example, 13 classes end load-more, while
        // exactly 20 keep it open. This also applies after a fresh load, so a short first page
        // stops further requests.
        if (orgClasses == null || orgClasses.size() < 20) classAdapter.loadMoreEnd();
    }


    @OnClick({R.id.ib_back, R.id.tb_all_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_all_class:
                // The title names the set being shown, and the button offers the other set.
                all = !all;
                tvTitle.setText(all ? "全部班级" : "我任教的");
                tbAllClass.setText(all ? "我任教的" : "全部班级");

                // Clearing first keeps the previous set's rows off screen while autoRefresh loads
                // the new set.
                classAdapter.setNewData(null);
                refreshLayout.autoRefresh();
                break;
        }
    }
}
