/*
 * Row type codes for the school home list, returned by getItemType in SchoolHomeContent,
 * SchoolHomeModuleBean and SchoolNews.
 */
package cn.zenmedor.ipad.modules.school.entity;

public class MultipleItemSchoolHome {
    public static final int TITLE = 1;
    public static final int MORE = 2;
    public static final int IMAGE = 3;
    public static final int VIDEO = 4;
    public static final int WEB = 5;
    public static final int SCHOOL_NEWS = 6;
}
