/*
 * Backs the screen that adds a disciplinary record for a student, using three requests. One
 * fetches the points still available to operate on for that student, one lists the record types,
 * and one posts the new record. The three requests are independent, and this code puts no order on
 * them. Each reports to DisciplineAddView on a "success" result and passes the server message to
 * errorData otherwise. Transport failures go through expenseErrorData and then JsonCallback's own
 * onError.
 */
package cn.zenmedor.ipad.modules.managev2.classes.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Discipline;
import cn.zenmedor.ipad.modules.managev2.classes.entity.DisciplineType;
import cn.zenmedor.ipad.modules.managev2.classes.view.DisciplineAddView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class DisciplineAddPresenter extends BasePresenter<DisciplineAddView> {

    public DisciplineAddPresenter(@NonNull DisciplineAddView mView) {
        super(mView);
    }

    /**
     * Asks for one student's remaining operable points and passes the returned Discipline to
     * showRemainScore.
     */
    public void getRemainScore(int studentId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("studentId", studentId);
        OkGo.<DataResponse<Discipline>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_HAS_OPERATE_POINTS_V2))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<Discipline>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Discipline>> response) {
                        DataResponse<Discipline> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.showRemainScore(dataResponse.root);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<Discipline>> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * Submits one record, with teachOptionId sent as the type id and eventDate as the operate
     * time. Both are passed through as given, with no formatting or checks here.
     */
    public void addDiscipline(int studentId, int teachOptionId, String eventDate, float scoreChange, String description, String opinionProcess) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("studentId", studentId);
        httpParams.put("typeId", teachOptionId);
        httpParams.put("operateTime", eventDate);
        // Only a positive score change is sent; 2.5 goes out as operatePoints, while 0 or -1
        // leaves the key out entirely.
        if(scoreChange>0)
            httpParams.put("operatePoints", scoreChange);
        // memo is put without any emptiness check, unlike processMemo below, which is dropped when
        // null or empty.
        httpParams.put("memo", description);
        if (!TextUtils.isEmpty(opinionProcess))
            httpParams.put("processMemo", opinionProcess);
        OkGo.<DataResponse<Discipline>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ORG_DISCIPLINARY_RECORD_V2))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<Discipline>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Discipline>> response) {
                        DataResponse<Discipline> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            // Both the created record and the server message go to the view.
                            mView.addDisciplineSuccess(dataResponse.root, dataResponse.message);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<Discipline>> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * Loads the list of disciplinary record types. The request carries no parameters.
     */
    public void getDisciplineTypes() {
        OkGo.<DataResponse<List<DisciplineType>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_DISCIPLINARY_TYPE_LIST_V2))
                .tag(this)
                .execute(new JsonCallback<DataResponse<List<DisciplineType>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<DisciplineType>>> response) {
                        DataResponse<List<DisciplineType>> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.showDisciplineTypes(dataResponse.root);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<DisciplineType>>> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }
}
