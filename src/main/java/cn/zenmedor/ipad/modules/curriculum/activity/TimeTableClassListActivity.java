/*
 * Shows the organization's classes in a pull-to-refresh list, lets the user toggle classes, and
 * returns the selection to the caller when the screen is left. initData starts autoRefresh. That
 * runs onRefresh, which asks the presenter for the classes of the current org id. showClassList
 * then ends the refresh and fills the adapter. The back key, back icon and confirm all go through
 * setResult: a non-empty selection is stored in IntentHelper and the activity finishes with
 * RESULT_CLASS; otherwise the normal back handling runs.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.curriculum.adapter.TimeTableClassAdapter;
import cn.zenmedor.ipad.modules.curriculum.presenter.TimeTableClassListPresenter;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableClassListView;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TimeTableClassListActivity extends BaseCompatActivity<TimeTableClassListPresenter> implements TimeTableClassListView, OnRefreshListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_base_black_back;
    }

    //标题
    @Bind(R.id.tv_name)
    TextView tvName;
    //列表
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    //刷新
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;


    TimeTableClassAdapter mTimeTableClassAdapter;

    /**
     * Result code the caller checks; the selected classes travel through IntentHelper, not in a
     * result Intent.
     */
    public static final int RESULT_CLASS = 123;
    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built with null data so the adapter exists before the first refresh returns.
        mTimeTableClassAdapter = new TimeTableClassAdapter(null);
        mTimeTableClassAdapter.bindToRecyclerView(recyclerView);
        smartRefreshLayout.setOnRefreshListener(this);
        mTimeTableClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection state is kept by the adapter; the click passes the tapped item and its
                // position.
                mTimeTableClassAdapter.toggleSelection(mTimeTableClassAdapter.getItem(position),position);
            }
        });


        tvName.setText(getResources().getString(R.string.class_list));
    }


    @Override
    protected void initData() {
        mPresenter = new TimeTableClassListPresenter(this);

        // autoRefresh leads to onRefresh, which uses mPresenter, so the presenter is assigned on
        // the line above first.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void showClassList(List<OrgClasses> list) {
        // The refresh indicator is finished before the new list replaces the adapter's data.
        smartRefreshLayout.finishRefresh();

        mTimeTableClassAdapter.setNewData(list);
    }

    @Override
    public void errorData(String msg, boolean isLoadMore) {
        super.errorData(msg,isLoadMore);


        // The base handling runs for every error; the refresh indicator is finished here only when
        // isLoadMore is true.
        if (isLoadMore && smartRefreshLayout != null){
            smartRefreshLayout.finishRefresh();
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // An org id of -1 from MemberInfo means no request is sent.
        if (MemberInfo.getInstance().getOrgId() != -1){
            mPresenter.getClassList(MemberInfo.getInstance().getOrgId());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Both ids fall through to onBackPressed, so confirm and back behave the same.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_sure:
                onBackPressed();
                break;
        }
    }




    /**
     * Overridden so that the system back key also returns the selection instead of just closing.
     */
    @Override
    public void onBackPressed() {
        setResult();
    }

    public void setResult(){
        if (mTimeTableClassAdapter != null){
            ArrayList<OrgClasses> orgClassesArrayList = mTimeTableClassAdapter.getSelectClassList();

            // A null or empty selection falls through to super.onBackPressed, which closes without
            // setting any result code.
            if (orgClassesArrayList != null && orgClassesArrayList.size() > 0){
                //使用Intent存储选中班级

                IntentHelper.setOrgClasses(orgClassesArrayList);

                setResult(RESULT_CLASS);
                // The return keeps super.onBackPressed from also running after finish.
                finish();
                return;
            }

        }
        super.onBackPressed();
    }
}
