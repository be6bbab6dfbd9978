/*
 * Holds one nullable Boolean flag, read and written through getOut and setOut.
 */
package cn.zenmedor.ipad.pojo.event;

public class LoginOutEvent {
    public Boolean isOut;

    public Boolean getOut() {
        return isOut;
    }

    public void setOut(Boolean out) {
        isOut = out;
    }
}
