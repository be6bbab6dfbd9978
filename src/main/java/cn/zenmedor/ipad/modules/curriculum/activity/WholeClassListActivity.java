/*
 * Shows the school's classes in a refreshable single-choice list and returns the chosen class to
 * the caller. Each refresh, including the automatic one at start, asks WholeClassListPresenter for
 * the classes, which arrive in showClassList or errorData; both end the refresh. Item taps toggle
 * the selection in TimeTableClassRadioAdapter. Both the confirm button and back hand the first
 * selected class back as "orgClass" with RESULT_OK.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.curriculum.adapter.TimeTableClassRadioAdapter;
import cn.zenmedor.ipad.modules.curriculum.presenter.WholeClassListPresenter;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.WholeClassListView;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 全校班级列表
 */
public class WholeClassListActivity extends BaseCompatActivity<WholeClassListPresenter> implements WholeClassListView, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tv_sure)
    TextView tvSure;

    /**
     * Created by the first showClassList call and null until then, which the confirm and back
     * handlers check for.
     */
    TimeTableClassRadioAdapter classListAdapter;

    /**
     * Position of the previous tap, -1 before any tap; it is passed to the adapter along with each
     * new tap.
     */
    int lastPosition = -1;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvName.setText(getString(R.string.class_list));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        tvSure.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mPresenter = new WholeClassListPresenter(this);
        // Starting the refresh leads to onRefresh, which makes the first request for the class
        // list.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_base_black_back;
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        refreshLayout.finishRefresh();
    }

    @Override
    public void showClassList(List<OrgClasses> orgClassList) {
        refreshLayout.finishRefresh();
        // The first result builds the adapter, binds it and sets its click listener; later results
        // only replace its data.
        if (classListAdapter == null) {
            classListAdapter = new TimeTableClassRadioAdapter(orgClassList);
            classListAdapter.bindToRecyclerView(recyclerView);
            classListAdapter.setOnItemClickListener(this);
        } else {
            classListAdapter.setNewData(orgClassList);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getClassList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The previous position is passed before it is overwritten. Example: tapping 2 and then 5
        // calls toggleSelection with the item at 5, position 5 and previous position 2.
        classListAdapter.toggleSelection(classListAdapter.getItem(position), position, lastPosition);
        lastPosition = position;
    }


    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_sure:
                if (classListAdapter != null) {
                    ArrayList<OrgClasses> orgClassesList = classListAdapter.getSelectClassList();
                    // Only the first selected class is returned; with no selection, a toast shows
                    // and the page stays open.
                    if (orgClassesList != null && orgClassesList.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("orgClass", orgClassesList.get(0));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        showToast("未选择班级");
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back acts like confirm when a class is selected; with no selection, or before any list
        // has loaded, the default back runs and no result is set.
        if (classListAdapter != null) {
            ArrayList<OrgClasses> orgClassesList = classListAdapter.getSelectClassList();
            if (orgClassesList != null && orgClassesList.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("orgClass", orgClassesList.get(0));
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
