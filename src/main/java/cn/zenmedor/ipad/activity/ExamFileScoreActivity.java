/*
 * Starts two requests for one subject exam, one for the grade levels and one for the papers still
 * to file, then lets the user page through papers and tap a level to file the page on screen.
 * current_pos follows the pager's selection; fileToGrade sends that paper and the level to the
 * server and, on success, removes the paper from the pager adapter, recording the index in
 * removePostion for ExamScoreAdapter. Every exit (nothing to file, all filed, back pressed) passes
 * through setResult before finishing, so the caller gets the mWebURL extra back.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.ExamGradeAdapter;
import cn.zenmedor.ipad.adapter.ExamScoreAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.ExamHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.ExamGradeModel;
import cn.zenmedor.ipad.pojo.ExamPicModel;
import cn.zenmedor.ipad.ui.FlexibleViewPager;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Sorts exam papers into the grade levels set on ExamFileActiivty: the papers to grade are paged
 * on the left, the levels listed on the right; tapping a level files the paper shown and takes
 * it out of the pager. The screen closes once none are left.
 */
public class ExamFileScoreActivity extends BasicActivity implements FlexibleViewPager.OnRefreshListener {
    @Bind(R.id.exViewPager)
    FlexibleViewPager exViewPager;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Exam id from the intent, 0 when the extra is missing, sent unchanged with every request.
     */
    private int subjectExamId;
    /**
     * Index of the page the pager shows, updated by the page-change listener; it stays 0 until the
     * first swipe.
     */
    private int current_pos;
    private int removePostion;
    /**
     * Only created once papers arrive, so it is null until then, which fileToGrade checks for.
     */
    private ExamScoreAdapter adapter;
    private ExamGradeAdapter gradeAdapter;
    /**
     * Single slot for the warning dialog; warn reuses it so warnings never stack.
     */
    private MaterialDialog levelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_file_score);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        subjectExamId = getIntent().getIntExtra("subjectExamId", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        gradeAdapter = new ExamGradeAdapter(null);
        recyclerView.setAdapter(gradeAdapter);
        // A tap on a level files whichever paper is on screen at that moment under it.
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                fileToGrade(gradeAdapter.getItem(position));
            }
        });
        exViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current_pos = position;
            }
        });
        // Both requests run at once, so a level may be tapped before papers load; the null adapter
        // check in fileToGrade covers that.
        getGrades();
        getPapers();
    }

    private void getGrades() {
        ExamHelper.getGradeScores(subjectExamId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    // Unlike getPapers, the result field is not checked: the root array is used
                    // whenever it parses, and any failure is only logged, leaving the level list
                    // empty.
                    gradeAdapter.setNewData(JSON.parseArray(jsonObject.getJSONArray("root").toString(), ExamGradeModel.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getPapers() {
        ExamHelper.getExamGradesPics(member, subjectExamId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                        List<ExamPicModel> list = JSON.parseArray(jsonObject.getJSONArray("root").toString(), ExamPicModel.class);
                        // A missing or empty list opens the blocking dialog, whose button ends the
                        // screen.
                        if (list == null || list.size() <= 0) {
                            warn("没有可以归类的试卷啦！");
                        } else {
                            // A new adapter replaces the old one on every load, so a
                            // pull-to-refresh resets the pager to the server's current list.
                            adapter = new ExamScoreAdapter(ExamFileScoreActivity.this, list, 1);
                            exViewPager.setAdapter(adapter);
                            // The refresh listener is attached only once papers exist, so with
                            // none there is nothing to pull.
                            exViewPager.setOnRefreshListener(ExamFileScoreActivity.this);
                        }
                    } else {
                        ToastUtil.showToast(ExamFileScoreActivity.this, jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Files the paper shown at tap time under the grade; the page is removed when the server
     * accepts it.
     */
    private void fileToGrade(ExamGradeModel grade) {
        // Stops taps that come before papers load or after the last one has been filed.
        if (adapter == null || adapter.getCount() <= 0) {
            warn("本次试卷已归类完！");
            return;
        }
        // The paper object is taken now, at tap time, because the user may swipe or file other
        // papers before the reply arrives.
        removePostion = current_pos;
        final ExamPicModel paper = adapter.getString(removePostion);
        ExamHelper.getPaperGrade(member, paper.getId(), grade.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (HttpSee.isSuccess(JSONObject.parseObject(response.body()).getString("result"))) {
                    // The paper is looked up again by identity, since earlier removals may have
                    // shifted it: if it sat at index 2 and the paper at index 0 was removed first,
                    // it is now found and removed at index 1. If it is already gone, nothing is
                    // removed.
                    int idx = indexOfPaper(paper);
                    if (idx >= 0) {
                        removePostion = idx;
                        adapter.remove(removePostion);
                    }
                    // Filing the last paper opens the closing dialog.
                    if (adapter.getCount() <= 0) {
                        warn("本次试卷已归类完");
                    }
                } else {
                    ToastUtil.showToast(ExamFileScoreActivity.this, JSONObject.parseObject(response.body()).getString("message"));
                }
            }
        });
    }

    /**
     * The index of the page most recently filed, which ExamScoreAdapter redraws.
     */
    public int getCurrentPagerIdx() {
        return removePostion;
    }

    /**
     * Compares references, not equals, so only the same object taken from the adapter matches; -1
     * when it is no longer there.
     */
    private int indexOfPaper(ExamPicModel paper) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getString(i) == paper) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Pull-to-refresh reloads the papers only; the level list is not fetched again.
     */
    @Override
    public void onRefresh() {
        getPapers();
    }

    /**
     * Papers come in one request, so load-more has nothing to do.
     */
    @Override
    public void onLoadMore() {
    }

    private void warn(String msg) {
        // A new dialog is built only when none is showing, so a second warning that arrives while
        // one is open is dropped.
        if (levelDialog == null || !levelDialog.isShowing()) {
            levelDialog = new MaterialDialog.Builder(this)
                    .title("提示")
                    .content(msg)
                    .positiveText(R.string.sure)
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The dialog cannot be cancelled, so this button is its only way out
                            // and always sets the result first.
                            setResult();
                            finish();
                        }
                    }).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before the default handling finishes the activity, or the caller
        // would not receive it.
        setResult();
        super.onBackPressed();
    }

    /**
     * Hands mWebURL back with result code 12112 so the caller can reload its page.
     */
    private void setResult() {
        String mWebURL = getIntent().getStringExtra("mWebURL");
        // Without a non-empty mWebURL extra no result is set here, and the caller sees the default
        // cancelled result.
        if (mWebURL != null && mWebURL.length() > 0) {
            Intent intent = new Intent();
            intent.putExtra("mWebURL", mWebURL);
            setResult(12112, intent);
        }
    }
}
