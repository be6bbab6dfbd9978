/*
 * Adapter view-type values; TimeItem rows report TIME as their type.
 */
package cn.zenmedor.ipad.pojo.coursetrack;

/**
 * 多布局管理类
 */
public class MultipleItem {

    public static final int TIME = 1;
    public static final int CONTENT = 2;

}
