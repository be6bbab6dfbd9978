/*
 * Shows a multi-choice question as a list of options the user can tick and untick, and turns the
 * ticked ones into answers. showProblem restores earlier answers by matching each option's sort to
 * an answer's optionSort, then copies every checked option into checkProblemOptions. Each click
 * keeps that list and the options' checked flags in step. checkAnswer rebuilds the problem's
 * answerList from the list, so the choice survives when the pager rebuilds the page.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.manage.questionnaire.adapter.ProblemOptionAdapter;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.AnswerOption;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.ProblemOption;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选问题
 */
public class MultipleProblemFragment extends BaseProblemFragment {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    ProblemOptionAdapter problemOptionAdapter;

    /**
     * Holds the ticked options in the order they were added. Each entry is the same object the
     * adapter holds, and ProblemOption has no equals, so remove matches by identity.
     */
    List<ProblemOption> checkProblemOptions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questionnaire_problem_multiple;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created with no data; the options arrive later through setNewData in showProblem.
        problemOptionAdapter = new ProblemOptionAdapter(getContext(), false, null);
        problemOptionAdapter.bindToRecyclerView(recyclerView);
        problemOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProblemOption problemOption = problemOptionAdapter.getItem(position);
                // The list is updated before the flag flips, because the branch reads the old
                // state.
                if (problemOption.checked) {
                    checkProblemOptions.remove(problemOption);
                } else {
                    checkProblemOptions.add(problemOption);
                }
                problemOption.checked = !problemOption.checked;
                problemOptionAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void showProblem() {
        if (null == problem) return;
        tvTitle.setText(problem.memo);
        // Cleared first so that drawing the same problem again does not add entries twice.
        checkProblemOptions.clear();
        List<ProblemOption> optionList = problem.optionList;
        List<AnswerOption> answerList = problem.answerList;
        if (null!=answerList && answerList.size() > 0) {
            for (ProblemOption option : optionList) {
                for (AnswerOption answer : answerList) {
                    if (option.sort == answer.optionSort) {
                        option.checked = true;
                        checkProblemOptions.add(option);
                    }
                }
            }
        }
        // Picks up options already flagged checked, such as ones ticked on an earlier visit; the
        // contains check stops them being added twice.
        if (null != optionList) {
            for (ProblemOption option : optionList) {
                if (option.checked && !checkProblemOptions.contains(option)) {
                    checkProblemOptions.add(option);
                }
            }
        }
        problemOptionAdapter.setNewData(optionList);
    }

    @Override
    public boolean checkAnswer() {
        if (null == problem)
            return false;
        if (null!=checkProblemOptions && checkProblemOptions.size() > 0) {
            // Replaces any earlier answers. If the options with sort 2 and 4 are ticked, the list
            // becomes two answers with optionSort 2 and 4.
            problem.answerList = new ArrayList<>();
            for (ProblemOption option : checkProblemOptions) {
                AnswerOption answer = new AnswerOption();
                answer.optionSort = option.sort;
                problem.answerList.add(answer);
            }
        } else {
            showToast("请至少选择一个答案选项");
            return false;
        }
        return true;
    }
}
