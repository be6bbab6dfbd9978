/*
 * Extends the base item contract with add and update callbacks that each receive a success flag
 * and the affected menu entry.
 */
package cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures;

import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;

/**
 * Updates course views.
 */
public interface CustomCourseView extends BaseCustomView {

    void addCourse(boolean isSuccessful, SimpleOneT2EMenu simpleOneT2EMenu);

    void updateCourse(boolean isSuccessful, SimpleOneT2EMenu simpleOneT2EMenu);

}
