/*
 * Groups a titled list of LiveRelateChildEntity items under one content type, which is identified
 * by the static codes 1 to 4.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class LiveRelateEntity implements Serializable {
    public int contentType;//内容类型
    public List<LiveRelateChildEntity> liveRelateChildEntityList;//该内容类型下的列表
    public String title;//内容类型名称

    public static int completeAttas = 1;//完图的内容类型
    public static int coursewares = 2;//课件的内容类型
    public static int usingAttas = 3;//典例的内容类型
    public static int videos = 4;//视频的内容类型
}
