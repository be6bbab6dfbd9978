/*
 * Lets the teacher pick several classes. Opening the screen triggers a refresh, and the presenter
 * loads the classes into the adapter. Row taps flip each class's checked flag, and the done label
 * collects the checked ones into the result. The list callback and the error callback both end the
 * refresh spinner, so either outcome stops it. The checked state lives on the OrgClasses objects
 * themselves, not in the adapter.
 */
package cn.zenmedor.ipad.modules.managev2.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.TitleListActivity;
import cn.zenmedor.ipad.modules.managev2.common.adapter.ChooseClassAdapter;
import cn.zenmedor.ipad.modules.managev2.common.presenter.ChooseClassPresenter;
import cn.zenmedor.ipad.modules.managev2.common.viewfeatures.ChooseClassView;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择班级（多选）：列出教师任教的班级，点行勾选或取消，完成时以 "classes"（ArrayList<OrgClasses>）
 * 返回勾选的班级
 */
public class ChooseClassActivity extends TitleListActivity<ChooseClassPresenter> implements ChooseClassView, OnRefreshListener {

    private ChooseClassAdapter chooseClassAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("选择班级");
        tvRight.setText("完成");
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the list arrives through showClassList.
        recyclerView.setAdapter(chooseClassAdapter = new ChooseClassAdapter(null, true));
        chooseClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrgClasses item = chooseClassAdapter.getItem(position);
                item.setChecked(!item.isChecked());
                // The click position counts data items only, while the adapter's rows include
                // headers, so the header count is added to redraw the right row.
                chooseClassAdapter.notifyItemChanged(position + chooseClassAdapter.getHeaderLayoutCount());
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter must exist before autoRefresh, because the refresh calls onRefresh, which
        // uses mPresenter.
        mPresenter = new ChooseClassPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                ArrayList<OrgClasses> checkedClasses = new ArrayList<>();
                for (OrgClasses orgClasses : chooseClassAdapter.getData()) {
                    if (orgClasses.isChecked()) {
                        checkedClasses.add(orgClasses);
                    }
                }
                // With nothing ticked, the screen stays open and shows a toast instead of
                // returning an empty result.
                if (checkedClasses.isEmpty()) {
                    showToast("请选择班级");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("classes", checkedClasses));
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getClassListData();
    }

    @Override
    public void showClassList(List<OrgClasses> list) {
        refreshLayout.finishRefresh();
        // setNewData swaps in the newly loaded objects, so ticks made on the previous list do not
        // carry over after a refresh.
        chooseClassAdapter.setNewData(list);
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        refreshLayout.finishRefresh();
    }
}
