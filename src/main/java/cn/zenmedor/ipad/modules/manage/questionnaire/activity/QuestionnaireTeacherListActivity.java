/*
 * Lists teachers for a questionnaire's organisation and class, with search, pull to refresh and
 * paged loading. A search, a pull or the initial auto refresh calls onRefresh, and the end of the
 * list calls onLoadMoreRequested; both ask the presenter for the same list and pass a flag saying
 * whether this is more of it. The presenter replies through showTeacherList, which either replaces
 * or extends the adapter data and ends paging on a short page. Tapping a teacher opens the answer
 * screen for that review and questionnaire.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.manage.questionnaire.adapter.QuestionnaireTeacherAdapter;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.Questionnaire;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.QuestionnaireUser;
import cn.zenmedor.ipad.modules.manage.questionnaire.presenter.QuestionnaireTeacherPresenter;
import cn.zenmedor.ipad.modules.manage.questionnaire.viewfeatures.QuestionnaireTeacherView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Acts as the presenter's view, the refresh listener and the adapter's load-more listener.
 */
public class QuestionnaireTeacherListActivity extends BaseCompatActivity<QuestionnaireTeacherPresenter> implements QuestionnaireTeacherView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    QuestionnaireTeacherAdapter questionnaireTeacherAdapter;
    /**
     * Null until the first search, so earlier loads send no name filter.
     */
    String searchName;

    int questionnaireId;
    /**
     * Null if the intent lacks it; refresh and load more then stop without a request.
     */
    Questionnaire questionnaire;

    @Override protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search, and returning true consumes
                // it; other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchName = v.getText().toString();
                    // autoRefresh leads to onRefresh, which reloads the first page with the new
                    // name.
                    refreshLayout.autoRefresh();
                    etSearch.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // Starts with no data; items arrive through showTeacherList.
        questionnaireTeacherAdapter = new QuestionnaireTeacherAdapter(null);
        questionnaireTeacherAdapter.bindToRecyclerView(recyclerView);
        questionnaireTeacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's id becomes reviewId for the answer screen, along with the
                // questionnaire id and object.
                QuestionnaireUser questionnaireUser = questionnaireTeacherAdapter.getItem(position);
                startActivity(new Intent(QuestionnaireTeacherListActivity.this, QuestionnaireStartAnswerActivity.class)
                        .putExtra("reviewId", questionnaireUser.id)
                        .putExtra("questionnaireId", questionnaireId)
                        .putExtra("questionnaire", questionnaire));
            }
        });
        questionnaireTeacherAdapter.setOnLoadMoreListener(this, recyclerView);
        // The empty layout shows when a refresh returns no teachers.
        questionnaireTeacherAdapter.setEmptyView(R.layout.layout_personal_empty);
    }

    @Override protected void initData() {
        // The presenter must exist before autoRefresh, because onRefresh calls it.
        mPresenter = new QuestionnaireTeacherPresenter(this);
        questionnaireId = getIntent().getIntExtra("questionnaireId", 0);
        questionnaire = (Questionnaire) getIntent().getSerializableExtra("questionnaire");
        refreshLayout.autoRefresh();
    }

    /**
     * Left empty so this screen does not apply the base activity's immersion bar.
     */
    @Override
    protected void initImmersionBar() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Ends the refresh spinner at once, since there are no org and class ids to query.
        if (questionnaire == null) {
            refreshLayout.finishRefresh();
            return;
        }
        // false marks a fresh load, so the result replaces the list.
        mPresenter.findTeacherList(questionnaire.orgId, questionnaire.classId, searchName, false);
    }

    @Override
    public void onLoadMoreRequested() {
        if (questionnaire == null) {
            // Reports a failed load so the adapter stops waiting for data.
            questionnaireTeacherAdapter.loadMoreFail();
            return;
        }
        // true marks a next page, so the result is appended.
        mPresenter.findTeacherList(questionnaire.orgId, questionnaire.classId, searchName, true);
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Each call ends the matching loading state before the data changes: load more completes, or
     * refresh finishes.
     */
    @Override public void showTeacherList(List<QuestionnaireUser> userList, boolean isLoadMore) {
        if (isLoadMore) {
            questionnaireTeacherAdapter.loadMoreComplete();
            if (userList != null && userList.size() > 0) {
                questionnaireTeacherAdapter.addData(userList);
            }
        } else {
            refreshLayout.finishRefresh();
            // A null list from a refresh clears the rows and shows the empty view.
            questionnaireTeacherAdapter.setNewData(userList);
        }

        // Fewer than 20 items means no more pages: 12 items end paging, while 20 leave load more
        // active. A null result also ends it.
        if (userList == null || userList.size() < 20) {
            questionnaireTeacherAdapter.loadMoreEnd();
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_questionnaire_teacher_list;
    }
}
