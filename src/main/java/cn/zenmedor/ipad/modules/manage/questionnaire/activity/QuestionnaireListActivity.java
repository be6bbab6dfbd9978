/*
 * Paged list screen for polls, registrations or questionnaires, chosen by the pollType extra and
 * driven by QuestionnaireListPresenter through the QuestionnaireListView callbacks. initView sets
 * up the adapter and listeners. initData then sets the title, creates the presenter and calls
 * autoRefresh, whose onRefresh asks for the first page. Reaching the list end calls
 * onLoadMoreRequested for the next page. The presenter answers with showQuestionnaireListData or
 * errorData, each carrying a loadMore flag that decides whether the pull-to-refresh or the
 * adapter's load-more footer is finished. Tapping an item opens a different screen depending on
 * its type, its state and the member's role.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.activity;

import android.annotation.SuppressLint;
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
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.manage.questionnaire.adapter.QuestionnaireListAdapter;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.Questionnaire;
import cn.zenmedor.ipad.modules.manage.questionnaire.presenter.QuestionnaireListPresenter;
import cn.zenmedor.ipad.modules.manage.questionnaire.viewfeatures.QuestionnaireListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 活动投票问卷列表
 */
@SuppressLint("NonConstantResourceId")
public class QuestionnaireListActivity extends BaseCompatActivity<QuestionnaireListPresenter> implements QuestionnaireListView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter is created with null data; rows arrive only through setNewData and addData.
     */
    QuestionnaireListAdapter questionnaireListAdapter;

    /**
     * pollType is sent with every presenter request and defaults to 3 when the intent lacks the
     * extra.
     */
    int pollType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questionnaire_list;
    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        questionnaireListAdapter = new QuestionnaireListAdapter(this, null);
        questionnaireListAdapter.bindToRecyclerView(recyclerView);
        refreshLayout.setOnRefreshListener(this);
        questionnaireListAdapter.setOnLoadMoreListener(this, recyclerView);
        questionnaireListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter by position and is used without a null check.
                Questionnaire questionnaire = questionnaireListAdapter.getItem(position);
                // Type 2 items open the teacher list unless their state is 3. In that case a toast
                // says the questionnaire has ended and an administrator must view the results in
                // the back end.
                if (questionnaire.type == 2) {
                    if (questionnaire.state == 3) {
                        showToast("当前问卷已经结束,请管理员在后台查看统计结果");
                    } else {
                        startActivity(new Intent(QuestionnaireListActivity.this, QuestionnaireTeacherListActivity.class)
                                .putExtra("questionnaireId", questionnaire.id)
                                .putExtra("questionnaire", questionnaire));
                    }

                } else {
                    //问卷已结束：角色4或1跳转统计结果，其他角色提示
                    if (questionnaire.state == 3) {
                        if (MemberInfo.getInstance().getRoleId() == 4 || MemberInfo.getInstance().getRoleId() == 1) {
                            startActivity(new Intent(QuestionnaireListActivity.this, QuestionnaireStatisticsActivity.class)
                                    .putExtra("questionnaireId", questionnaire.id)
                                    .putExtra("questionnaire", questionnaire));
                        } else {
                            showToast("当前角色不能查看已结束的问卷调查");
                        }
                        return;
                    }
                    // Any other type with a state other than 3 opens the answer start screen,
                    // passing both the id and the whole questionnaire.
                    startActivity(new Intent(QuestionnaireListActivity.this, QuestionnaireStartAnswerActivity.class)
                            .putExtra("questionnaireId", questionnaire.id)
                            .putExtra("questionnaire", questionnaire));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Values other than 1, 2 or 3 leave the title as the layout set it, but are still sent to
        // the presenter.
        pollType = getIntent().getIntExtra("pollType", 3);
        if (pollType == 1) {
            tvTitle.setText("投票采集");
        } else if (pollType == 2) {
            tvTitle.setText("报名登记");
        } else if (pollType == 3) {
            tvTitle.setText("问卷调查");
        }
        // The presenter is created before autoRefresh, so the onRefresh callback never sees a null
        // mPresenter.
        mPresenter = new QuestionnaireListPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull or autoRefresh requests with loadMore false, and the answer then replaces all
        // rows.
        mPresenter.getQuestionnaireListData(false, pollType);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getQuestionnaireListData(true, pollType);
    }

    @Override
    public void errorData(String errorMessage, boolean loadMore) {
        super.errorData(errorMessage, loadMore);
        // The flag picks which indicator to stop. A failed page marks the footer as failed; a
        // failed refresh stops the spinner and keeps the old rows.
        if (loadMore) {
            questionnaireListAdapter.loadMoreFail();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showQuestionnaireListData(List<Questionnaire> questionnaireList, boolean loadMore) {
        if (loadMore) {
            questionnaireListAdapter.loadMoreComplete();
            if (questionnaireList != null && questionnaireList.size() > 0) {
                questionnaireListAdapter.addData(questionnaireList);
            }
        } else {
            refreshLayout.finishRefresh();
            // setNewData with null leaves the adapter with an empty list.
            questionnaireListAdapter.setNewData(questionnaireList);
        }
        // A page with fewer than 20 items, or no list at all, ends paging. Example: 20 items keep
        // load-more on, while 7 items or null call loadMoreEnd. An exactly full last page costs
        // one more request, which comes back empty.
        if (questionnaireList == null || questionnaireList.size() < 20) {
            questionnaireListAdapter.loadMoreEnd();
        }
    }

    @OnClick(R.id.ib_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                onBackPressed();
                break;
        }
    }

}
