/*
 * Serializable timetable slot with an id, a sequence number and begin and end times as longs; the
 * one-argument constructor sets only the sequence.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import java.io.Serializable;

public class TimeTableTimeEntity implements Serializable {

    public int id;

    public int sequence;

    public long beginTime;

    public long endTime;

    public TimeTableTimeEntity() {

    }

    public TimeTableTimeEntity(int sequence) {
        this.sequence = sequence;
    }
}
