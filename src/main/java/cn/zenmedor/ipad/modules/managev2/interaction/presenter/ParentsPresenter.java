/*
 * Fetches the parents linked to the id held by MemberInfo's shared instance and hands the list to
 * a ParentsView, each Parent carrying the unread count shown beside it. The request is tagged with
 * the presenter; a result other than "success" goes to errorData with the server's message, and a
 * transport failure calls expenseErrorData(false) before JsonCallback's own handling.
 */
package cn.zenmedor.ipad.modules.managev2.interaction.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.interaction.entity.Parent;
import cn.zenmedor.ipad.modules.managev2.interaction.viewfeatures.ParentsView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ParentsPresenter extends BasePresenter<ParentsView> {

    public ParentsPresenter(@NonNull ParentsView view) {
        super(view);
    }


    public void getParents() {

        HttpParams params = new HttpParams();
        // The id is read each time the call runs rather than stored, so a later call uses whatever
        // MemberInfo holds then.
        params.put("studentId", MemberInfo.getInstance().getId());

        OkGo.<DataResponse<List<Parent>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_PARENTS_WITH_MSG_NUM))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<Parent>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<Parent>>> response) {
                        DataResponse<List<Parent>> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            // root is passed on as received, without a null check.
                            mView.showParents(dataResponse.root);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Parent>>> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }
}
