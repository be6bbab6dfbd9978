/*
 * Searches the user's organisation on the server. Each public method posts the current member's
 * orgId and a name to its own endpoint. The paired private method parses the reply's "root" array
 * into entities and passes them to the SearchSystemView. Requests use OkGo's
 * FIRST_CACHE_THEN_REQUEST mode, which reads any cached reply before going to the network. Request
 * errors go only to the callback's base handler, so the view is not told about them.
 */
package cn.zenmedor.ipad.im.presentation.presenter;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.im.entity.SystemGroup;
import cn.zenmedor.ipad.im.entity.SystemProfile;
import cn.zenmedor.ipad.im.presentation.viewfeatures.SearchSystemView;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class SearchSystemPresenter {

    private SearchSystemView searchSystemView;

    public SearchSystemPresenter(SearchSystemView searchFriendView) {
        this.searchSystemView = searchFriendView;
    }

    /**
     * 根据名称查找机构内用户
     *
     * @param Name 名称
     */
    public void searchFriendByIdWithServer(String Name) {
        HttpParams params = new HttpParams();
        // The signed-in member's orgId from the MemberInfo singleton is sent with every search,
        // alongside the typed name.
        params.put("orgId", MemberInfo.getInstance().getOrgId());
        params.put("name", Name);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_USER))
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringHeaderCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        // Only replies delivered through onSuccess are parsed, and the body is
                        // passed on as raw text.
                        showSystemProfile(response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        // Failure is left to StringHeaderCallback's default handling; nothing
                        // reaches the view.
                        super.onError(response);
                    }
                });
    }

    private void showSystemProfile(String data) {
        try {
            //内容转换实体类
            JSONObject jsonObject = JSONObject.parseObject(data);
            // Expects a JSON object whose "root" field is an array. If "root" is missing,
            // getJSONArray returns null and the resulting exception is handled by the catch below.
            List<SystemProfile> users = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), SystemProfile.class);
            // A null list is dropped here without a view call, whereas showSystemGroup forwards
            // whatever it parsed.
            if (users != null) {
                searchSystemView.showSystemProfile(users);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Null tells the view that the reply could not be parsed.
            searchSystemView.showSystemProfile(null);
        }
    }

    /**
     * 根据名称查找机构内群组
     *
     * @param Name 名称
     */
    public void searchGroupByIdWithServer(String Name) {
        HttpParams params = new HttpParams();
        params.put("orgId", MemberInfo.getInstance().getOrgId());
        params.put("name", Name);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_IM_GROUP))
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringHeaderCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        // Follows the same flow as the user search, but the body is parsed into
                        // SystemGroup entities.
                        showSystemGroup(response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void showSystemGroup(String data) {
        //内容转换实体类
        try {
            JSONObject jsonObject = JSONObject.parseObject(data);
            List<SystemGroup> groups = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), SystemGroup.class);
            // Passed on without the null check used for users; the catch also sends null when the
            // body cannot be parsed.
            searchSystemView.showSystemGroup(groups);
        } catch (Exception e) {
            e.printStackTrace();
            searchSystemView.showSystemGroup(null);
        }
    }
}
