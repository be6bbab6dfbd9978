/*
 * A serializable wrapper whose one field holds a DynamicBean.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.entity;

import java.io.Serializable;

/**
 *
 * Function: 动态详情
 */
public class DynamicDetailBean implements Serializable {
    public DynamicBean content;
}
