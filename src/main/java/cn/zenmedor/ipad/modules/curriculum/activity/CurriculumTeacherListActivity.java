/*
 * Lets the user pick one teacher from a paged, searchable list and returns that pick to the
 * caller. Search, pull-to-refresh, clearing and load-more all call
 * CurriculumTeacherPresenter.getTeacherList with the current name filter. The presenter answers
 * through showTeacherList or errorData with the same isLoadMore flag, and that flag decides
 * whether the adapter is replaced or appended to. The selection lives in
 * CurriculumTeacherRadioAdapter, and confirming or going back with a selection returns its first
 * item under "simpleMember" with RESULT_OK.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.curriculum.adapter.CurriculumTeacherRadioAdapter;
import cn.zenmedor.ipad.modules.curriculum.presenter.CurriculumTeacherPresenter;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.CurriculumTeacherListView;
import cn.zenmedor.ipad.pojo.SimpleMember;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CurriculumTeacherListActivity extends BaseCompatActivity<CurriculumTeacherPresenter> implements CurriculumTeacherListView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.et_search)
    AppCompatEditText etSearch;
    CurriculumTeacherRadioAdapter curriculumTeacherRadioAdapter;
    /**
     * Current search filter, null until the user searches or clears. Refresh and load-more reuse
     * it, so paging stays on the same search.
     */
    private String name;
    /**
     * Index of the previously clicked row, starting at 0. toggleSelection receives it so the
     * adapter can update the old row as well as the new one.
     */
    int lastPosition;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_curriculm_teacher_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        // Triggers onRefresh when the screen opens, so the first page loads without any user
        // action.
        refreshLayout.autoRefresh();
        curriculumTeacherRadioAdapter = new CurriculumTeacherRadioAdapter(null);
        curriculumTeacherRadioAdapter.bindToRecyclerView(recyclerView);
        curriculumTeacherRadioAdapter.setOnLoadMoreListener(this, recyclerView);
        curriculumTeacherRadioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                curriculumTeacherRadioAdapter.toggleSelection(curriculumTeacherRadioAdapter.getItem(position), position, lastPosition);
                // Recorded after the toggle so that the next click passes this row as the previous
                // one.
                lastPosition = position;
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only search, runs a fresh first-page query with the
                // trimmed text, and returning true consumes the action.
                name = etSearch.getText().toString().trim();
                mPresenter.getTeacherList(name, false);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new CurriculumTeacherPresenter(this);
        tvName.setText("全校教师");
        tvSure.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTeacherList(List<SimpleMember> simpleMemberList, boolean isLoadMore) {
        // Runs on both paths so the load-more footer leaves its loading state before it may be
        // marked as ended.
        curriculumTeacherRadioAdapter.loadMoreComplete();
        if (isLoadMore) {
            if (simpleMemberList != null && simpleMemberList.size() > 0) {
                curriculumTeacherRadioAdapter.addData(simpleMemberList);
            }
            // A short page means no more data. With a page size of 20, a page of 7 is appended and
            // load-more then ends. A full page of 20 keeps it open, so one more request may come
            // back empty.
            if (simpleMemberList==null || simpleMemberList.size() < AppConst.PAGE_COUNT_NUM) {
                curriculumTeacherRadioAdapter.loadMoreEnd();
            }

        } else {
            // A first-page response replaces the whole list, which is how a new search or a clear
            // discards the earlier pages.
            refreshLayout.finishRefresh();
            curriculumTeacherRadioAdapter.setNewData(simpleMemberList);
        }
    }

    @Override
    public void errorData(String errorMsg, boolean isLoadMore) {
        super.errorData(errorMsg, isLoadMore);
        // The failure is shown on the path that made the request: load-more gets its fail state,
        // while a refresh only stops the spinner and keeps the old rows.
        if (isLoadMore) {
            curriculumTeacherRadioAdapter.loadMoreFail();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getTeacherList(name, false);
    }

    @OnClick({R.id.iv_back,R.id.tv_sure,R.id.tv_cleaning})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_cleaning:
                etSearch.setText("");
                // The filter is reset to an empty string rather than null before the unfiltered
                // first page is reloaded.
                name="";
                mPresenter.getTeacherList(name, false);
                break;
            case R.id.tv_sure:
                if (curriculumTeacherRadioAdapter!=null) {
                    ArrayList<SimpleMember> simpleMemberArrayList=curriculumTeacherRadioAdapter.getSelectList();
                    // Only the first selected member is returned. With none selected the screen
                    // stays open and shows a toast.
                    if (simpleMemberArrayList!=null && simpleMemberArrayList.size()>0) {
                        Intent intent =new Intent();
                        intent.putExtra("simpleMember",simpleMemberArrayList.get(0));
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    } else {
                        showToast("未选择老师");
                    }
                }
                break;
        }
    }

    // Going back with a teacher selected returns that selection as the result
    @Override
    public void onBackPressed() {
        if (curriculumTeacherRadioAdapter!=null) {
            ArrayList<SimpleMember> simpleMemberArrayList=curriculumTeacherRadioAdapter.getSelectList();
            if (simpleMemberArrayList!=null && simpleMemberArrayList.size()>0) {
                Intent intent =new Intent();
                intent.putExtra("simpleMember",simpleMemberArrayList.get(0));
                setResult(Activity.RESULT_OK,intent);
                finish();
            } else {
                // With nothing selected it falls back to the default back handling and sets no
                // result itself.
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Passes true so that the response is appended in showTeacherList rather than replacing
        // the list.
        mPresenter.getTeacherList(name, true);
    }
}
