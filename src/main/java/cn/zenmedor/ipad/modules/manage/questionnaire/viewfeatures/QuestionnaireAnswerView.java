/*
 * Callbacks a presenter uses to show questionnaire problems and to report an answer result as a
 * success flag with a message.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.Problem;

import java.util.List;

public interface QuestionnaireAnswerView extends BaseView {
    void showProblems(List<Problem> problems);
    void showAnswerResult(boolean result,String message);
}
