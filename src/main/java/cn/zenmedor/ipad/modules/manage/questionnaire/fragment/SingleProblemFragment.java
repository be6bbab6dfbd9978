/*
 * Shows one question whose options allow a single checked choice, and turns that choice into the
 * problem's answer. initView must run before showProblem because it creates the adapter that
 * showProblem fills. showProblem checks the option whose sort matches the first saved answer, and
 * item clicks move the check mark. The problemOption field holds the one selected option and is
 * shared by the click listener, showProblem and checkAnswer, which writes it back as a one-element
 * answer list.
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

public class SingleProblemFragment extends BaseProblemFragment{

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    ProblemOptionAdapter problemOptionAdapter;
    /**
     * Stays null until an option is tapped or restored from a saved answer; checkAnswer refuses
     * the question while it is null.
     */
    ProblemOption problemOption;//选中的选项

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questionnaire_problem_single;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        problemOptionAdapter = new ProblemOptionAdapter(getContext(), true, null);
        problemOptionAdapter.bindToRecyclerView(recyclerView);
        problemOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProblemOption problemOption1 = problemOptionAdapter.getItem(position);
                //取消之前选中的
                if(problemOption != null && problemOption != problemOption1){
                    problemOption.checked = false;
                    int newPosition = problemOptionAdapter.getData().indexOf(problemOption);
                    problemOptionAdapter.notifyItemChanged(newPosition);
                }
                // Tapping the option that is already selected changes nothing, so a selection
                // cannot be cleared by tapping it again.
                if(problemOption != problemOption1){
                    problemOption1.checked = true;
                    problemOptionAdapter.notifyItemChanged(position);
                    problemOption = problemOption1;
                }
            }
        });
    }

    @Override
    protected void showProblem() {
        if(problem == null){
            return;
        }
        tvTitle.setText(problem.memo);
        List<ProblemOption> problemOptions = problem.optionList;
        List<AnswerOption> answerOptions = problem.answerList;
        //处理选中
        if(answerOptions != null && answerOptions.size() > 0){
            AnswerOption answerOption = answerOptions.get(0);
            for (ProblemOption problemOption1: problemOptions) {
                if(problemOption1.sort == answerOption.optionSort){
                    problemOption1.checked = true;
                    problemOption = problemOption1;
                }else {
                    problemOption1.checked = false;
                }
            }
        }
        // The list is handed to the adapter whether or not a saved answer was found.
        problemOptionAdapter.setNewData(problemOptions);
    }

    @Override
    public boolean checkAnswer() {
        if(problem == null){
            return false;
        }
        if(problemOption == null){
            showToast("请选择答案选项");
            return false;
        }
        // The answer records only the option's sort and replaces any earlier answer list on the
        // problem.
        AnswerOption answerOption = new AnswerOption();
        answerOption.optionSort = problemOption.sort;
        problem.answerList = new ArrayList<AnswerOption>();
        problem.answerList.add(answerOption);
        return true;
    }
}
