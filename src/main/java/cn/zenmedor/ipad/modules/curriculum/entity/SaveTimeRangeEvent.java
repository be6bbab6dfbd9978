/*
 * Event carrying an isSave flag and an int position, both set by the constructor.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

public class SaveTimeRangeEvent {

    public boolean isSave;

    public int position;

    public SaveTimeRangeEvent(boolean isSave, int position) {
        this.isSave = isSave;
        this.position = position;
    }
}
