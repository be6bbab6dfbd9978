/*
 * Constants for attachment kinds; getItemType treats LINK as the highest valid value.
 */
package cn.zenmedor.ipad.modules.manage.notice.entity;

public class NoticeMultiItem {
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int FILE = 3;
    public static final int LINK = 4;
}
