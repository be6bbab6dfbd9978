/*
 * Serializable year, month and day value with a flag marking the day as selected.
 */
package cn.zenmedor.ipad.modules.common.entity;

import java.io.Serializable;

public class CalendarDay implements Serializable {
    public int year;
    public int month;
    public int day;
    public boolean checked; // 是否为选中状态
}
