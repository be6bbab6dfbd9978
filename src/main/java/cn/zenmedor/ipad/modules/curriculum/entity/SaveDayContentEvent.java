/*
 * Event object carrying a single isSave flag, which is false unless set.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

public class SaveDayContentEvent {

    public boolean isSave;
}
