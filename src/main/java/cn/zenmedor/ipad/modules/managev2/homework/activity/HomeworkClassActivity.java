/*
 * Shows the school's classes as a pull-to-refresh list and opens a homework screen for the tapped
 * class. Each refresh asks HomeworkClassPresenter for classes, scoped by the all flag, and the
 * result comes back through showClasses or errorData. Both of those end the refresh indicator. The
 * toggle button flips the scope, clears the list and triggers a new refresh. operateType, read
 * from the launching intent, decides which screen a row tap opens.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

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
import cn.zenmedor.ipad.modules.managev2.homework.adapter.HomeworkClassAdapter;
import cn.zenmedor.ipad.modules.managev2.homework.presenter.HomeworkClassPresenter;
import cn.zenmedor.ipad.modules.managev2.homework.viewfeatures.HomeworkClassView;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeworkClassActivity extends BaseCompatActivity<HomeworkClassPresenter> implements HomeworkClassView, OnRefreshListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tb_all_class)
    TextView tbAllClass;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private HomeworkClassAdapter homeworkClassAdapter;
    /**
     * False means the teacher's own classes, true means all classes; it is passed unchanged to
     * getClassList on every refresh.
     */
    private boolean all = false;

    //操作类型，0打开作业列表，1打开作业图片汇总
    private int operateType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_class;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is absent; any value other than 0 or 1 makes row taps do
        // nothing.
        operateType = getIntent().getIntExtra("operateType", 0);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows appear only when showClasses calls setNewData.
        recyclerView.setAdapter(homeworkClassAdapter = new HomeworkClassAdapter(null));
        homeworkClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(operateType == 0){
                OrgClasses item = homeworkClassAdapter.getItem(position);
                // Passes the class id and name so the next screen knows which class to load and
                // what title to show.
                startActivity(new Intent(this, HomeworkListActivity.class)
                    .putExtra("classId", item.getId())
                    .putExtra("className", item.getClassName()));
            }else if(1 == operateType){
                OrgClasses item = homeworkClassAdapter.getItem(position);
                startActivity(new Intent(this, HomeworkImageSummarizeActivity.class)
                    .putExtra("classId", item.getId())
                    .putExtra("className", item.getClassName()));
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter is created before autoRefresh, because autoRefresh triggers onRefresh,
        // which calls mPresenter.
        mPresenter = new HomeworkClassPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getClassList(all);
    }

    @Override
    public void errorData(String error, boolean isLoadMore) {
        super.errorData(error, isLoadMore);
        // Every error, load-more or not, ends the refresh indicator. The
        // null check covers calls after unbind has cleared refreshLayout.
        if(refreshLayout != null) refreshLayout.finishRefresh();
    }

    @Override
    public void showClasses(List<OrgClasses> orgClasses) {
        // Stops the spinner before replacing the rows, and replaces the whole list rather than
        // appending, so a refresh never duplicates entries.
        refreshLayout.finishRefresh();
        homeworkClassAdapter.setNewData(orgClasses);
    }

    @OnClick({R.id.tb_publish, R.id.ib_back, R.id.tb_all_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_publish:
                startActivity(new Intent(this, HomeworkPublishActivity.class));
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_all_class:
                all = !all;
                tvTitle.setText(all ? "全部班级" : "我任教的");
                tbAllClass.setText(all ? "我任教的" : "全部班级");
                // Clears the rows first, so classes from the previous scope are not shown while
                // the new list loads.
                homeworkClassAdapter.setNewData(null);
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }
}
