/*
 * Callbacks delivering group pendency items: the latest one with its unread count, or the full
 * list.
 */
package cn.zenmedor.ipad.im.presentation.viewfeatures;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.List;

public interface GroupManageMessageView {
    void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long unRead);

    void onGetGroupManageMessage(List<TIMGroupPendencyItem> pendencyItemList);
}
