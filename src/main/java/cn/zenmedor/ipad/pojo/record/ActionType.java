package cn.zenmedor.ipad.pojo.record;

/**
 * 操作行为
 */
public class ActionType {
    /**
     * 查看
     */
    public final static int LOOK = 1;
    /**
     * 分享
     */
    public final static int SHARE = 2;
    /**
     * 收藏
     */
    public final static int COLLECT = 3;
    /**
     * 下载
     */
    public final static int DWONALOD = 4;


}
