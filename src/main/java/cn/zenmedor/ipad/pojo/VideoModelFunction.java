package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

/**
 * Serializable holder of three public string fields, with no logic.
 */
public class VideoModelFunction implements Serializable {
    /**
     * 机构直播
     */
    public String orgLive;
    /**
     * 跳转路由
     */
    public String hhlLive;
    /**
     * 跳转的路由
     */
    public String orgSignUp;
}
