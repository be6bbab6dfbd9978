/*
 * Holds one Boolean flag that is public and also reachable through getOut and setOut.
 */
package cn.zenmedor.ipad.pojo.event;

public class AMapOutEvent {
    public Boolean isOut;

    public Boolean getOut() {
        return isOut;
    }

    public void setOut(Boolean out) {
        isOut = out;
    }
}
