/*
 * Shows one free-text question and validates the typed reply before saving it as the problem's
 * answer. showProblem uses textType to choose the keyboard, the label and the hint, then restores
 * the first saved answer's memo into the field. checkAnswer trims the input, applies the phone or
 * email pattern for textType 1 or 2, and on success replaces answerList with one answer holding
 * the text.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.fragment;

import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.AnswerOption;

import java.util.ArrayList;
import java.util.List;

public class TextProblemFragment extends BaseProblemFragment {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.et_content)
    EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questionnaire_problem_text;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void showProblem() {
        if(problem == null){
            return;
        }
        // Types 1 and 3 get a numeric keyboard; every other value, including 2, gets plain text
        // input.
        if (problem.textType ==1 || problem.textType == 3) {
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else {
            etContent.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Any textType other than 1, 2 or 3 keeps this default label, and the hint is the label
        // prefixed with the "please enter" text.
        String type="文本";
        if (problem.textType ==1) {
            type = "电话";
        }else if(problem.textType == 2){
            type = "邮箱";
        }else if(problem.textType == 3){
            type = "数字";
        }
        tvType.setText(type);
        etContent.setHint(String.format("%s%s", "请输入", type));
        //处理本地答案
        List<AnswerOption> answerOptions = problem.answerList;
        if(answerOptions != null && answerOptions.size() > 0) {
            AnswerOption answerOption = answerOptions.get(0);
            // An empty saved memo leaves whatever the field already holds.
            if(!TextUtils.isEmpty(answerOption.memo)){
                etContent.setText(answerOption.memo);
            }
        }
        tvTitle.setText(problem.memo);
    }

    @Override
    public boolean checkAnswer() {
        if(problem == null){
            return false;
        }
        String content = etContent.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            showToast("请输入内容");
            return false;
        }
        //电话号码格式
        if(problem.textType == 1 && !Patterns.PHONE.matcher(content).matches()){
            etContent.setError("手机号码格式有误");
            showToast("手机号码格式有误");
            return false;
        }
        //邮箱格式
        if(problem.textType == 2 && !Patterns.EMAIL_ADDRESS.matcher(content).matches()){
            etContent.setError("邮箱格式有误");
            showToast("邮箱格式有误");
            return false;
        }
        AnswerOption answerOption = new AnswerOption();
        answerOption.memo = content;
        problem.answerList = new ArrayList<AnswerOption>();
        problem.answerList.add(answerOption);
        return true;
    }
}
