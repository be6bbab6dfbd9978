/*
 * Row data for one message; getItemType returns the server-supplied type, which the adapter uses
 * to pick the parent layout (TYPE_PARENT, 1) or the student layout (TYPE_STU, 3).
 */
package cn.zenmedor.ipad.modules.managev2.interaction.entity;

import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Message implements MultiItemEntity {

    public static int TYPE_PARENT = 1;
    public static int TYPE_STU = 3;

    public int id;
    public int parentId;
    public int type;
    public long createTime;
    public String memo;

    public OrgMember student;
    public Parent parent;

    @Override
    public int getItemType() {
        return type;
    }
}
