/*
 * Decides whether two timestamps fall into the same part-of-day display bucket, for course-track
 * messages and for homework images. It builds a TimeItem for each timestamp and compares the
 * derived bounds.
 */
package cn.zenmedor.ipad.pojo.coursetrack;

import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkImage;

/**
 * 工具类
 */
public class ItemTimeUtil {

    //判断时间是否处于同一个区间
    public static boolean checkItemTimeInterval(CourseTrackMsgBean item1, CourseTrackMsgBean item2){
        // Both items must be non-null. Example: 09:10 and 11:50 on one day share the
        // 00:00:00–11:59:59 bucket and return true, while 11:50 and 12:05 fall into different
        // buckets and return false.
        TimeItem timeItem1 = new TimeItem();
        timeItem1.setGroupTime(item1.createTime);

        TimeItem timeItem2 = new TimeItem();
        timeItem2.setGroupTime(item2.createTime);

        if(timeItem1.getLimitStartTime() ==  timeItem2.getLimitStartTime() && timeItem1.getLimitEndTime() ==  timeItem2.getLimitEndTime()) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Same bucket test, applied to the createTime of homework images.
     */
    public static boolean checkItemTimeInterval(HomeworkImage item1, HomeworkImage item2){
        TimeItem timeItem1 = new TimeItem();
        timeItem1.setGroupTime(item1.createTime);

        TimeItem timeItem2 = new TimeItem();
        timeItem2.setGroupTime(item2.createTime);

        if(timeItem1.getLimitStartTime() ==  timeItem2.getLimitStartTime() && timeItem1.getLimitEndTime() ==  timeItem2.getLimitEndTime()) {
            return true;
        }else{
            return false;
        }
    }

}
