/*
 * Runs four OkGo POST requests for the roll-call screen and reports each result to RollCallView:
 * load a record's classes, page through a class's students, submit attendance and end the record.
 * Every success handler first checks that the response's result is "success". It then passes the
 * root data or message to the view, and otherwise shows the server message. The two load calls
 * read the cache first and build their parameters with createHttpParams. The submit and end calls
 * start from an empty HttpParams and set no cache mode. mDataPageNum, from BasePresenter, carries
 * the page number between calls of the student query.
 */
package cn.zenmedor.ipad.modules.manage.naming.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.manage.naming.entity.StudentNamingEntity;
import cn.zenmedor.ipad.modules.manage.naming.viewfeatures.RollCallView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.TeaNamingModel;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class RollCallPresenter extends BasePresenter<RollCallView> {
    public RollCallPresenter(@NonNull RollCallView view) {
        super(view);
    }


    /**
     * 根据查寝记录id获取查寝班级列表
     * memberId 用户id
     * orgRollcallRecordId  查寝记录id
     */
    public void findOrgClassListForRollCall(int memberId, int orgRollcallRecordId) {
        HttpParams params = createHttpParams();
        params.put("memberId", memberId);
        params.put("orgRollcallRecordId", orgRollcallRecordId);
        PostRequest<DataResponse<List<OrgClasses>>> request = OkGo.<DataResponse<List<OrgClasses>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_CLASS_LIST_FOR_ROLL_CALL)).params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new JsonCallback<DataResponse<List<OrgClasses>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<OrgClasses>>> response) {
                DataResponse<List<OrgClasses>> dataResponse = response.body();
                // Comparing in this order means a null result counts as a failure instead of
                // throwing.
                if (!"success".equals(dataResponse.result)) {
                    // The false flag tells the view this failure is not a load-more.
                    mView.errorData(dataResponse.message, false);
                    return;
                }
                mView.showOrgClassList(dataResponse.root);
            }

            @Override
            public void onError(Response<DataResponse<List<OrgClasses>>> response) {
                // Network failures on the class list go to the shared error handling in
                // BasePresenter, not to a view method of this screen.
                expenseErrorData();
                super.onError(response);
            }
        });
    }

    public void findCheckAttendanceThird(int memberId, int classId, int orgRollcallRecordId, final boolean isLoadMore) {
        HttpParams params = createHttpParams();
        // The page number resets to 1 on refresh and grows by one on load more; it changes before
        // the request, and a failed load more steps it back.
        mDataPageNum = isLoadMore ? (mDataPageNum + 1) : 1;
        params.put("memberId", memberId);
        params.put("orgRollcallRecordId", orgRollcallRecordId);
        params.put("classId", classId);
        // For example, a refresh and two load-mores send pageNum 3. If the next load-more fails,
        // mDataPageNum goes from 4 back to 3, so a retry asks for page 4 again.
        params.put("pageNum", mDataPageNum);
        // The page size comes from AppConst.PAGE_COUNT_NUM.
        params.put("count", AppConst.PAGE_COUNT_NUM.intValue());
        PostRequest<DataResponse<TeaNamingModel>> request = OkGo.<DataResponse<TeaNamingModel>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CHECK_ATTENDANCE_THIRD)).params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new JsonCallback<DataResponse<TeaNamingModel>>() {
            @Override
            public void onSuccess(Response<DataResponse<TeaNamingModel>> response) {
                DataResponse<TeaNamingModel> dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                    // A server-side failure uses the (boolean, message) overload, while success
                    // passes the model and the load-more flag.
                    mView.showRollCallList(false, dataResponse.message);
                    return;
                }
                mView.showRollCallList(dataResponse.root, isLoadMore);
            }

            @Override
            public void onError(Response<DataResponse<TeaNamingModel>> response) {
                if (isLoadMore) {
                    mDataPageNum--;
                }
                // The view gets a fixed network-error string and the load-more flag, so it can
                // tell a failed refresh from a failed next page.
                mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                super.onError(response);
            }
        });
    }

    /**
     * 考勤提交
     * punchCardList 考勤数据json串的数组
     */
    public void postRollCall(List<StudentNamingEntity> punchCardList) {
        // fastjson turns the list into one JSON array string, with memberId, checkAttenId and
        // state per student, sent as the single form field punchCardList.
        String punchCardStr = JSONArray.toJSON(punchCardList).toString();
        HttpParams params = new HttpParams();
        params.put("punchCardList", punchCardStr);
        PostRequest<DataResponse> request = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ROLL_CALL_LIST)).params(params);
        request.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                    mView.showRollCall(false, dataResponse.message);
                    return;
                }
                mView.showRollCall(true, dataResponse.message);
            }

            @Override
            public void onError(Response<DataResponse> response) {
                // Failures report the exception's message through the same callback used for
                // server replies, with false as the outcome.
                mView.showRollCall(false, response.getException().getMessage());
                super.onError(response);
            }
        });
    }

    /**
     * 结束查寝
     * orgRollcallRecordId  查寝记录id
     */
    public void endOrgRollcallRecord(int orgRollcallRecordId) {
        HttpParams params = new HttpParams();
        params.put("orgRollcallRecordId", orgRollcallRecordId);
        PostRequest<DataResponse> request = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.END_ORG_ROLL_CALL_RECORD)).params(params);
        request.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                    mView.showRollCallEnd(false, dataResponse.message);
                    return;
                }
                mView.showRollCallEnd(true, dataResponse.message);
            }

            @Override
            public void onError(Response<DataResponse> response) {
                // A network failure here goes only to the shared BasePresenter handling, so
                // showRollCallEnd is called only when the server replies.
                expenseErrorData();
                super.onError(response);
            }
        });
    }
}
