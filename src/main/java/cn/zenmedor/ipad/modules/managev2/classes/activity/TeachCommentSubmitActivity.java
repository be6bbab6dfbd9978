/*
 * Lets the user write or edit one student's evaluation: three star ratings plus a comment of up to
 * 300 characters shown in a counter. The intent supplies the student's name, the evaluation id,
 * the student id and complete. When complete is true, initData loads the stored evaluation, and
 * showCommentInfo fills the form and records its id for modifyComment. submit validates the input,
 * shows a progress dialog and calls addComment or modifyComment. Success closes the screen, and an
 * error only hides the dialog so the user can retry.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.entity.TeachCommentDetail;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.TeachCommentSubmitPresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.TeachCommentSubmitView;
import cn.zenmedor.ipad.widget.TextWatcherCommon;

/**
 * 教务批注--提交批注
 */
public class TeachCommentSubmitActivity extends BaseCompatActivity<TeachCommentSubmitPresenter>
        implements TeachCommentSubmitView {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rating_profession)
    RatingBar ratingProfession;
    @Bind(R.id.rating_altitude)
    RatingBar ratingAltitude;
    @Bind(R.id.rating_daily)
    RatingBar ratingDaily;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.tv_length)
    TextView tvLength;
    @Bind(R.id.tb_submit)
    TextView tbSubmit;
    private int studyCommentId;
    private int studentId;
    /**
     * true修改已批注内容
     */
    private boolean complete;
    /**
     * Id of the stored evaluation. It stays -1 until showCommentInfo receives one.
     */
    private int commentId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_comment_submit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        studyCommentId = getIntent().getIntExtra("studyCommentId", 0);
        studentId = getIntent().getIntExtra("studentId", 0);
        // Missing extra means false: a new evaluation with an empty form.
        complete = getIntent().getBooleanExtra("complete", false);

        etComment.addTextChangedListener(new TextWatcherCommon() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the full text, untrimmed, against 300. For example, 42 characters shows
                // "42/300". Nothing here stops input past 300.
                tvLength.setText(String.format("%s/%s", etComment.getText().toString().length(), 300));
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new TeachCommentSubmitPresenter(this);
        // Only an edit needs the stored values; a new evaluation keeps the layout's empty form.
        if (complete) {
            mPresenter.getCommentInfo(studyCommentId, studentId);
        }
    }

    @Override
    public void errorData(String errorMsg, boolean isLoadMore) {
        // Hides the dialog opened by submit, so the form stays usable after a failed request.
        super.errorData(errorMsg, isLoadMore);
        hideDefaultDialog();
    }

    /**
     * After showing the server message and closing the dialog, finish returns to the member list.
     * That list's onRestart then reloads it.
     */
    @Override
    public void addCommentSuccess(TeachCommentDetail teachCommentDetail, String message) {
        message(message);
        hideDefaultDialog();
        finish();
    }

    @OnClick({R.id.ib_back, R.id.tb_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Ratings are truncated to whole stars, e.g. 2.5 becomes 2 and 0.5 becomes 0. Any bar at 0
        // stops the submit.
        int profession = (int) ratingProfession.getRating();
        int altitude = (int) ratingAltitude.getRating();
        int daily = (int) ratingDaily.getRating();
        if (profession <= 0 || altitude <= 0 || daily <= 0) {
            message("星评还未完成,请检查!");
            return;
        }
        // Trimmed first, so a comment made only of spaces counts as empty and is rejected.
        String comment = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            message("请输入评语");
            return;
        }
        showDefaultDialog();
        // Editing sends commentId, the stored evaluation's own id; a new evaluation sends
        // studyCommentId instead.
        if (complete) {
            mPresenter.modifyComment(commentId, studentId, profession, altitude, daily, comment);
        } else {
            mPresenter.addComment(studyCommentId, studentId, profession, altitude, daily, comment);
        }
    }

    // -------------------------- 接口回调 ------------------------
    @Override
    public void showCommentInfo(TeachCommentDetail teachCommentDetail) {
        // On null, the form stays empty and commentId stays -1.
        if (teachCommentDetail == null) return;
        ratingProfession.setRating(teachCommentDetail.professionStar);
        ratingAltitude.setRating(teachCommentDetail.learningStar);
        ratingDaily.setRating(teachCommentDetail.dailyStar);
        etComment.setText(teachCommentDetail.content);
        // Kept for modifyComment when the user submits the edit.
        commentId = teachCommentDetail.id;
    }
}
