/*
 * Serializable category node with public fields that can nest through children. It reports its
 * view type to a multi-type adapter through the itemType field.
 */
package cn.zenmedor.ipad.adapter.internal;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ArtTypeBean implements Serializable, MultiItemEntity {
    public String catName;
    public int id;
    public String icon;
    public int parentId;
    public String name;
    public String code;
    public String desc;
    public String path;
    public long updateTime;
    public int sort;
    public List<ArtTypeBean> children;
    public boolean checked;
    /**
     * Defaults to FIRST; getItemType returns whatever value is stored here.
     */
    public int itemType = ArtTypeMultipleItem.FIRST;
    @Override
    public int getItemType() {
        return itemType;
    }
}
