/*
 * Integer codes for the kind of item a report is about, one constant per kind, numbered 1 to 6.
 */
package cn.zenmedor.ipad.pojo.record;

/*
* 上报的记录类型：
 * （1作品，2启思，3原图，4视频，5课程，6图书）
* */
public class ViewType {
    public static final int WORK = 1;
    public static final int MULTI_3D = 2;
    public static final int PICTURE = 3;
    public static final int VIDEO = 4;
    public static final int COURSE = 5;
    public static final int BOOK = 6;
}
