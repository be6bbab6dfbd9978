/*
 * Runs the teacher side of a live room: the same SDK-init, room-query and login chain as the
 * student flow, but looked up by group id, plus three toggles used while in the room. Each toggle
 * posts the flipped value of a field that alternates between 1 and 2, changes the local object
 * only after a "success" reply, and then notifies the view. A per-action busy flag drops repeat
 * calls while that action's request is pending and is reset on every reply or network error.
 */
package cn.zenmedor.ipad.modules.rtc.presenter;

import android.support.annotation.NonNull;
import android.view.Surface;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.rtc.ZegoConstants;
import cn.zenmedor.ipad.modules.rtc.entity.RoomInfo;
import cn.zenmedor.ipad.modules.rtc.entity.RoomUser;
import cn.zenmedor.ipad.modules.rtc.viewfeatures.RtcRoomTeacherView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zego.zegoliveroom.ZegoLiveRoom;

public class RtcRoomTeacherPresenter extends BasePresenter<RtcRoomTeacherView> {
    /**
     * Zego 应用 ID
     */
    private static final long ZEGO_APP_ID = 0L;

    /**
     * Each flag is true while no request of its kind is pending; a flag covers all students, so a
     * second student's toggle of the same kind is dropped, not queued, until the first reply
     * arrives.
     */
    private boolean modifyUserKickOutStateEnd = true;
    private boolean modifyUserChatStateEnd = true;
    private boolean modifyRoomChatStateEnd = true;

    public RtcRoomTeacherPresenter(@NonNull RtcRoomTeacherView view) {
        super(view);
    }


    public void initRoom(ZegoLiveRoom liveRoom, String groupId) {
        // A non-zero initSDK code ends the chain; on zero the room is queried by group id after
        // the same orientation and latency settings.
        liveRoom.initSDK(ZEGO_APP_ID, ZegoConstants.ZEGO_APP_SIGN, errorCode -> {
            if (errorCode != 0) {
                mView.onJoinRoomFailed("初始化失败");
            } else {
                liveRoom.setAppOrientation(Surface.ROTATION_0, 0);
                liveRoom.setLatencyMode(2);
                getRoomInfo(liveRoom, groupId);
            }
        });
    }

    /**
     * 查询房间
     */
    private void getRoomInfo(ZegoLiveRoom zegoLiveRoom, String groupId) {
        HttpParams params = createHttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("groupId", groupId);

        PostRequest postRequest = OkGo.<DataResponse<RoomInfo>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ROOM_FOR_TEACHER))
                .tag(this).params(params);
        postRequest.execute(new JsonCallback<DataResponse<RoomInfo>>() {
            @Override
            public void onSuccess(Response<DataResponse<RoomInfo>> response) {
                DataResponse<RoomInfo> result = response.body();
                // Login needs a "success" reply, a non-null room and at least one student; a null
                // or empty studentList fails with the no-students message, and RoomInfo.self is
                // never set in this class.
                if ("success".equals(result.result) && result.root != null) {
                    if (result.root.studentList != null && result.root.studentList.size() > 0) {
                        joinRoom(zegoLiveRoom, result.root);
                    } else {
                        mView.onJoinRoomFailed("当前房间内没有学生");
                    }
                } else {
                    mView.onJoinRoomFailed(result.message);
                }
            }

            @Override
            public void onError(Response<DataResponse<RoomInfo>> response) {
                mView.onJoinRoomFailed("进入房间失败,请检查网络");
                super.onError(response);
            }
        });
    }

    /**
     * 登录房间
     */
    private void joinRoom(ZegoLiveRoom zegoLiveRoom, RoomInfo room) {
        zegoLiveRoom.setRoomConfig(true, true);
        // Logs in under the room id as text and passes the room and the callback's list to the
        // view.
        zegoLiveRoom.loginRoom(String.valueOf(room.id), 1, (errorCode, list) -> {
            if (errorCode != 0) {
                mView.onJoinRoomFailed("登录房间失败");
            } else {
                mView.onJoinRoomCompletion(room, list);
            }
        });
    }

    /**
     * 禁止/允许学生进入房间
     */
    public void modifyUserKickOutState(RoomUser self) {
        // A call while the previous kick-out request is pending returns without effect.
        if (!modifyUserKickOutStateEnd) {
            return;
        }
        modifyUserKickOutStateEnd = false;
        HttpParams params = new HttpParams();
        params.put("id", self.id);
        // Sends the opposite value: 1 becomes 2, and any other value, such as 2 or 0, becomes 1.
        params.put("kickOut", self.kickOut == 1 ? 2 : 1);

        PostRequest postRequest = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_CLASSROOM_STUDENT_STATE))
                .tag(this).params(params);
        postRequest.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse result = response.body();
                if ("success".equals(result.result)) {
                    // The local flip repeats the request's rule, so the view sees the value the
                    // server accepted, e.g. 1 becomes 2.
                    self.kickOut = self.kickOut == 1 ? 2 : 1;
                    mView.onUserStateChanged(self);
                }
                // Reset on every reply, including a non-success one, so a refused toggle does not
                // block later calls.
                modifyUserKickOutStateEnd = true;
            }

            @Override
            public void onError(Response<DataResponse> response) {
                modifyUserKickOutStateEnd = true;
                super.onError(response);
            }
        });
    }

    /**
     * 禁言/解禁某个学生
     */
    public void modifyUserChatState(RoomUser self) {
        if (!modifyUserChatStateEnd) {
            return;
        }
        modifyUserChatStateEnd = false;
        HttpParams params = new HttpParams();
        params.put("id", self.id);
        // Same endpoint and flip rule as the kick-out toggle, applied to noWords: noWords 1 is
        // sent as 2, anything else as 1.
        params.put("noWords", self.noWords == 1 ? 2 : 1);
        PostRequest postRequest = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_CLASSROOM_STUDENT_STATE))
                .tag(this).params(params);
        postRequest.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse result = response.body();
                if ("success".equals(result.result)) {
                    // Flip only after the server agrees, then report the changed entry through
                    // onUserStateChanged.
                    self.noWords = self.noWords == 1 ? 2 : 1;
                    mView.onUserStateChanged(self);
                }
                modifyUserChatStateEnd = true;
            }

            @Override
            public void onError(Response<DataResponse> response) {
                modifyUserChatStateEnd = true;
                super.onError(response);
            }
        });
    }

    /**
     * 修改房间聊天状态
     */
    public void modifyRoomChatState(RoomInfo roomInfo) {
        if (!modifyRoomChatStateEnd) {
            return;
        }
        modifyRoomChatStateEnd = false;
        HttpParams params = new HttpParams();
        // Room-wide counterpart: roomId and the flipped room noWords go to the room endpoint
        // instead of a student entry.
        params.put("roomId", roomInfo.id);
        params.put("noWords", roomInfo.noWords == 1 ? 2 : 1);
        PostRequest postRequest = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_ROOM))
                .tag(this).params(params);
        postRequest.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse result = response.body();
                if ("success".equals(result.result)) {
                    // On success the RoomInfo is flipped in place and reported through
                    // onRoomStateChanged; a refused or failed request leaves it unchanged.
                    roomInfo.noWords = roomInfo.noWords == 1 ? 2 : 1;
                    mView.onRoomStateChanged(roomInfo);
                }
                modifyRoomChatStateEnd = true;
            }

            @Override
            public void onError(Response<DataResponse> response) {
                modifyRoomChatStateEnd = true;
                super.onError(response);
            }
        });
    }
}
