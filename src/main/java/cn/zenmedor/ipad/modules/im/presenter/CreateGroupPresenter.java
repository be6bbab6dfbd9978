/*
 * Creates IM groups through the app's own backend and passes the new group id to the view. Each
 * method posts form parameters built from createHttpParams plus the current member id, tagged with
 * this presenter. A JsonCallback parses the reply into a DataResponse. A "success" result with a
 * root leads to showCreateGroupResult, and anything else leads to errorData with the server
 * message. Transport errors go through expenseErrorData before the base callback handling.
 */
package cn.zenmedor.ipad.modules.im.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.im.viewfeatures.CreateGroupView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class CreateGroupPresenter extends BasePresenter<CreateGroupView> {
    public CreateGroupPresenter(@NonNull CreateGroupView view) {
        super(view);
    }

    /**
     * @ 说明：创建班级群
     */
    public void createClassGroup(String groupName) {
        // The name is sent as className, and the reply nests the group under root.group, unlike
        // createGroup, whose root is the group itself.
        HttpParams params = createHttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("className", groupName);
        ((PostRequest) OkGo.<DataResponse<JSONObject>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_IM_CLASS_GROUP)).tag(this)
                .params(params)).execute(new JsonCallback<DataResponse<JSONObject>>() {
            @Override
            public void onSuccess(Response<DataResponse<JSONObject>> response) {
                DataResponse dataResponse = response.body();
                if ("success".equals(dataResponse.result) && dataResponse.root != null) {
                    JSONObject root = (JSONObject) dataResponse.root;
                    // A success reply without a group object is still treated as a failure and
                    // shown with a fixed message, so the view never gets an id for it.
                    JSONObject jsonObject = root.getJSONObject("group");
                    if (jsonObject == null) {
                        mView.errorData("群聊创建失败!", false);
                        return;
                    }
                    // fastjson's getIntValue yields 0 when id is absent, so a group object without
                    // an id reports 0 as the new group id.
                    int id = jsonObject.getIntValue("id");
                    mView.showCreateGroupResult(id);
                } else {
                    mView.errorData(dataResponse.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<JSONObject>> response) {
                expenseErrorData();
                super.onError(response);
            }
        });
    }

    /**
     * @ 说明：调自己的后台创建群聊
     */
    public void createGroup(String groupName) {
        HttpParams params = createHttpParams();
        // Here the name goes under name rather than className, and the CREATE_IM_GROUP endpoint is
        // called instead of ADD_IM_CLASS_GROUP.
        params.put("name", groupName);
        params.put("memberId", MemberInfo.getInstance().getId());
        ((PostRequest) OkGo.<DataResponse<JSONObject>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CREATE_IM_GROUP)).tag(this)
                .params(params)).execute(new JsonCallback<DataResponse<JSONObject>>() {
            @Override
            public void onSuccess(Response<DataResponse<JSONObject>> response) {
                DataResponse dataResponse = response.body();
                if ("success".equals(dataResponse.result) && dataResponse.root != null) {
                    JSONObject jsonObject = (JSONObject) dataResponse.root;
                    // root is cast directly to a JSONObject that holds id, and a missing id again
                    // comes through as 0.
                    int id = jsonObject.getIntValue("id");
                    mView.showCreateGroupResult(id);
                } else {
                    mView.errorData(dataResponse.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<JSONObject>> response) {
                expenseErrorData();
                super.onError(response);
            }
        });
    }
}
