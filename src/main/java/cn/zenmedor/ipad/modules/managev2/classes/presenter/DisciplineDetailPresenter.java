/*
 * Loads one disciplinary record by id and passes it to the DisciplineDetailView. A result other
 * than "success" sends the server message to errorData. A transport failure goes to
 * expenseErrorData before JsonCallback's own onError.
 */
package cn.zenmedor.ipad.modules.managev2.classes.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Discipline;
import cn.zenmedor.ipad.modules.managev2.classes.view.DisciplineDetailView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class DisciplineDetailPresenter extends BasePresenter<DisciplineDetailView> {

    public DisciplineDetailPresenter(@NonNull DisciplineDetailView mView) {
        super(mView);
    }

    /**
     * The caller's disciplineId is sent under the key recordId, and the Discipline returned in
     * root is handed to the view as is.
     */
    public void getDisciplineDetail(int disciplineId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("recordId", disciplineId);
        OkGo.<DataResponse<Discipline>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_DISCIPLINARY_RECORD_TO_MODIFY_V2))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<Discipline>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Discipline>> response) {
                        DataResponse<Discipline> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.showDisciplineDetail(dataResponse.root);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    // Covers a failure of the request itself, as opposed to a refused result, so
                    // no server message is available to show.
                    @Override
                    public void onError(Response<DataResponse<Discipline>> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }
}
