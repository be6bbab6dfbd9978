/*
 * Callbacks a group-chat contact list implements: refresh one group from its detail info, insert a
 * group at a given index, remove a group by identifier and report an int result, and show a full
 * list of group profiles.
 */
package cn.zenmedor.ipad.modules.im.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.im.entity.GroupProfile;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.List;

/**
 * 群聊列表
 */
public interface ContactsGroupView extends BaseView {
    /**
     * 更新分组
     *
     * @param info
     */
    void updateGroup(TIMGroupDetailInfo info);

    /**
     * 新增群组
     *
     * @param info
     */
    void addGroup(TIMGroupDetailInfo info, int index);

    /**
     * 删除群组
     *
     * @param identify
     * @return
     */
    int delGroup(String identify);

    void showGroupContacts(List<GroupProfile> profiles);
}
