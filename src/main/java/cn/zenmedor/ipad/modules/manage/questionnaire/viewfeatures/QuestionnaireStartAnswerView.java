/*
 * Callbacks a presenter uses to show either a failed DataResponse or the loaded QuestionnaireRoot,
 * and to report the start-answer outcome as a success flag and message.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.QuestionnaireRoot;

public interface QuestionnaireStartAnswerView extends BaseView {
    void showQuestionnaireError(DataResponse response);

    void showQuestionnaireRoot(QuestionnaireRoot questionnaireRoot);

    void showStartAnswerResult(boolean result, String message);
}
