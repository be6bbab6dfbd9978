/*
 * Shows a questionnaire's name and progress and lets the user start or continue answering it.
 * initData reads the questionnaire ID, the questionnaire and the review ID from the Intent and
 * asks the presenter for the questionnaire data. showQuestionnaireRoot fills in the name, the
 * counts and the start button. Tapping start shows a progress dialog and asks the presenter to
 * begin. showStartAnswerResult hides the dialog and, on success, hands over to
 * QuestionnaireProblemsActivity with the answered count so it resumes at the right question, while
 * showQuestionnaireError handles a questionnaire that has ended.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.Questionnaire;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.QuestionnaireRoot;
import cn.zenmedor.ipad.modules.manage.questionnaire.presenter.QuestionnaireStartAnswerPresenter;
import cn.zenmedor.ipad.modules.manage.questionnaire.viewfeatures.QuestionnaireStartAnswerView;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;

import java.util.Collections;

public class QuestionnaireStartAnswerActivity extends BaseCompatActivity<QuestionnaireStartAnswerPresenter>
        implements QuestionnaireStartAnswerView {

    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ib_share)
    ImageView ibShare;
    @Bind(R.id.title_layout)
    ConstraintLayout titleLayout;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tb_start_answer)
    TextView tbStartAnswer;

    int questionnaireId;
    int reviewId;
    /**
     * Set from the loaded data in showQuestionnaireRoot and passed on as answerCount; stays 0 if
     * that callback never runs or gets null.
     */
    int answerCount;
    /**
     * Starts as the Intent extra and is replaced by the loaded questionnaire when one arrives.
     */
    Questionnaire questionnaire;

    @Override
    protected void initData() {
        questionnaireId = getIntent().getIntExtra("questionnaireId",0);
        questionnaire= (Questionnaire) getIntent().getSerializableExtra("questionnaire");
        reviewId = getIntent().getIntExtra("reviewId",0);
        mPresenter=new QuestionnaireStartAnswerPresenter(this);
        mPresenter.getQuestionnaireData(questionnaireId,reviewId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questionnaire_start_answer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void showStartAnswerResult(boolean result, String message) {
        hideDefaultDialog();
        // Any non-empty message is shown, on success as well as on failure.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
        if (result) {
            // answerCount lets the problems screen open at the next unanswered question; finish
            // removes this screen so that back skips past it.
            startActivity(new Intent(this, QuestionnaireProblemsActivity.class)
                    .putExtra("questionnaireId", questionnaireId)
                    .putExtra("questionnaire",questionnaire)
                    .putExtra("answerCount",answerCount)
                    .putExtra("reviewId", reviewId));
            finish();
        }
    }

    @Override
    public void showQuestionnaireRoot(QuestionnaireRoot questionnaireRoot) {
        // Null data leaves the screen unchanged, including the start button's visibility.
        if (questionnaireRoot==null)return;
        answerCount=questionnaireRoot.answerCount;
        if (questionnaireRoot.questionnaire!=null){
            questionnaire=questionnaireRoot.questionnaire;
            tvName.setText(questionnaire.name);
            // Reads, for example, 共10题 已答3题 for 10 problems with 3 answered.
            tvNumber.setText(String.format("%s%s%s%s%s","共",questionnaire.number,"题 已答",questionnaireRoot.answerCount,"题"));
            tbStartAnswer.setVisibility(View.VISIBLE);
            // Clickable only while answers remain: with number 10, answerCount 3 gives true and
            // 继续作答, answerCount 10 gives false and 已完成, and answerCount 0 gives 开始作答.
            tbStartAnswer.setClickable(answerCount<questionnaire.number);
            if (answerCount<=0){
                tbStartAnswer.setText("开始作答");
            }else {
                tbStartAnswer.setText(answerCount<questionnaire.number?"继续作答":"已完成");
            }
        }
    }

    @Override
    public void showQuestionnaireError(DataResponse response) {
        if (!TextUtils.isEmpty(response.message)){
            showToast(response.message);
        }
        // Only the isEnd state gets more than the message toast. A type 2 questionnaire gets a
        // fixed notice. Otherwise, users whose role ID is 4 or 1 go to the statistics screen and
        // this screen closes, as long as a questionnaire is loaded; any other role stays here.
        if ("isEnd".equals(response.state)){
            if (questionnaire!=null && questionnaire.type==2){
                showToast("当前问卷已经结束,请管理员在后台查看统计结果");
            }else if ((4==MemberInfo.getInstance().getRoleId() || 1==MemberInfo.getInstance().getRoleId()) && questionnaire!=null){
                //跳转到问卷统计

                startActivity(new Intent(this, QuestionnaireStatisticsActivity.class)
                        .putExtra("questionnaireId", questionnaireId)
                        .putExtra("questionnaire", questionnaire));
                finish();
            }
        }
    }

    @OnClick({R.id.ib_back, R.id.ib_share, R.id.tb_start_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_share:
                if (questionnaire != null) {
                    // type 2 questionnaires cannot be shared
                    if (questionnaire.type==2){
                        showToast("当前问卷类型不支持分享");
                        return;
                    }
                    MessageBucket.setTimMessageList(CustomMessageBuilder.buildQuestionnaireMessage(Collections.singletonList(questionnaire)));
                    new MessageShareChannelsDialog().show(getSupportFragmentManager(), "MessageShareChannelsDialog");
                }
                break;
            case R.id.tb_start_answer:
                // The dialog is hidden again in showStartAnswerResult; questionnaireId and
                // reviewId are the Intent values, or 0 if the extras were absent.
                showDefaultDialog();
                mPresenter.startAnswerQuestionnaire(questionnaireId,reviewId);
                break;
        }
    }
}
