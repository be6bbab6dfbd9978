/*
 * Item-type codes returned by getItemType, telling the mixed video list whether a row is a sort
 * heading or a video.
 */
package cn.zenmedor.ipad.pojo.video;

public class MultipleItem {
    public static final int SORT = 1;
    public static final int VIDEO = 2;
}
