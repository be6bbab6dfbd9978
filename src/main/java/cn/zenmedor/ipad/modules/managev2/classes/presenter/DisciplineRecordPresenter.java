/*
 * Loads a student's disciplinary records in pages of 20 for DisciplineRecordView, using the
 * inherited mDataPageNum counter. A load-more moves the counter forward before sending. Any failed
 * load-more, whether refused or failed in transport, steps the counter back, so the next attempt
 * asks for the same page again.
 */
package cn.zenmedor.ipad.modules.managev2.classes.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Discipline;
import cn.zenmedor.ipad.modules.managev2.classes.view.DisciplineRecordView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class DisciplineRecordPresenter extends BasePresenter<DisciplineRecordView> {

    public DisciplineRecordPresenter(@NonNull DisciplineRecordView mView) {
        super(mView);
    }

    public void getDisciplineRecords(int studentId, boolean loadMore) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("studentId", studentId);
        // A fresh load resets to page 1, and a load-more asks for the next page, for example
        // moving from 2 to 3.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        httpParams.put("pageNum", mDataPageNum);
        httpParams.put("count", 20);
        OkGo.<DataResponse<List<Discipline>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_DISCIPLINARY_RECORD_LIST_V2))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<List<Discipline>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<Discipline>>> response) {
                        DataResponse<List<Discipline>> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.showDisciplineRecords(dataResponse.root, loadMore);
                        } else {
                            // Undoes the early advance so a retry requests the same page. With the
                            // counter at 2, a load-more sends 3; if the server refuses, the
                            // counter returns to 2. A fresh load already sits at page 1 and needs
                            // no undo.
                            if (loadMore) mDataPageNum--;
                            mView.errorData(dataResponse.message, false);
                        }
                    }
                    @Override
                    public void onError(Response<DataResponse<List<Discipline>>> response) {
                        // Applies the same rollback on a transport failure, before the error is
                        // reported.
                        if (loadMore) mDataPageNum--;
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }
}
