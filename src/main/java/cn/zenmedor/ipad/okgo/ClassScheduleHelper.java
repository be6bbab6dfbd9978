/*
 * Declares a class whose single public method has an empty body.
 */
package cn.zenmedor.ipad.okgo;

/**
 * 班级课表相关接口
 */

public class ClassScheduleHelper {

    public void addOrgClassCourse(){

    }
}
