/*
 * Shows the current member's classes in a pull-to-refresh list and opens the class manager screen
 * for a tapped class. initView builds the adapter with no data and wires up the refresh and
 * item-click listeners. initData creates the presenter and then starts the first load by calling
 * onRefresh directly. Results come back through showClassList or errorData, and each of them ends
 * the refresh animation.
 */
package cn.zenmedor.ipad.modules.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.schoolnew.TeaClassManagerActivityV2;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.teacher.adapter.TeacherClassListAdapter;
import cn.zenmedor.ipad.modules.teacher.presenter.TeacherClassListPersenter;
import cn.zenmedor.ipad.modules.teacher.viewfeatures.TeacherClassListView;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TeacherClassListActivity extends BaseCompatActivity<TeacherClassListPersenter> implements TeacherClassListView, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    TeacherClassListAdapter mTeacherClassListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_class_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Null data gives an empty list until the first load answers.
        mTeacherClassListAdapter = new TeacherClassListAdapter(null);
        mTeacherClassListAdapter.bindToRecyclerView(recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        refreshLayout.setOnRefreshListener(this);
        mTeacherClassListAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The presenter must exist before the onRefresh call below, because onRefresh uses it.
        mPresenter = new TeacherClassListPersenter(this);
        // Called directly for the first load, so no pull gesture is needed.
        onRefresh(refreshLayout);
    }

    @Override
    public void showClassList(List<OrgClasses> classList) {
        refreshLayout.finishRefresh();
        // A null list keeps the rows already shown; only the refresh animation stops.
        if (classList != null) {
            mTeacherClassListAdapter.setNewData(classList);
        }
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Always reloads the whole list for the logged-in member's id; this screen does no paging.
        mPresenter.getClassList(MemberInfo.getInstance().getId());
    }

    @Override
    public void errorData(String errorInfo, boolean isLoadMore) {
        // Lets the base class report the error first, then stops the refresh animation so the list
        // does not stay stuck refreshing.
        super.errorData(errorInfo, isLoadMore);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null for a position outside the data, and the guard below skips the
        // launch in that case.
        OrgClasses orgClasses = mTeacherClassListAdapter.getItem(position);
        if (orgClasses != null) {
            Intent intent = new Intent();
            intent.setClass(this, TeaClassManagerActivityV2.class);
            // Passes the whole class object under the key orgClass for the next screen to read.
            intent.putExtra("orgClass", orgClasses);
            startActivity(intent);
        }
    }
}
