/*
 * Integer constants naming the three view types that ArtTypeBean.getItemType returns.
 */
package cn.zenmedor.ipad.adapter.internal;

public class ArtTypeMultipleItem {
    //创建item type，每一个Type代表一个条目
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
}
