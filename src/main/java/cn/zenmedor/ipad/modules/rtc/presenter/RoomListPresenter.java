/*
 * Loads the rooms of one group for the current member with a single POST and passes either the
 * room list or the server's message to the RoomListView.
 */
package cn.zenmedor.ipad.modules.rtc.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.rtc.entity.RoomItem;
import cn.zenmedor.ipad.modules.rtc.viewfeatures.RoomListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class RoomListPresenter extends BasePresenter<RoomListView> {

    public RoomListPresenter(@NonNull RoomListView view) {
        super(view);
    }

    /**
     * Adds memberId from MemberInfo and the caller's groupId to the common createHttpParams set;
     * the groupId string is sent as given.
     */
    public void getRoomList(String groupId) {
        HttpParams params = createHttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("groupId", groupId);

        PostRequest postRequest = OkGo.<DataResponse<List<RoomItem>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ROOM_LIST_BY_GROUP_ID)).tag(this).params(params);
        postRequest.execute(new JsonCallback<DataResponse<List<RoomItem>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<RoomItem>>> response) {
                DataResponse<List<RoomItem>> result = response.body();
                if ("success".equals(result.result)) {
                    mView.showRoomList(result.root);
                } else {
                    // A non-"success" reply shows the server message, with false as errorData's
                    // second argument, the value getImageData passes for a fresh load.
                    mView.errorData(result.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<RoomItem>>> response) {
                expenseErrorData();
                super.onError(response);
            }
        });
    }
}
