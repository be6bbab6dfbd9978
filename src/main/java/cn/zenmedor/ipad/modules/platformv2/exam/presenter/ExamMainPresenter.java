/*
 * Loads the province tags for the main exam page. findProvinceTags posts type 2 to the tag-by-type
 * endpoint. The callback then either hands the server's message to the view or passes the tag list
 * to showProvinceTags. The request is tagged with this presenter, so OkGo can cancel it by that
 * tag.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.platformv2.exam.viewfeatures.ExamMainView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ExamMainPresenter extends BasePresenter<ExamMainView> {

    public ExamMainPresenter(@NonNull ExamMainView view) {
        super(view);
    }

    public void findProvinceTags() {
        HttpParams params = new HttpParams();
        params.put("type", 2);
        OkGo.<DataResponse<List<Tag>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_TAG_BY_TYPE)).tag(this).params(params).execute(new JsonCallback<DataResponse<List<Tag>>>() {

            @Override
            public void onSuccess(Response<DataResponse<List<Tag>>> response) {
                DataResponse<List<Tag>> dataResponse = response.body();
                // Any result other than the exact string "success", null included, counts as
                // failure. Only the success callback is overridden here.
                if (!"success".equals(dataResponse.result)) {
                    mView.message(dataResponse.message);
                    return;
                }
                mView.showProvinceTags(dataResponse.root);
            }
        });
    }
}
