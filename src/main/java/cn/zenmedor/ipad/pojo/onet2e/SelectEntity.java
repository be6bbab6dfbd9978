/*
 * Serializable record of whether, and how many, items may be selected.
 */
package cn.zenmedor.ipad.pojo.onet2e;

import java.io.Serializable;

/**
 * 对象选择信息
 */

public class SelectEntity implements Serializable{
    public boolean multi;//是否拥有多选
    public int maxNum; //最大可选数量
    public int itemId; //数组下标
}
