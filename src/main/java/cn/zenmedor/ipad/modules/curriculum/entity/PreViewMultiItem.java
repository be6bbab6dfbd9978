/*
 * Four int item-type constants, numbered 1 to 4, for task, picture, video and courseware items.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

public class PreViewMultiItem {

    public final static int TASK = 1;

    public final static int PICTURE = 2;

    public final static int VIDEO = 3;

    public final static int COURSE_WARE = 4;
}
