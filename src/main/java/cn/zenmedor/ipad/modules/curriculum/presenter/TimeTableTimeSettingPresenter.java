/*
 * Manages the school's list of lesson periods on the server. It loads the list, saves an edited
 * list, deletes one period by id, and fetches the upper limit on periods. Each method sends one
 * asynchronous OkGo post and reports the outcome only through mView callbacks, so callers learn
 * results from the view, not from return values. The class keeps no state between calls, so the
 * methods can be called in any order.
 */
package cn.zenmedor.ipad.modules.curriculum.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.curriculum.entity.TimeTableTimeEntity;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableTimeSettingView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TimeTableTimeSettingPresenter extends BasePresenter<TimeTableTimeSettingView> {

    public TimeTableTimeSettingPresenter(@NonNull TimeTableTimeSettingView baseView) {
        super(baseView);
    }

    /**
     * 初始化课程总节次
     */
    public void initTimeList() {
        HttpParams httpParams = createHttpParams();
        OkGo.<DataResponse<List<TimeTableTimeEntity>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TIME_TABLE_TIME_LIST)).params(httpParams)
                .execute(new JsonCallback<DataResponse<List<TimeTableTimeEntity>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<TimeTableTimeEntity>>> response) {
                        DataResponse<List<TimeTableTimeEntity>> data = response.body();
                        // A non-success result shows the server message and skips showTimeList.
                        if (!"success".equals(data.result)) {
                            mView.errorData(data.message, false);
                            return;
                        }
                        mView.showTimeList(data.root);
                    }

                    @Override
                    public void onError(Response<DataResponse<List<TimeTableTimeEntity>>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * 提交课程节次
     */
    public void postTimeList(List<TimeTableTimeEntity> timeEntityList) {
        // Only orgId, taken from MemberInfo, and orgLessonStr are sent, because these params are
        // not built with createHttpParams.
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        // The list is serialised with fastjson, parsed back into a JSONArray and serialised again,
        // so orgLessonStr is JSON array text such as [{...},{...}] for two periods; the same text
        // is also logged.
        String json = JSON.toJSONString(timeEntityList);
        JSONArray jsonArray = JSONArray.parseArray(json);
        httpParams.put("orgLessonStr", jsonArray.toJSONString());
        LogUtil.e("orgLessonStr", jsonArray.toJSONString());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TIME_TABLE_TIME_LIST_SAVE)).params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse data = response.body();
                        // modifyTimeList is called on every path: true on success, false together
                        // with the server message on a failed result, and false after the shared
                        // error handler on transport errors.
                        if (!"success".equals(data.result)) {
                            mView.modifyTimeList(false);
                            mView.errorData(data.message, false);
                        } else {
                            mView.modifyTimeList(true);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        mView.modifyTimeList(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * 删除课程节次
     */
    public void deleteTime(int orgId, int memberId, int id) {
        HttpParams httpParams = createHttpParams();
        httpParams.put("orgId", orgId);
        httpParams.put("memberId", memberId);
        // A single period id is sent in the ids field.
        httpParams.put("ids", id);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TIME_TABLE_CURRICULUM_DELETE_TIME)).params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse data = response.body();
                        // On a non-success result the view gets the message but deleteTime is not
                        // called, so deleteTime(true) is the only call of it that reaches the
                        // view.
                        if (!"success".equals(data.result)) {
                            mView.errorData(data.message, false);
                            return;
                        }
                        mView.deleteTime(true);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    //获取节次的上限
    public void getTimeMaxTime() {
        // This request is sent without any parameters.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TIME_TABLE_CURRICULUM_MAX_TIME_STEP))
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse data = response.body();
                        if (!"success".equals(data.result)) {
                            mView.errorData(data.message, false);
                            return;
                        }
                        // root is used only when it arrives as an Integer; null or any other type,
                        // such as a String, falls back to 7.
                        if (data.root instanceof Integer) {
                            mView.showTimeMaxStep((Integer) data.root);
                        } else {
                            mView.showTimeMaxStep(7);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }
}
