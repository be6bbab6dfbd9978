/*
 * Fetches the class list for the whole school and passes it to the view, or passes the server's
 * message when the result is not "success".
 */
package cn.zenmedor.ipad.modules.curriculum.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.WholeClassListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class WholeClassListPresenter extends BasePresenter<WholeClassListView> {

    public WholeClassListPresenter(@NonNull WholeClassListView baseView) {
        super(baseView);
    }

    /**
     * 获取全校班级列表
     */
    public void getClassList() {
        // The parameters come only from createHttpParams; nothing else is added for this request.
        HttpParams params = createHttpParams();
        OkGo.<DataResponse<List<OrgClasses>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.THE_WHOLE_SCHOOL_CLASS_LIST)).params(params)
                .execute(new JsonCallback<DataResponse<List<OrgClasses>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<OrgClasses>>> response) {
                        DataResponse<List<OrgClasses>> data = response.body();
                        // On a non-success result the server message is shown and showClassList is
                        // not called.
                        if (!"success".equals(data.result)) {
                            mView.errorData(data.message, false);
                            return;
                        }
                        mView.showClassList(data.root);

                    }

                    @Override
                    public void onError(Response<DataResponse<List<OrgClasses>>> response) {
                        // Transport failures go to expenseErrorData first and then to the parent
                        // callback's onError.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

}
