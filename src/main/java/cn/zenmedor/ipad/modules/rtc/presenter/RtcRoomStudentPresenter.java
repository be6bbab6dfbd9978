/*
 * Brings a student into a live room through three chained asynchronous steps: Zego SDK
 * initialisation, a server query for the room, and Zego room login. Each step starts only from the
 * previous one's success callback, and any failure ends the chain with onJoinRoomFailed and a
 * message. Before login, the current member must appear in the server's student list without a
 * kickOut of 2, and that entry is stored in RoomInfo.self.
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
import cn.zenmedor.ipad.modules.rtc.viewfeatures.RtcRoomStudentView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zego.zegoliveroom.ZegoLiveRoom;

public class RtcRoomStudentPresenter extends BasePresenter<RtcRoomStudentView> {
    /**
     * Zego 应用 ID
     */
    private static final long ZEGO_APP_ID = 0L;

    public RtcRoomStudentPresenter(@NonNull RtcRoomStudentView view) {
        super(view);
    }


    public void initRoom(ZegoLiveRoom liveRoom, String roomId) {
        // A non-zero error code stops here; on zero, orientation and latency are set before the
        // room query begins.
        liveRoom.initSDK(ZEGO_APP_ID, ZegoConstants.ZEGO_APP_SIGN, errorCode -> {
            if (errorCode != 0) {
                mView.onJoinRoomFailed("初始化失败");
            } else {
                liveRoom.setAppOrientation(Surface.ROTATION_0, 0);
                liveRoom.setLatencyMode(2);
                getRoomInfo(liveRoom, roomId);
            }
        });
    }

    /**
     * 查询房间
     */
    private void getRoomInfo(ZegoLiveRoom zegoLiveRoom, String roomId) {
        HttpParams params = createHttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("roomId", roomId);

        PostRequest postRequest = OkGo.<DataResponse<RoomInfo>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ROOM_FOR_STUDENT))
                .tag(this).params(params);
        postRequest.execute(new JsonCallback<DataResponse<RoomInfo>>() {
            @Override
            public void onSuccess(Response<DataResponse<RoomInfo>> response) {
                DataResponse<RoomInfo> result = response.body();
                // A null root is treated as a failed reply and shows result.message.
                if ("success".equals(result.result) && result.root != null) {
                    RoomUser self = null;
                    if (result.root.studentList != null) {
                        // Takes the first entry whose memberId matches the current member and
                        // whose member is non-null; a null or empty list leaves self null and
                        // gives the not-in-list message.
                        for (RoomUser student : result.root.studentList) {
                            if (student.member != null && student.memberId == MemberInfo.getInstance().getId()) {
                                self = student;
                                break;
                            }
                        }
                    }
                    if (self == null) {
                        mView.onJoinRoomFailed("您不在当前课堂的学生列表中");
                    } else {
                        // kickOut 2 blocks entry; any other value lets the student continue.
                        if (self.kickOut == 2) {
                            mView.onJoinRoomFailed("您已被踢出房间,无法进入房间");
                        } else {
                            // Attaching self lets onJoinRoomCompletion hand the view the student's
                            // own entry together with the room.
                            result.root.self = self;
                            joinRoom(zegoLiveRoom, result.root);
                        }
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
    private void joinRoom(ZegoLiveRoom zegoLiveRoom, RoomInfo self) {
        zegoLiveRoom.setRoomConfig(true, true);
        // The Zego room id is the server room id as text, e.g. id 57 becomes "57"; on success the
        // login callback's list goes to the view with the room.
        zegoLiveRoom.loginRoom(String.valueOf(self.id), 1, (errorCode, list) -> {
            if (errorCode != 0) {
                mView.onJoinRoomFailed("登录房间失败");
            } else {
                mView.onJoinRoomCompletion(self, list);
            }
        });
    }
}
