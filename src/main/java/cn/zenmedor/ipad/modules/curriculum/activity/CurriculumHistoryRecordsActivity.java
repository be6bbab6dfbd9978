/*
 * Shows a paged, pull-to-refresh list of past course records, with a horizontal filter bar for
 * type, teacher and class, plus a name search. Each filter change writes one of typeId, memberId,
 * classId or name and then asks the presenter for page one with all four values. The presenter
 * answers through showFilter, showHistoryRecordsList or errorData. Tapping a record opens a detail
 * screen for result. When that screen returns a history_courseId, this activity passes it to its
 * own caller and finishes. initData must create the presenter before any refresh or load-more
 * request reaches it.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.curriculum.adapter.CurriculumHistoryFilterAdapter;
import cn.zenmedor.ipad.modules.curriculum.adapter.CurriculumHistoryRecordsAdapter;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumColorsTypeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumHistoryFilterEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumHistoryRecordsEntity;
import cn.zenmedor.ipad.modules.curriculum.fragment.TimeTableCurriculumTypeFragment;
import cn.zenmedor.ipad.modules.curriculum.presenter.CurriculumHistoryRecordsPresenter;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.CurriculumHistoryRecordsView;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 课程历史记录
 */
public class CurriculumHistoryRecordsActivity extends BaseCompatActivity<CurriculumHistoryRecordsPresenter> implements CurriculumHistoryRecordsView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, TimeTableCurriculumTypeFragment.ConfirmListener {
    /**
     * Key of the boolean extra, always true here, that marks the detail screen as opened from this
     * history list.
     */
    private static final String RECORDS = "RECORDS";

