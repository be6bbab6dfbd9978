/*
 * Mirrors OneT2EDetailRoot field for field, except that contents holds SimpleOneT2EMenu entries,
 * the type CustomOneT2EViewBuilder.build accepts.
 */
package cn.zenmedor.ipad.pojo.onet2e;

import cn.zenmedor.ipad.pojo.CoverAttachment;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述: oneT2E 列表子项对应详情页实体
 */
public class OneT2EDetailSimpleRoot implements Serializable{
    public int id;
    public int coverId;
    public String title;
    public String memo;
    public CoverAttachment cover;
    public List<SimpleOneT2EMenu> contents;
}
