/*
 * Serializable menu entry holding an id, a drawable resource id and a display name.
 */
package cn.zenmedor.ipad.im.entity;

import java.io.Serializable;

/**
 * 更多自定义菜单实体
 */
public class ExtraMenuItem implements Serializable {
    public int id;
    public int resId;
    public String name;
}
