/*
 * Fetches the course types with their colors and hands them to the TimeTableCurriculumTypeView.
 * getCurriculumTypeList sends only the parameters built by the base presenter's createHttpParams.
 * The JsonCallback routes a "success" result's root list to showListType and any other result's
 * message to errorData.
 */
package cn.zenmedor.ipad.modules.curriculum.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumColorsTypeEntity;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableCurriculumTypeView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TimeTableCurriculumTypePresenter extends BasePresenter<TimeTableCurriculumTypeView>{

    public TimeTableCurriculumTypePresenter(@NonNull TimeTableCurriculumTypeView view) {
        super(view);
    }

    /**
     * 获取课程类型信息
     */
    public void getCurriculumTypeList() {
        // No parameters specific to this request are added; whatever createHttpParams supplies is
        // sent as is.
        HttpParams params  = createHttpParams();
        OkGo.<DataResponse<List<CurriculumColorsTypeEntity>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TIME_TABLE_CURRICULUM_TYPE_LIST))
                .params(params)
                .execute(new JsonCallback<DataResponse<List<CurriculumColorsTypeEntity>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<CurriculumColorsTypeEntity>>> response) {
                        DataResponse<List<CurriculumColorsTypeEntity>> data = response.body();
                        // Comparing from the literal means a null result falls through to
                        // errorData instead of throwing; the return stops a success from also
                        // reporting an error.
                        if ("success".equals(data.result)) {
                            mView.showListType(data.root);
                            return;
                        }
                        mView.errorData(data.message, false);
                    }

                    @Override
                    public void onError(Response<DataResponse<List<CurriculumColorsTypeEntity>>> response) {
                        // On a transport failure, expenseErrorData runs before the base callback's
                        // onError, and the view gets no errorData call from this path.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }
}
