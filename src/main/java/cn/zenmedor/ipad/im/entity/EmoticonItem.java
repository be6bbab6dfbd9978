/*
 * Plain holder pairing an emoticon's file path and name with its Bitmap.
 */
package cn.zenmedor.ipad.im.entity;

import android.graphics.Bitmap;

/**
 * 表情图的路径、文件名和图片
 */
public class EmoticonItem {
    public String path;
    public String name;
    public Bitmap bitmap;
}
