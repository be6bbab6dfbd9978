/*
 * Loads the class list of one organization for the TimeTableClassListView. getClassList posts
 * orgId to the class-list endpoint, and the JsonCallback then passes the root list to
 * showClassList when the result is exactly "success", or passes the server message to errorData
 * otherwise.
 */
package cn.zenmedor.ipad.modules.curriculum.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableClassListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TimeTableClassListPresenter extends BasePresenter<TimeTableClassListView> {

    public TimeTableClassListPresenter(@NonNull TimeTableClassListView view) {
        super(view);

    }

    /**
     * 获取班级列表
     * @param orgId 机构id
     */
    public void getClassList(int orgId) {
        HttpParams params = new HttpParams();
        params.put("orgId", orgId);
        OkGo.<DataResponse<List<OrgClasses>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FINDCLASSLIST))
                .params(params)
                .execute(new JsonCallback<DataResponse<List<OrgClasses>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<OrgClasses>>> response) {
                        DataResponse<List<OrgClasses>> data = response.body();
                        // The literal-first comparison sends a null result to the errorData
                        // branch; the return keeps a success from also reporting an error.
                        if ("success".equals(data.result)) {
                            mView.showClassList(data.root);
                            return;
                        }
                        mView.errorData(data.message, false);
                    }

                    @Override
                    public void onError(Response<DataResponse<List<OrgClasses>>> response) {
                        // On a transport failure, expenseErrorData and then the base callback's
                        // onError run; this path passes no message to errorData.
                        expenseErrorData();
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }


}
