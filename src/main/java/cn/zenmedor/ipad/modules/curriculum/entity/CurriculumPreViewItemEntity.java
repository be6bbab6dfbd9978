/*
 * Serializable item for a multi-type list adapter whose getItemType returns type. It carries a
 * name, a url, a remote path, a memo, the optional attId and postIds, and an isChecked selection
 * flag.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CurriculumPreViewItemEntity implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = 5825282160995212930L;

    public int type;

    public String name;

    public String url;

    public String fileRemotePath;

    public int id;

    public String memo;

    public Integer attId;

    public Integer postIds;

    public boolean isChecked;

    @Override
    public int getItemType() {
        return type;
    }
}
