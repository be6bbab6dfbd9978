/*
 * Integer codes for a task's progress state, 0 through 5, which RoundStatusProgressBar.setStatus
 * maps to ring colours.
 */
package cn.zenmedor.ipad.widget;

public class ProgressStatus {
    /**
     * 空闲
     */
    public static final int NONE = 0;
    /**
     * 排队中
     */
    public static final int WAITING = 1;
    /**
     * 加载中
     */
    public static final int LOADING = 2;
    /**
     * 暂停
     */
    public static final int PAUSE = 3;
    /**
     * 错误
     */
    public static final int ERROR = 4;
    /**
     * 完成
     */
    public static final int FINISH = 5;
}
