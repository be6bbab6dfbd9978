/*
 * Holds one nullable Boolean flag, which getBind and setBind read and write directly.
 */
package cn.zenmedor.ipad.pojo.event;

public class BindPhoneEvent {
    public Boolean isBind;

    public Boolean getBind() {
        return isBind;
    }

    public void setBind(Boolean bind) {
        isBind = bind;
    }
}
