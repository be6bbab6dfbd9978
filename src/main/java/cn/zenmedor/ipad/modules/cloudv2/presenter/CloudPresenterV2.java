/*
 * A CloudPresenter variant that first fetches the cloud list for an orgType and then builds the
 * home listing itself. getCloudInfos reports either a never-null list or a bare error callback to
 * CloudViewV2. The caller passes the list back through initHome(List), which stores it and
 * rebuilds the home entries. initHome() can later be called on its own and reuses the stored list.
 */
package cn.zenmedor.ipad.modules.cloudv2.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.cloud.entity.CloudObjectResource;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.modules.cloudv2.entity.CloudInfo;
import cn.zenmedor.ipad.modules.cloudv2.viewfeatures.CloudViewV2;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校云（orgType 1 学校资料，2 班级资料）：先取云盘列表，首页列出资源入口和各个云盘，
 * 进入某个云盘后的操作同 CloudPresenter
 */
public class CloudPresenterV2 extends CloudPresenter {

    /**
     * The same view object given to the base class, kept with its CloudViewV2 type for the
     * cloud-list callbacks.
     */
    private CloudViewV2 viewV2;
    /**
     * Set only by initHome(List). Until then it is null, and the home shows only the resource
     * entries.
     */
    private List<CloudInfo> cloudInfos;

    public CloudPresenterV2(@NonNull CloudViewV2 view) {
        super(view, null);
        this.viewV2 = view;
    }

    public void getCloudInfos(int orgType) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        // Filters by orgType, unlike CloudInfosPresenter, which filters by classId.
        httpParams.put("orgType", orgType);
        OkGo.<DataResponse<List<CloudInfo>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_CLOUD_LIST))
                .params(httpParams)
                .tag(this)
                .execute(new JsonCallback<DataResponse<List<CloudInfo>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<CloudInfo>>> response) {
                        DataResponse<List<CloudInfo>> dataResponse = response.body();
                        // A failure reply and a network error both end in obtainCloudError, which
                        // carries no message.
                        if (!"success".equals(dataResponse.result)) {
                            viewV2.obtainCloudError();
                            return;
                        }
                        // A null root becomes an empty list, so the view always receives a list.
                        viewV2.showCloudInfos(dataResponse.root == null ? new ArrayList<CloudInfo>() : dataResponse.root);
                    }

                    @Override
                    public void onError(Response<DataResponse<List<CloudInfo>>> response) {
                        viewV2.obtainCloudError();
                        super.onError(response);
                    }
                });
    }

    public void initHome(List<CloudInfo> cloudInfos) {
        this.cloudInfos = cloudInfos;
        initHome();
    }

    /**
     * 首页：内部资源入口（不隐藏内部数据时）加上每个云盘的入口
     */
    @Override
    public void initHome() {
        List<EntityCloudObject> objectList = new ArrayList<>();
        // The five fixed internal entries come first unless this member hides internal data, and
        // each cloud follows in server order; with two clouds that gives 7 entries, or 2 when
        // hidden.
        if (!MemberInfo.getInstance().hideInternalData()) {
            objectList.add(new CloudObjectResource("内部资料-作品"));
            objectList.add(new CloudObjectResource("内部资料-照片"));
            objectList.add(new CloudObjectResource("内部资料-视频"));
            objectList.add(new CloudObjectResource("内部资料-课件"));
            objectList.add(new CloudObjectResource("内部资料-书籍"));
        }
        if (cloudInfos != null) {
            for (CloudInfo cloudInfo : cloudInfos) {
                objectList.add(new CloudObjectResource("云盘", cloudInfo));
            }
        }
        // The home level is shown with a null prefix list.
        viewV2.showPrefixList(null);
        // The third argument is the total count, which here equals the number of entries built
        // above.
        viewV2.showObjectList(objectList, null, objectList.size());
    }
}
