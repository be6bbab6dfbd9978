/*
 * Callback through which a presenter delivers questionnaire users for a teacher list, flagged as a
 * load-more page or a fresh load.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.QuestionnaireUser;

import java.util.List;

public interface QuestionnaireTeacherView extends BaseView {
    void showTeacherList(List<QuestionnaireUser> questionnaireUser,boolean isLoadMore);
}
