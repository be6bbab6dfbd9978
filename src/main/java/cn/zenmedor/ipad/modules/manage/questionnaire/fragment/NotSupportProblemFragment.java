/*
 * Page used for problem types the pager does not map. It shows a fixed layout, and its checkAnswer
 * always returns false.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.fragment;

import cn.zenmedor.ipad.R;

/**
 * 不支持的问题类型
 */
public class NotSupportProblemFragment extends BaseProblemFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questionnaire_problem_not_support;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void showProblem() {
        if (null == problem) return;
    }

    @Override
    public boolean checkAnswer() {
        return false;
    }
}
