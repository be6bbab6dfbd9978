/*
 * Wraps one private primitive boolean that stays false until setJoin is called, and isJoin reads
 * it.
 */
package cn.zenmedor.ipad.pojo.event;

/***
 * 消息管理设置：进入班级
 */
public class JoinClassEvent {
    private boolean join;

    public void setJoin(boolean join) {
        this.join = join;
    }

    public boolean isJoin() {
        return join;
    }
}
