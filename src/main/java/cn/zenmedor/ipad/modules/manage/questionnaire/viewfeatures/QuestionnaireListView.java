/*
 * Callback through which a presenter delivers questionnaires, with a flag telling whether they
 * come from a load-more request rather than a fresh load.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.Questionnaire;

import java.util.List;

public interface QuestionnaireListView extends BaseView {
    void showQuestionnaireListData(List<Questionnaire> questionnaire, boolean isLoadMore);
}
