/*
 * Shows a questionnaire's problems one per page in a ViewPager and submits answers one problem at
 * a time. initData reads the questionnaire ID, the questionnaire and the review ID from the Intent
 * and asks the presenter for the problem list. showProblems then builds the pager adapter and
 * opens the page at the already-answered count. Submitting checks the current page's answer, shows
 * a progress dialog and sends the answer through the presenter. showAnswerResult hides the dialog
 * and either moves to the next page or, after the last one, opens the end screen.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.manage.questionnaire.adapter.ProblemsPagerAdapter;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.Problem;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.Questionnaire;
import cn.zenmedor.ipad.modules.manage.questionnaire.fragment.BaseProblemFragment;
import cn.zenmedor.ipad.modules.manage.questionnaire.presenter.QuestionnaireAnswerPresenter;
import cn.zenmedor.ipad.modules.manage.questionnaire.viewfeatures.QuestionnaireAnswerView;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;
import cn.zenmedor.ipad.widget.OnPageChangeListener;

import java.util.Collections;
import java.util.List;

public class QuestionnaireProblemsActivity extends BaseCompatActivity<QuestionnaireAnswerPresenter> implements QuestionnaireAnswerView {
    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ib_share)
    ImageView ibShare;
    @Bind(R.id.title_layout)
    ConstraintLayout titleLayout;
    @Bind(R.id.tb_previous)
    TextView tbPrevious;
    @Bind(R.id.tb_submit)
    TextView tbSubmit;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Read from the Intent in initData; it is 0 when the extra is absent, and the same holds for
     * reviewId.
     */
    int questionnaireId;
    /**
     * May be null if the starting Intent carried none; share then does nothing and the end screen
     * is skipped.
     */
    Questionnaire questionnaire;
    /**
     * Null until showProblems runs, so each click handler that pages checks it first.
     */
    ProblemsPagerAdapter problemsPagerAdapter;
    int reviewId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questionnaire_problems;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Positions are zero-based, so page 0 shows 第1题; setCurrentItem calls from the
                // buttons and from showAnswerResult also land here when they change the page.
                tvTitle.setText(String.format("%s%s%s", "第", position + 1, "题"));
            }
        });
    }

    @Override
    protected void initData() {
        questionnaireId = getIntent().getIntExtra("questionnaireId", 0);
        questionnaire= (Questionnaire) getIntent().getSerializableExtra("questionnaire");
        reviewId = getIntent().getIntExtra("reviewId", 0);
        mPresenter = new QuestionnaireAnswerPresenter(this);
        mPresenter.getQuestionnaireProblemListData(questionnaireId, reviewId);
    }

    @OnClick({R.id.ib_back, R.id.ib_share, R.id.tb_previous, R.id.tb_submit})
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
            case R.id.tb_previous:
                // Ignored until problems have loaded and at least one exists.
                if (problemsPagerAdapter != null && problemsPagerAdapter.getCount() > 0) {
                    int previousCategoryIndex = viewPager.getCurrentItem();
                    // On index 0 only a toast is shown; from index 3, for example, the pager moves
                    // to index 2.
                    if (previousCategoryIndex <= 0) {
                        showToast("已经是第一题了");
                    } else {
                        viewPager.setCurrentItem(--previousCategoryIndex);
                    }
                }
                break;
            case R.id.tb_submit:
                if (problemsPagerAdapter != null && problemsPagerAdapter.getCount() > 0) {
                    // getCurrentFragment gives the page now shown; if it is not a
                    // BaseProblemFragment the click does nothing.
                    Fragment fragment = problemsPagerAdapter.getCurrentFragment();
                    if (fragment instanceof BaseProblemFragment) {
                        BaseProblemFragment baseProblemFragment = (BaseProblemFragment) fragment;
                        // When checkAnswer returns false, neither the dialog nor the request
                        // happens; the dialog shown here is hidden again in showAnswerResult.
                        if (baseProblemFragment.checkAnswer()) {
                            showDefaultDialog();
                            Problem problem = baseProblemFragment.getProblem();
                            mPresenter.answerQuestion(problem, reviewId);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void showProblems(List<Problem> problems) {
        // A new adapter replaces any earlier one each time the list arrives.
        problemsPagerAdapter = new ProblemsPagerAdapter(problems, getSupportFragmentManager());
        viewPager.setAdapter(problemsPagerAdapter);

        // answerCount is the number already answered, so it is also the zero-based index of the
        // next problem: with 5 problems and answerCount 2 the pager opens at index 2. A count past
        // the last index leaves the pager where it is.
        int answerCount = getIntent().getIntExtra("answerCount", 0);
        if (problemsPagerAdapter.getCount() > 0 && answerCount <= problemsPagerAdapter.getCount() - 1) {
            viewPager.setCurrentItem(answerCount);
        }
        tvTitle.setText(String.format("%s%s%s", "第", answerCount + 1, "题"));
    }

    @Override
    public void showAnswerResult(boolean result, String message) {
        hideDefaultDialog();
        // A failure shows its message only when there is one, and it never moves the pager.
        if (!result && !TextUtils.isEmpty(message)) {
            showToast(message);
        }
        if (result) {
            if (problemsPagerAdapter != null && problemsPagerAdapter.getCount() > 0) {
                int currentItem = viewPager.getCurrentItem();
                // With 5 problems, answering index 3 moves to index 4; answering index 4 gives 5,
                // which reaches the count, so the questionnaire is done.
                currentItem += 1;

                if (currentItem >= problemsPagerAdapter.getCount()) {
                    if (questionnaire!=null) {
                        startActivity(new Intent(this, QuestionnaireAnswerEndActivity.class).putExtra("questionnaire",questionnaire));
                    }
                    // finish runs even when questionnaire is null and no end screen was started.
                    finish();
                }else {
                    viewPager.setCurrentItem(currentItem);
                }
            }
        }
    }
}
