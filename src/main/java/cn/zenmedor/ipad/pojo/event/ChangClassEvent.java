/*
 * Holds one public Boolean flag with plain accessors. It is null until setChange or a direct
 * assignment.
 */
package cn.zenmedor.ipad.pojo.event;

/**
 * 功能描述: 更改班级
 */
public class ChangClassEvent {
    public Boolean isChange;

    public Boolean getChange() {
        return isChange;
    }

    public void setChange(Boolean change) {
        isChange = change;
    }
}
