/*
 * Requests the member's tag list from the mark-list endpoint and hands it to CollectUploadView;
 * CollectContentPresenter.getTags makes the same request for the content list.
 */
package cn.zenmedor.ipad.modules.mine.collect.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.mine.collect.viewfeatures.CollectUploadView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CollectUploadPresenter extends BasePresenter<CollectUploadView> {
    public CollectUploadPresenter(@NonNull CollectUploadView view) {
        super(view);
    }

    public void getTags() {
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse<List<Tag>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_PUBLIC_MARK)).tag(this)
                .params(params).execute(new JsonCallback<DataResponse<List<Tag>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<Tag>>> response) {
                DataResponse<List<Tag>> root = response.body();
                // The body's root goes to the view without checking the result field. On failure
                // only JsonCallback's default onError runs, so the view gets no call.
                mView.showTags(root.root);
            }

            @Override
            public void onError(Response<DataResponse<List<Tag>>> response) {
                super.onError(response);
            }
        });
    }
}
