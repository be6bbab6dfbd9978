/*
 * Supplies the history-records screen with its filter headers and with pages of past curriculum
 * records fetched by POST. getFilterList builds its list locally. getHistoryRecordsList turns the
 * optional filters into request parameters and tracks the page in the inherited mDataPageNum. It
 * passes either the records or an error message to the view, together with the isLoadMore flag, so
 * the view can append or replace.
 */
package cn.zenmedor.ipad.modules.curriculum.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumHistoryFilterEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumHistoryRecordsEntity;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.CurriculumHistoryRecordsView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 历史课程的Presenter
 */
public class CurriculumHistoryRecordsPresenter extends BasePresenter<CurriculumHistoryRecordsView> {
    public CurriculumHistoryRecordsPresenter(@NonNull CurriculumHistoryRecordsView rootView) {
        super(rootView);
    }

    /**
     * Builds the three filter headers in a fixed order and hands them straight to the view, with
     * no request.
     */
    public void getFilterList() {
        List<CurriculumHistoryFilterEntity> list = new ArrayList<>();
        list.add(new CurriculumHistoryFilterEntity("类型"));
        list.add(new CurriculumHistoryFilterEntity("教师"));
        list.add(new CurriculumHistoryFilterEntity("班级"));
        mView.showFilter(list);
    }

    /**
     * A filter is sent only when it is set. Class and teacher ids must be positive, but the type
     * id is sent for any value of zero or more, so a caller passes a negative category to leave it
     * out. A null or empty name is skipped.
     */
    public void getHistoryRecordsList(final boolean isLoadMore, int categoryId, int teacherId, int classesId, String curriculumName) {
        HttpParams params = createHttpParams();
        // A fresh load resets to page 1, while load-more advances the shared counter before the
        // request goes out, e.g. from 2 to 3.
        mDataPageNum = isLoadMore ? ++mDataPageNum : 1;
        if (classesId > 0) {
            params.put("classId", classesId);
        }
        if (teacherId > 0) {
            params.put("memberId", teacherId);
        }
        if (categoryId >= 0) {
            params.put("typeId", categoryId);
        }
        if (!TextUtils.isEmpty(curriculumName)) {
            params.put("name", curriculumName);
        }
        params.put("pageNum", mDataPageNum);//加载的页码
        params.put("count", AppConst.PAGE_COUNT_NUM);//每页加载的条数
        final PostRequest<DataResponse<List<CurriculumHistoryRecordsEntity>>> postRequest = OkGo.<DataResponse<List<CurriculumHistoryRecordsEntity>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TIME_TABLE_CURRICULUM_HISTORY_RECORDS_LIST)).params(params);
        postRequest.execute(new JsonCallback<DataResponse<List<CurriculumHistoryRecordsEntity>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<CurriculumHistoryRecordsEntity>>> response) {
                DataResponse<List<CurriculumHistoryRecordsEntity>> dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    mView.showHistoryRecordsList(isLoadMore, dataResponse.root);
                } else {
                    // Rolling back a failed load-more keeps the counter on the last page that did
                    // load, so the next attempt asks for page 3 again instead of skipping to 4.
                    if (isLoadMore) mDataPageNum--;
                    mView.errorData(dataResponse.message, isLoadMore);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<CurriculumHistoryRecordsEntity>>> response) {
                // A network failure takes the same rollback path as a server-side rejection, but
                // with a fixed message.
                expenseErrorData();
                if (isLoadMore) mDataPageNum--;
                mView.errorData("请求失败", isLoadMore);
                super.onError(response);
            }
        });
    }
}
