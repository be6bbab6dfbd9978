/*
 * Tree node for art types with public mutable fields. parentArtType and children can link nodes
 * both up and down, check holds a selection flag, and itemType is passed to the multi-type adapter
 * through getItemType.
 */
package cn.zenmedor.ipad.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ArtTypeV2 implements Serializable, MultiItemEntity {

    public int id;
    public String name;
    public boolean check;
    public ArtTypeV2 parentArtType;
    public List<ArtTypeV2> children;

    public String path;
    public String icon;

    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

}
