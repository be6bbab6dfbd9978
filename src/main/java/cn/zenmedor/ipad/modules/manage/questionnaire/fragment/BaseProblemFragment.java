/*
 * Base for one question page. The pager sets the Problem first, initData draws it through
 * showProblem, and checkAnswer checks the input and stores it in the problem's answerList,
 * returning false when the input is missing or invalid.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.fragment;

import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.Problem;

public abstract class BaseProblemFragment<P extends BasePresenter> extends BaseFragmentLazy<P> {
	protected Problem problem;

	public void setProblem(Problem problem) {
		this.problem = problem;
	}

	public Problem getProblem() {
		return problem;
	}

	@Override
	protected void initData() {
		showProblem();
	}

	protected abstract void showProblem();

	public abstract boolean checkAnswer();
}
