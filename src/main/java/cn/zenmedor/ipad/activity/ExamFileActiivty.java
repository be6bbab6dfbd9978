/*
 * Collects a highest score, lowest score and step for one subject exam and submits them with
 * ExamHelper.createExamGrades. Typing a highest score fills in default lowest and step values, and
 * check() must pass before the request is built from the strings it saves. After a successful
 * save, a dialog leads to ExamFileScoreActivity. Any return from that screen, or going back, hands
 * the incoming mWebURL back to the caller and closes this screen.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.okgo.ExamHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

/**
 * 包括设置档次
 */

public class ExamFileActiivty extends BasicActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_high_score)
    EditText tvHighScore;
    @Bind(R.id.tv_low_score)
    EditText tvLowScore;
    @Bind(R.id.tv_padding_score)
    EditText tvPaddingScore;
    @Bind(R.id.btn_start)
    Button btnStart;
    /**
     * Filled by check() from the inputs; onViewClicked parses them only after check() returns
     * true, so they are non-empty there.
     */
    private String highScore;
    private String lowScore;
    private String step;
    /**
     * Read in initData, 0 when the extra is missing; sent with the request and forwarded to the
     * next screen.
     */
    private int subjectExamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_file);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "分数梯度设置");
    }

    @Override
    protected void initData() {
        super.initData();
        subjectExamId = getIntent().getIntExtra("subjectExamId", 0);
        tvHighScore.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Fill in the low score (60%) and the step (5%) from the high score
                        try {
                            // Empty or non-numeric text makes Integer.valueOf throw; the catch
                            // then leaves the low and step fields unchanged.
                            Integer maxInt = Integer.valueOf(s.toString());
                            double lowInt = maxInt * 0.6;

                            double stepInt = maxInt * 0.05;

                            // Rounds half up: a highest score of 95 gives 57.0 and 4.75, shown as
                            // 57 and 5.
                            long lowLong = Math.round(lowInt);

                            long stepLong = Math.round(stepInt);

                            // Overwrites whatever the user typed in these two fields each time the
                            // highest score changes.
                            tvLowScore.setText(String.valueOf(lowLong));
                            tvPaddingScore.setText(String.valueOf(stepLong));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick(R.id.btn_start)
    public void onViewClicked() {
        if (check()) {
            // member comes from BasicActivity; the Integer.valueOf calls rely on check() having
            // just refreshed and validated the saved strings.
            ExamHelper.createExamGrades(member, subjectExamId, Integer.valueOf(highScore), Integer.valueOf(lowScore),
                    Integer.valueOf(step), new StringHeaderCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // A body that fails to parse lands in the catch and is only
                                // logged, with nothing shown to the user.
                                JSONObject jsonObject = JSONObject.parseObject(response.body());
                                if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                                    // The dialog's callback opens the classification screen with
                                    // the exam id and, when non-empty, the incoming mWebURL.
                                    DialogUtil.showWarn(ExamFileActiivty.this, "提示", "阅卷档次设置成功,是否立马进行归类", new Callback() {
                                        @Override
                                        public void onResult(Result result) {
                                            try {
                                                Intent intent = new Intent();
                                                String mWebURL = getIntent().getStringExtra("mWebURL");
                                                intent.setClass(ExamFileActiivty.this, ExamFileScoreActivity.class);
                                                intent.putExtra("subjectExamId", subjectExamId);
                                                if (!TextUtils.isEmpty(mWebURL)) {
                                                    intent.putExtra("mWebURL", mWebURL);
                                                }
                                                // Request code 12112 is matched in onActivityResult,
                                                // which closes this screen once that one returns.
                                                startActivityForResult(intent, 12112);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }

                                    });
                                } else {
                                    // On failure the server's result text is shown as is.
                                    ToastUtil.showToast(ExamFileActiivty.this, jsonObject.getString("result"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            showToast("请求失败");
                            super.onError(response);
                        }

                    });
        }
    }
    /**
     * Stops at the first failing rule and toasts its message: each field must be non-empty, then
     * highest must not be below lowest, so 50 and 50 passes but 40 and 60 fails.
     */
    public boolean check() {
        highScore = tvHighScore.getText().toString();
        lowScore = tvLowScore.getText().toString();
        step = tvPaddingScore.getText().toString();
        if (TextUtils.isEmpty(highScore)) {
            ToastUtil.showToast(this, "请输入最高分");
            return false;
        } else if (TextUtils.isEmpty(lowScore)) {
            ToastUtil.showToast(this, "请输入最低分");
            return false;
        } else if (TextUtils.isEmpty(step)) {
            ToastUtil.showToast(this, "请输入梯度值");
            return false;
        } else if (Integer.valueOf(highScore) < Integer.valueOf(lowScore)) {
            ToastUtil.showToast(this, "最高分不能比最小分数低");
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // Sets the result before the default handling finishes the activity, so the caller
        // receives it.
        setResult();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like back: it passes mWebURL back and finishes, then still
        // falls through to super.
        if (item.getItemId() == android.R.id.home) {
            setResult();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Overloads Activity.setResult: a result with code 12112 and the URL is set only when the
     * launching intent has a non-empty mWebURL; otherwise the caller gets Android's default
     * cancelled result.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any return from ExamFileScoreActivity, whatever its
        // result code, also passes mWebURL up and closes this screen.
        if (requestCode == 12112) {
            setResult();
            finish();
        }
    }
}
