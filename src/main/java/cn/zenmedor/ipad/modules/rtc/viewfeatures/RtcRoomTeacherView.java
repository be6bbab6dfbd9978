/*
 * Callbacks the teacher's classroom screen implements: join outcome, room and user state changes,
 * showing a video or image resource by URL, and stream control. StreamPlayView calls
 * mixStreamDefault when its stop button is pressed, and getCurrentPlayStream reports the stream
 * currently shown.
 */
package cn.zenmedor.ipad.modules.rtc.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.rtc.entity.RoomInfo;
import cn.zenmedor.ipad.modules.rtc.entity.RoomUser;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface RtcRoomTeacherView extends BaseView {
    /**
     * 加入房间成功
     */
    void onJoinRoomCompletion(RoomInfo room, ZegoStreamInfo[] zegoStreamList);

    void onJoinRoomFailed(String reason);

    void onRoomStateChanged(RoomInfo roomInfo);

    void onUserStateChanged(RoomUser roomUser);

    void changeUserKickOutState(RoomUser roomUser);

    void changeUserChatState(RoomUser roomUser);

    void showVideoResource(String videoUrl);

    void showImageResource(String imageUrl);

    void mixStreamDefault();

    void showOtherUserStream(ZegoStreamInfo streamInfo);

    ZegoStreamInfo getCurrentPlayStream();
}
