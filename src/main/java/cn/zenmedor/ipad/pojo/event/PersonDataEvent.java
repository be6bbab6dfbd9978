/*
 * Wraps one private primitive boolean. isChange therefore returns false, never null, until
 * setChange stores true.
 */
package cn.zenmedor.ipad.pojo.event;

/**
 * 功能描述:  个人资料黑板选择
 */
public class PersonDataEvent {
    //是否更改
    private boolean change;

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
