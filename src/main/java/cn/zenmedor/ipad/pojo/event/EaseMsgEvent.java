/*
 * Holds one nullable Boolean flag, read and written through getMsg and setMsg.
 */
package cn.zenmedor.ipad.pojo.event;

public class EaseMsgEvent {
    public Boolean isMsg;

    public Boolean getMsg() {
        return isMsg;
    }

    public void setMsg(Boolean msg) {
        isMsg = msg;
    }
}
