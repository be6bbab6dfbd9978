/*
 * Holds one nullable Boolean flag, read and written through getLevel and setLevel.
 */
package cn.zenmedor.ipad.pojo.event;

public class LevelEvent {
    public Boolean isLevel;

    public Boolean getLevel() {
        return isLevel;
    }

    public void setLevel(Boolean level) {
        isLevel = level;
    }
}
