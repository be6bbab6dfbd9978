/*
 * Callbacks for the excellent-teacher screen: one list page, marked as a first or further page,
 * and the outcome of a delete.
 */
package cn.zenmedor.ipad.modules.school.teacher.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.school.teacher.eneity.ExcellentTeacher;

import java.util.List;

/**
 * 优秀老师列表界面规范
 */
public interface ExcellentTeacherView extends BaseView {
    void showExcellentTeacherList(List<ExcellentTeacher> result, boolean isLoadMore);

    void showDeleteResult(boolean isSuccess);
}
