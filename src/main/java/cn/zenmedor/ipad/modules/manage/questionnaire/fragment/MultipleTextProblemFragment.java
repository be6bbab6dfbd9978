/*
 * Shows a free-text question. It sets the keyboard, label and hint from the problem's textType and
 * restores an earlier answer. checkAnswer validates the trimmed input and then stores it as the
 * memo of a single answer.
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

public class MultipleTextProblemFragment extends BaseProblemFragment {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.et_content)
    EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questionnaire_problem_multiple_text;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void showProblem() {
        if (null == problem) return;

        // Types 1 (phone) and 3 (number) get a numeric keyboard; every other value gets plain text
        // input.
        if (problem.textType == 1 || problem.textType == 3)
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        else
            etContent.setInputType(InputType.TYPE_CLASS_TEXT);

        String type;
        // The label is also used for the hint; textType 2 gives the hint 请输入邮箱 ("enter email").
        if (problem.textType == 1)
            type = "电话";
        else if (problem.textType == 2)
            type = "邮箱";
        else if (problem.textType == 3)
            type = "数字";
        else
            type = "文本";

        tvType.setText(type);
        etContent.setHint(String.format("%s%s", "请输入", type));

        List<AnswerOption> answerList = problem.answerList;
        if (null!=answerList&&answerList.size() > 0) {
            // Only the first answer is restored, and an empty memo leaves the field unchanged.
            AnswerOption answerOption = answerList.get(0);
            if (!TextUtils.isEmpty(answerOption.memo))
                etContent.setText(answerOption.memo);
        }
        tvTitle.setText(problem.memo);
    }

    @Override
    public boolean checkAnswer() {
        if (null == problem)
            return false;
        // Because the input is trimmed, text made only of spaces counts as empty.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
            return false;
        }

        // Phone and email types are matched against the platform's Patterns. Number and text types
        // accept any input that is not blank.
        if (problem.textType == 1 && !Patterns.PHONE.matcher(content).matches()) {
            etContent.setError("手机号码格式有误");
            showToast("手机号码格式有误");
            return false;
        }
        if (problem.textType == 2 && !Patterns.EMAIL_ADDRESS.matcher(content).matches()) {
            etContent.setError("邮箱格式有误");
            showToast("邮箱格式有误");
            return false;
        }

        AnswerOption answerOption = new AnswerOption();
        answerOption.memo = content;
        // The answer list is replaced, so it always holds exactly this one entry.
        problem.answerList = new ArrayList<>();
        problem.answerList.add(answerOption);
        return true;
    }
}
