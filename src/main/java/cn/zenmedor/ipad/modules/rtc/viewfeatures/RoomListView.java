package cn.zenmedor.ipad.modules.rtc.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.rtc.entity.RoomItem;

import java.util.List;

/**
 * 发现房间列表
 */
public interface RoomListView extends BaseView {
    /**
     * Shows the room list
     */
    void showRoomList(List<RoomItem> rooms);
}
