/*
 * Four distinct integer codes, 1 to 4, one for each group field named below, so one handler can
 * branch on which field is being set.
 */
package cn.zenmedor.ipad.im.config;

public class EditCode {
    public static final int SET_GROUP_NAME = 1;
    public static final int SET_GROUP_INTRODUCTION = 2;
    public static final int SET_GROUP_NOTIFICATION = 3;
    public static final int SET_GROUP_CARD = 4;
}
