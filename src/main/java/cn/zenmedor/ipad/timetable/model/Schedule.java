/*
 * Holds one timetable cell: course text, weeks, starting period, length, weekday, colour, and a
 * map of extra data. Values are stored without checks, so a day outside 1 to 7 or a step of 0 is
 * kept as given.
 */
package cn.zenmedor.ipad.timetable.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课表格子里的一节课。day 为 1（周一）到 7（周日），start 为从 1 起的节次，step 为占几节。
 * extras 带着原始数据，课表里是 "extras_id" 对应的 CourseMain。
 */
public class Schedule implements Serializable {
    private String name;
    private String room;
    private String teacher;
    /**
     * Starts as an empty list rather than null, though setWeekList can replace it with null.
     */
    private List<Integer> weekList = new ArrayList<>();
    private int start;
    private int step;
    private int day;
    private int colorRandom;
    /**
     * getExtras returns this live map, so callers can add or remove entries directly.
     */
    private Map<String, Object> extras = new HashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public List<Integer> getWeekList() {
        return weekList;
    }

    public void setWeekList(List<Integer> weekList) {
        this.weekList = weekList;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getColorRandom() {
        return colorRandom;
    }

    public void setColorRandom(int colorRandom) {
        this.colorRandom = colorRandom;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * A repeated key overwrites the earlier value.
     */
    public void putExtras(String key, Object value) {
        extras.put(key, value);
    }
}
