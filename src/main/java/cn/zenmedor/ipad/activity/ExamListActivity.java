/*
 * Screen for grading a batch of exam papers one at a time. getExams fetches the papers for the
 * intent's subjectExamId and posts them to the activity's handler, which either builds a new pager
 * adapter (what 1) or appends to it (what 2). The score label toggles a score field, and
 * submitting calls publishScore; on success the paper is removed by id, and once the batch is
 * empty the screen offers to fetch the next one. Replies reporting a large score gap, or a score
 * outside the paper's band, open dialogs that resubmit with flag 1 or move the paper to
 * discussion.
 */
package cn.zenmedor.ipad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.ExamScoreAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.okgo.ExamHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.ExamAdjustTea;
import cn.zenmedor.ipad.pojo.ExamGradeModel;
import cn.zenmedor.ipad.pojo.ExamPicModel;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.ui.FlexibleViewPager;
import cn.zenmedor.ipad.ui.dialog.AdjsutScoreDialog;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ExamListActivity extends BasicActivity implements FlexibleViewPager.OnRefreshListener {

    @Bind(R.id.exViewPager)
    FlexibleViewPager exViewPager;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.et_score)
    EditText etScore;

    private ExamScoreAdapter adapter;

    private int subjectExamId;// 考试安排id

    /**
     * Handles the results that getExams posts: msg.what is the what argument passed to getExams,
     * and a null list is ignored.
     */
    @Override
    public void handleMessages(Message msg) {
        int idx = msg.what;
        switch (idx) {
            case 1:
                if (msg.obj != null) {
                    List<ExamPicModel> datas = (List<ExamPicModel>) msg.obj;
                    // A first load replaces any existing adapter, so the pager starts over with
                    // only the new batch; the refresh and load-more callbacks are attached here,
                    // once a batch has arrived.
                    adapter = new ExamScoreAdapter(ExamListActivity.this, datas, 2);
                    exViewPager.setAdapter(adapter);
                    exViewPager.setOnRefreshListener(ExamListActivity.this);
                }
                break;
            case 2:
                if (msg.obj != null) {
                    List<ExamPicModel> datas = (List<ExamPicModel>) msg.obj;
                    // Appends the batch to the current adapter, so earlier pages stay in place.
                    adapter.addList(datas);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_pics);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra falls back to 0, which is still sent with the request.
        subjectExamId = getIntent().getIntExtra("subjectExamId", 0);
        // The first batch always uses what 1, so handleMessages builds the adapter.
        getExams(subjectExamId, 1);

        exViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // current_pos follows the page on screen; onViewClicked reads it to pick the paper
                // the score belongs to.
                current_pos = arg0;
            }
        });
    }

    /**
     * 获取试卷列表
     */
    public void getExams(int subjectExamId, final int what) {
        ExamHelper.getExams(member, subjectExamId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject body = JSONObject.parseObject(response.body());
                    String result = JSONObject.parseObject(response.body()).getString("result");
                    if (HttpSee.isSuccess(result)) {
                        List<ExamPicModel> datas = JSON.parseArray(body.getJSONArray("root").toString(), ExamPicModel.class);
                        // An empty list ends grading through a dialog whose OK button returns the
                        // result and finishes the activity (warn flag 0). A non-empty list is
                        // posted to the handler, and so is a null one, which handleMessages then
                        // skips.
                        if (datas != null && datas.size() <= 0)
                            warn("没有可以批阅的试卷啦", 0);
                        else
                            myHandler.sendMessage(myHandler.obtainMessage(what, datas));

                    } else {
                        ToastUtil.showToast(ExamListActivity.this, body.getString("message"));
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing root array ends up here and is only printed,
                    // leaving the screen as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // A new batch may only be fetched once every paper in the current one has been graded and
        // removed. Otherwise a notice with flag 1 is shown, and its OK button only dismisses it.
        if (adapter != null && adapter.getCount() > 0) {
            warn("还有试卷未批阅完,不能加载下一批", 1);
        } else
            getExams(subjectExamId, 1);

    }

    /**
     * Follows the same rule as onRefresh, but an allowed fetch appends (what 2) instead of
     * replacing the adapter.
     */
    @Override
    public void onLoadMore() {
        if (adapter != null && adapter.getCount() > 0) {
            warn("还有试卷未批阅完,不能加载下一批", 1);
        } else
            getExams(subjectExamId, 2);
    }

    @OnClick(R.id.tv_score)
    public void onViewClicked() {
        try {
            // Scoring takes two taps: the first shows the score field and relabels the button, and
            // the second, while the field is visible, submits.
            if (etScore.isShown()) {
                if (adapter != null && adapter.getCount() > 0) {
                    String score = etScore.getText().toString();
                    if (!TextUtils.isEmpty(score)) {
                        etScore.setVisibility(View.GONE);
                        // The paper is chosen from the page on screen at tap time. The response
                        // later removes it by id, because the page may have changed by then.
                        removePostion = current_pos;
                        ExamPicModel pic = adapter.getString(removePostion);
                        // Flag 0 marks a first grade. A non-numeric entry makes Integer.valueOf
                        // throw, and the catch below only prints the trace.
                        publishScore(Integer.valueOf(score), pic.getId(), 0);
                    } else {
                        ToastUtil.showToast(ExamListActivity.this, "请输入试卷分数");
                    }
                } else {
                    // When nothing is left to grade, confirming this dialog (flag 2) loads a fresh
                    // batch.
                    warnCancel("本次试卷已阅完！是否加载更多", 2);
                }
            } else {
                tvScore.setText("确定");
                etScore.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private MaterialDialog alwaysDialog;

    /**
     * 当前试卷
     */
    private int current_pos;

    /**
     * 准备移除的指针
     */
    private int removePostion;

    /**
     * 发布成绩
     *
     * @param flag    0：打分 1：调整
     */
    public void publishScore(final int score, final int paperId, int flag) {
        // Flag 0 is the first submission for a paper; the dialog paths below resubmit the same
        // paper with flag 1.
        ExamHelper.getPaperScore(member, subjectExamId, paperId, score, flag, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject body = JSONObject.parseObject(response.body());
                String result = body.getString("result");
                if (HttpSee.isSuccess(result)) {
                    ToastUtil.showToast(ExamListActivity.this, "上一张已批阅，请批阅下一张");
                    // Removal goes by paperId rather than current_pos. The lines that follow clear
                    // the field, restore the label and hide the keyboard for the next paper.
                    removePaper(paperId);
                    etScore.setText("");
                    tvScore.setText("打分");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etScore.getWindowToken(), 0);
                    // Grading the last paper of the batch offers to load the next one (warnCancel
                    // flag 2).
                    if (adapter != null && adapter.getCount() <= 0) {
                        warnCancel("本次试卷已阅完是否加载下一批", 2);
                    }
                } else if (body.containsKey("state")) {
                    if (body.containsKey("state")) {
                        String state = body.getString("state");
                        // For gapTooBig, the reply's root holds ExamAdjustTea entries, which are
                        // shown in AdjsutScoreDialog; an empty list shows nothing. In the dialog's
                        // callback, code 9999 resubmits the returned score with flag 1 and 9998
                        // sends the paper with that score to the discussion queue; any other code
                        // does nothing.
                        if (state.equals("gapTooBig")) {//调整弹框
                            try {
                                List<ExamAdjustTea> lists = JSON.parseArray(body.getJSONArray("root").toString(), ExamAdjustTea.class);
                                if (lists != null && lists.size() > 0) {
                                    new AdjsutScoreDialog(ExamListActivity.this, lists, score, new Callback() {
                                        @Override
                                        public void onResult(Result result) {
                                            if (result.resultCode == 9999) {
                                                publishScore((Integer) result.data, paperId, 1);
                                            } else if (result.resultCode == 9998) {
                                                addDisscuessPaper(paperId, (Integer) result.data);
                                            }
                                        }
                                    }).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (state.equals("notInGrade")) {
                            try {
                                // For notInGrade, root.paperGrade gives the start and end scores
                                // of the paper's band, which are quoted in a dialog asking whether
                                // to keep the score; confirming resubmits it unchanged with flag
                                // 1.
                                ExamGradeModel grade = JSON.parseObject(body.getJSONObject("root").getJSONObject("paperGrade").toString(), ExamGradeModel.class);
                                String startScore = String.valueOf(grade.getStartScore());
                                String endScore = String.valueOf(grade.getEndScore());
                                warnAlways("您打的分时不在该归档试卷区间内是否坚持你的评分？\n该试卷的分数区间在" + startScore + "-" + endScore, score, paperId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    try {
                        // Any other failure only shows the server's message.
                        ToastUtil.showToast(ExamListActivity.this, body.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                // Transport errors only toast: the paper stays in the adapter, so it can be scored
                // again.
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * 放入讨论队列
     */
    public void addDisscuessPaper(int paperId, int score) {
        // Sends a disputed paper to the discussion queue with the score chosen in the adjust
        // dialog. A successful reply is handled like a graded paper, while a reply that is not a
        // success shows nothing.
        ExamHelper.addDiscuessPaper(member, subjectExamId, paperId, score, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject body = JSONObject.parseObject(response.body());
                String result = body.getString("result");
                if (HttpSee.isSuccess(result)) {
                    ToastUtil.showToast(ExamListActivity.this, "上一张已批阅，请批阅下一张");
                    removePaper(paperId);
                    etScore.setText("");
                    tvScore.setText("打分");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etScore.getWindowToken(), 0);
                    if (adapter != null && adapter.getCount() <= 0) {
                        warnCancel("本次试卷已阅完是否加载下一批", 2);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * Removes the graded paper wherever it is now: the user may have swiped and graded another
     * while the request was in flight.
     */
    private void removePaper(int paperId) {
        // Searches the papers one by one for the id. If the paper is no longer in the adapter,
        // nothing is removed and removePostion keeps its previous value.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getString(i).getId() == paperId) {
                removePostion = i;
                adapter.remove(i);
                return;
            }
        }
    }

    /**
     * Returns the index of the paper last submitted or removed, not the page currently shown.
     */
    public int getCurrentPagerIdx() {
        return removePostion;
    }

    private MaterialDialog levelDialog;

    /**
     * Asks whether to keep a score outside the paper's band. A second call while this dialog is
     * showing is ignored, so only the first pending score can be confirmed; No and cancelling just
     * close the dialog.
     */
    private void warnAlways(String content, final int scroe, final int paperId) {
        if (alwaysDialog == null || !alwaysDialog.isShowing()) {
            alwaysDialog = new MaterialDialog.Builder(this)
                    .title("提示")
                    .content(content)
                    .positiveText(R.string.yes)
                    .negativeText(R.string.no)
                    .cancelable(true)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            publishScore(scroe, paperId, 1);
                        }
                    }).show();

        }
    }

    /**
     * Shows a notice that cannot be cancelled: OK with flag 0 returns the result and closes the
     * screen, and any other flag only dismisses it. It shares levelDialog with warnCancel, so
     * while either dialog is showing, both ignore new requests.
     */
    private void warn(String content, final int flag) {
        if (levelDialog == null || !levelDialog.isShowing()) {
            levelDialog = new MaterialDialog.Builder(this)
                    .title("提示")
                    .content(content)
                    .positiveText(R.string.sure)
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (flag == 0) {
                                setResult();
                                finish();
                            }
                        }
                    }).show();
        }
    }

    /**
     * Shows a confirm dialog that can be cancelled. OK runs flag 0 (return the result and finish),
     * flag 1 (nothing) or flag 2 (fetch a fresh batch with what 1, replacing the adapter);
     * cancelling does nothing.
     */
    private void warnCancel(final String content, final int flag) {
        if (levelDialog == null || !levelDialog.isShowing()) {
            levelDialog = new MaterialDialog.Builder(this)
                    .title("提示")
                    .content(content)
                    .positiveText(R.string.sure)
                    .cancelable(true)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            switch (flag) {
                                case 0:
                                    setResult();
                                    finish();
                                    break;
                                case 1:

                                    break;
                                case 2:
                                    getExams(subjectExamId, 1);

                                    break;
                            }

                        }
                    }).show();
        }
    }

    /**
     * 退出前确认
     */
    @Override
    public void onBackPressed() {
        // Leaving with ungraded papers needs confirmation through warnCancel flag 0; an empty or
        // never-loaded batch exits at once.
        if (adapter != null && adapter.getCount() > 0) {
            warnCancel("还有未批阅试卷，要放弃阅卷吗？", 0);
        } else {
            setResult();
            super.onBackPressed();
        }

    }

    /**
     * Passes the mWebURL extra back to the caller with result code 12112 when it is present and
     * non-empty; otherwise no result is set here. warn and warnCancel call it before finish, and
     * onBackPressed calls it before leaving.
     */
    private void setResult() {
        try {
            String mWebURL = getIntent().getStringExtra("mWebURL");
            if (mWebURL != null && mWebURL.length() > 0) {
                Intent intent = new Intent();
                intent.putExtra("mWebURL", mWebURL);
                setResult(12112, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
