/*
 * Lists roll-call members for the attendance id in the launching intent, switching between two
 * lists with a toggle button. Pull-to-refresh, the first load and each toggle all call onRefresh,
 * which asks the presenter for the list that showRead selects. Results arrive through
 * showSignInMemberList, and errors through errorData; both end the refresh animation.
 */
package cn.zenmedor.ipad.modules.school.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.school.adapter.RollCallBodyAdapter;
import cn.zenmedor.ipad.modules.school.entity.RollCallBody;
import cn.zenmedor.ipad.modules.school.presenter.SignInListPresenter;
import cn.zenmedor.ipad.modules.school.viewfeatures.SignInListView;
import cn.zenmedor.ipad.widget.AppTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SignInListActivity extends BaseCompatActivity<SignInListPresenter> implements SignInListView, OnRefreshListener {
    @Bind(R.id.tv_title)
    AppTextView tvTitle;
    @Bind(R.id.tb_change)
    AppTextView tbChange;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private RollCallBodyAdapter rollCallBodyAdapter;
    /**
     * Selects which list is fetched; when true the title starts with "已到 " while the button reads
     * "未到人员", so the button always shows the other list's label.
     */
    boolean showRead = true;
    /**
     * From the "checkAttendId" intent extra, 0 when absent.
     */
    int checkAttendId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tbChange.setText("未到人员");
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; showSignInMemberList fills it.
        rollCallBodyAdapter = new RollCallBodyAdapter(this, null);
        rollCallBodyAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        checkAttendId = getIntent().getIntExtra("checkAttendId", 0);
        mPresenter = new SignInListPresenter(this);
        // The first load goes through the same path as a pull-to-refresh.
        onRefresh(refreshLayout);
    }

    @Override
    public void errorData(String msg, boolean isLoadMore) {
        super.errorData(msg, isLoadMore);
        // Without this the spinner would keep running after a failed request.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The passed layout is not used; only showRead and checkAttendId shape the request.
        mPresenter.findOrgPunchCardListSecondOne(showRead, checkAttendId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in_list;
    }

    @OnClick({R.id.ib_back, R.id.tb_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_change:
                showRead = !showRead;
                // The title and list are cleared before the new fetch so the old list never sits
                // under the new button label.
                tvTitle.setText("");
                rollCallBodyAdapter.setNewData(null);
                tbChange.setText(showRead ? "未到人员" : "已到人员");
                onRefresh(refreshLayout);
                break;
        }
    }

    @Override
    public void showSignInMemberList(List<RollCallBody> rollCallBodies, int signInMemberCount) {
        refreshLayout.finishRefresh();
        // With showRead true and a count of 12, the title reads "已到 12 人".
        tvTitle.setText(String.format("%s%s%s", (showRead ? "已到 " : "未到 "), signInMemberCount, " 人"));
        rollCallBodyAdapter.setNewData(rollCallBodies);
    }
}
