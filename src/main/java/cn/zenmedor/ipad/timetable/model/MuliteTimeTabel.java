/*
 * Pairs a check time stored as a long with a list of subjects, read and written through plain
 * accessors. Unlike the other models here it is not Serializable.
 */
package cn.zenmedor.ipad.timetable.model;

import java.util.List;

/**
 * 接受上课通知的 消息
 */

public class MuliteTimeTabel {
    long checkTime;
    List<MySubject> mySubjects;

    public long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    /**
     * Returns the list reference itself, which is null until it is set.
     */
    public List<MySubject> getMySubjects() {
        return mySubjects;
    }

    public void setMySubjects(List<MySubject> mySubjects) {
        this.mySubjects = mySubjects;
    }

    @Override
    public String toString() {
        return "MuliteTimeTabel{" +
                "checkTime=" + checkTime +
                ", mySubjects=" + mySubjects +
                '}';
    }
}
