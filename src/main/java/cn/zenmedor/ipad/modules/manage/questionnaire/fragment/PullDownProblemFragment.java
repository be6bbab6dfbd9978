/*
 * Shows only a pull-down question's title, taken from the problem's memo. No options are drawn,
 * and checkAnswer always returns false.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.fragment;

import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;

/**
 * 下拉选择问题
 */
public class PullDownProblemFragment extends BaseProblemFragment {
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questionnaire_problem_pull_down;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void showProblem() {
        // Returns early when no problem was set, leaving the title as the layout defines it.
        if (null == problem) return;
        tvTitle.setText(problem.memo);
    }

    @Override
    public boolean checkAnswer() {
        return false;
    }
}
