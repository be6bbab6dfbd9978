/*
 * Callbacks for a student joining a room: success brings the room info and the room's current Zego
 * streams, and failure brings a reason text.
 */
package cn.zenmedor.ipad.modules.rtc.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.rtc.entity.RoomInfo;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface RtcRoomStudentView extends BaseView {
    /**
     * 加入房间成功
     */
    void onJoinRoomCompletion(RoomInfo room, ZegoStreamInfo[] zegoStreamList);

    void onJoinRoomFailed(String reason);
}
