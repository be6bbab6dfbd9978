/*
 * Serializable calendar cell with day, month and year as separate ints, a date string, today and
 * clicked flags, and a list of color strings.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import java.io.Serializable;
import java.util.List;

public class CurriculumCalendarEntity implements Serializable {

    private static final long serialVersionUID = 2219562736725664573L;

    public int id;

    public int day;

    public int month;

    public int year;

    public boolean isToday;

    public List<String> colorsList;

    public String date;

    public boolean isClick;
}
