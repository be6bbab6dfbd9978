/*
 * Callback contract through which a presenter hands teacher member lists to a screen, page by
 * page.
 */
package cn.zenmedor.ipad.modules.curriculum.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.pojo.SimpleMember;

import java.util.List;

public interface CurriculumTeacherListView extends BaseView {
    void showTeacherList(List<SimpleMember> list, boolean isLoadMore);
}