    /**
     * Request codes that onActivityResult uses to tell apart the class picker, the teacher picker
     * and the record detail screen.
     */
    public static final int REQUEST_CLASS = 0x07c;
    private static final int REQUEST_TEACHER = 0x280;
    private static final int USE_HISTORY_RECORD_COURSE = 0x83;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    CurriculumHistoryRecordsAdapter mCurriculumHistoryRecordsAdapter;

    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.recycler_view_filter)
    RecyclerView recyclerViewFilter;

    @Bind(R.id.et_search)
    AppCompatEditText etSearch;
    @Bind(R.id.tv_hint)
    TextView tvHint;

    /**
     * Both are read from the launching intent in initData, defaulting to -1 and 0 when absent.
     */
    int id;
    int courseId;
    //分类Id
    int typeId = -1;
    //老师ID
    int memberId = -1;
    //班级Id
    int classId = -1;
    //课程名称
    String name = "";

    /**
     * Created lazily on the first showFilter call. onActivityResult and onClickComplete index into
     * its data, so they rely on a filter list of at least three entries having arrived already.
     */
    CurriculumHistoryFilterAdapter curriculumHistoryFilterAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curriculum_history_records;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(CurriculumHistoryRecordsActivity.this));
        refreshLayout.setOnRefreshListener(this);
        // The adapter starts with no data; the first refresh fills it through setNewData.
        mCurriculumHistoryRecordsAdapter = new CurriculumHistoryRecordsAdapter(null);
        mCurriculumHistoryRecordsAdapter.bindToRecyclerView(recyclerView);
        // Scrolling near the end of the list makes the adapter call onLoadMoreRequested.
        mCurriculumHistoryRecordsAdapter.setOnLoadMoreListener(this, recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurriculumHistoryRecordsActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewFilter.setLayoutManager(linearLayoutManager);

        mCurriculumHistoryRecordsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked record's courseId goes to the detail screen. The screen is started
                // for result so a chosen record comes back under USE_HISTORY_RECORD_COURSE.
                CurriculumHistoryRecordsEntity curriculumHistoryRecordsEntity = mCurriculumHistoryRecordsAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(CurriculumHistoryRecordsActivity.this, TimeTableDayCurriculumHistoryRecordsContentActivity.class);
                intent.putExtra("courseId", curriculumHistoryRecordsEntity.courseId);
                intent.putExtra(RECORDS, true);
                startActivityForResult(intent, USE_HISTORY_RECORD_COURSE);
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter must exist before autoRefresh, because the refresh it starts ends in
        // onRefresh calling mPresenter.
        mPresenter = new CurriculumHistoryRecordsPresenter(this);
        mPresenter.getFilterList();
        refreshLayout.autoRefresh();

        courseId = getIntent().getIntExtra("courseId", -1);
        id = getIntent().getIntExtra("id", 0);
    }

    @OnClick({R.id.iv_back, R.id.tv_hint, R.id.et_search, R.id.tv_reset})
    public void onViewClicked(View view) {
        // Back, reset and hint clicks are handled here; a click on the search box itself falls to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_reset:
                // Reset shows the hint again and hides the search box. It restores all four
                // criteria to their initial values and reloads the filter chips, which drops their
                // shown selections. It then requests page one directly, without the refresh
                // animation.
                tvHint.setVisibility(View.VISIBLE);
                typeId = -1;
                //老师ID
                memberId = -1;
                //班级Id
                classId = -1;
                //课程名称
                name = "";
                etSearch.setText(name);
                etSearch.setVisibility(View.GONE);

                mPresenter.getFilterList();
                mPresenter.getHistoryRecordsList(false, typeId, memberId, classId, name);
                break;
            case R.id.tv_hint:
                // The hint is swapped for the search box with the keyboard raised. The listener is
                // set again on every tap and replaces the previous one.
                tvHint.setVisibility(View.GONE);
                etSearch.setHint(R.string.search_curriculum);
                etSearch.setVisibility(View.VISIBLE);
                showSoftInputFromWindow(etSearch);

                etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Any editor action, such as the keyboard's enter or search key, trims the
                        // text into name. It then reloads page one with the other three filters
                        // unchanged.
                        name = etSearch.getText().toString().trim();
                        mPresenter.getHistoryRecordsList(false, typeId, memberId, classId, name);
                        return true;
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * 弹出软键盘
     */
    public void showSoftInputFromWindow(AppCompatEditText editText) {
        // The box is made focusable and focused first because showSoftInput only opens the
        // keyboard for a view that has focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is never checked; a non-null data intent alone decides whether a returned
        // selection is applied.
        switch (requestCode) {
            case REQUEST_CLASS:
                //选择班级
                if (data != null) {
                    OrgClasses orgClasses = (OrgClasses) data.getSerializableExtra("orgClass");
                    // Index 2 is the class chip, matching position 2 in the filter click handler.
                    // The chosen class is stored on the entity so the chip can show it, then the
                    // list restarts at page one.
                    CurriculumHistoryFilterEntity curriculumHistoryFilterEntity = curriculumHistoryFilterAdapter.getData().get(2);
                    curriculumHistoryFilterEntity.orgClasses = orgClasses;
                    curriculumHistoryFilterAdapter.notifyDataSetChanged();
                    classId = orgClasses.getId();
                    onRefresh(refreshLayout);
                }
                break;
            case REQUEST_TEACHER:
                //选择老师
                if (data != null) {
                    SimpleMember member = (SimpleMember) data.getSerializableExtra("simpleMember");
                    // Index 1 is the teacher chip, matching position 1 in the filter click
                    // handler.
                    CurriculumHistoryFilterEntity curriculumHistoryFilterEntity = curriculumHistoryFilterAdapter.getData().get(1);
                    curriculumHistoryFilterEntity.member = member;
                    curriculumHistoryFilterAdapter.notifyDataSetChanged();
                    memberId = member.getId();
                    onRefresh(refreshLayout);
                }
                break;
            case USE_HISTORY_RECORD_COURSE:
                //历史记录课程使用返回
                if (data != null) {
                    // Relays the detail screen's course id to this activity's caller, or -1 if
                    // that extra is absent, and closes this list.
                    int history_courseId = data.getIntExtra("history_courseId", -1);
                    Intent intent = new Intent();
                    intent.putExtra("history_courseId", history_courseId);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void showHistoryRecordsList(boolean isLoadMore, List<CurriculumHistoryRecordsEntity> curriculumHistoryRecordsEntities) {
        if (isLoadMore) {
            // loadMoreComplete runs first so the adapter leaves its loading state in every branch.
            mCurriculumHistoryRecordsAdapter.loadMoreComplete();
            // The end check is only reached when the page is null or empty. A short non-empty page
            // is still appended without ending. For example, with PAGE_COUNT_NUM of 10, a page of
            // 3 is added and a later request returning nothing calls loadMoreEnd.
            if (curriculumHistoryRecordsEntities != null && curriculumHistoryRecordsEntities.size() > 0) {
                mCurriculumHistoryRecordsAdapter.addData(curriculumHistoryRecordsEntities);
            } else if (curriculumHistoryRecordsEntities == null || curriculumHistoryRecordsEntities.size() <
                    AppConst.PAGE_COUNT_NUM) {
                //加载完成
                mCurriculumHistoryRecordsAdapter.loadMoreEnd();
            }
        } else {
            // A refresh stops the spinner and replaces the whole list, even with a null or empty
            // result.
            refreshLayout.finishRefresh();
            mCurriculumHistoryRecordsAdapter.setNewData(curriculumHistoryRecordsEntities);
        }
    }

    @Override
    public void showFilter(List<CurriculumHistoryFilterEntity> curriculumHistoryFilterEntities) {
        // The first call builds the adapter and its click handler. Later calls, such as after
        // reset, only swap data and keep the handler. Positions 0, 1 and 2 map to type, teacher
        // and class.
        if (curriculumHistoryFilterAdapter == null) {
            curriculumHistoryFilterAdapter = new CurriculumHistoryFilterAdapter(CurriculumHistoryRecordsActivity.this, curriculumHistoryFilterEntities);
            curriculumHistoryFilterAdapter.bindToRecyclerView(recyclerViewFilter);
            curriculumHistoryFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (position) {
                        case 0:
                            //类型
                            TimeTableCurriculumTypeFragment fragment = TimeTableCurriculumTypeFragment.newInstance(0, false);
                            fragment.show(getSupportFragmentManager(), "curriculumTypeFragment");
                            break;
                        case 1:
                            //老师
                            Intent intent1 = new Intent();
                            intent1.setClass(CurriculumHistoryRecordsActivity.this, CurriculumTeacherListActivity.class);
                            startActivityForResult(intent1, REQUEST_TEACHER);
                            break;
                        case 2:
                            //班级
                            Intent intent2 = new Intent();
                            intent2.setClass(CurriculumHistoryRecordsActivity.this, WholeClassListActivity.class);
                            startActivityForResult(intent2, REQUEST_CLASS);
                            break;

                        default:
                            break;
                    }

                }
            });
        } else {
            curriculumHistoryFilterAdapter.setNewData(curriculumHistoryFilterEntities);
        }

    }


    @Override
    public void errorData(String message, boolean isLoadMore) {
        // A failed load-more is marked complete and then failed, which lets the adapter offer
        // another attempt. A failed refresh only stops the spinner and keeps the current list.
        super.errorData(message, isLoadMore);
        if (isLoadMore) {
            mCurriculumHistoryRecordsAdapter.loadMoreComplete();
            mCurriculumHistoryRecordsAdapter.loadMoreFail();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refreshLayout argument is ignored. This always requests page one with the current
        // criteria, and the result handlers call it directly after changing a filter.
        mPresenter.getHistoryRecordsList(false, typeId, memberId, classId, name);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the same four criteria as the refresh, but with isLoadMore true, so the result is
        // appended rather than replacing the list.
        mPresenter.getHistoryRecordsList(true, typeId, memberId, classId, name);

    }

    @Override
    public void onClickComplete(CurriculumColorsTypeEntity colorsTypeEntity, int position) {
        //点击完成
        CurriculumHistoryFilterEntity curriculumHistoryFilterEntity = curriculumHistoryFilterAdapter.getData().get(position);
        // The position from the type picker indexes the filter data. The chosen type is stored on
        // that chip, and its id becomes typeId before page one reloads.
        curriculumHistoryFilterEntity.colorsTypeEntity = colorsTypeEntity;
        curriculumHistoryFilterAdapter.notifyDataSetChanged();
        typeId = colorsTypeEntity.id;
        onRefresh(refreshLayout);
    }
}
