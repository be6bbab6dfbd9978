/*
 * Holds one nullable Boolean flag, read and written through getRemove and setRemove.
 */
package cn.zenmedor.ipad.pojo.event;

public class RemoveCollectEvent {
    public Boolean isRemove;

    public Boolean getRemove() {
        return isRemove;
    }

    public void setRemove(Boolean remove) {
        isRemove = remove;
    }
}
