/*
 * Drives the attendance detail screen: it loads one session with its member entries page by page,
 * changes a member's state, and ends or removes the session. Each call is an OkGo POST tagged with
 * the presenter, and its result goes back through the AttendanceDetailView in mView. Only
 * getAttendanceDetail uses the inherited page counter mDataPageNum, so a load-more only continues
 * correctly after a first load has set it to 1. endAttendance and cancelAttendance both report
 * success through endAttendanceSuccess, so that callback alone does not show which of the two ran.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.attendance.entity.AttendanceDetail;
import cn.zenmedor.ipad.modules.managev2.attendance.entity.ModifyPunchCardModel;
import cn.zenmedor.ipad.modules.managev2.attendance.viewfeatures.AttendanceDetailView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class AttendanceDetailPresenter extends BasePresenter<AttendanceDetailView> {
    public AttendanceDetailPresenter(@NonNull AttendanceDetailView baseView) {
        super(baseView);
    }

    /**
     * needShowMember lets a caller refresh only the summary. When it is false, a member page is
     * still requested and the counter still moves, but the entries are not handed to the view.
     */
    public void getAttendanceDetail(int checkAttenId, final boolean isLoadMore,
                                    final boolean needShowMember) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("checkAttenId", checkAttenId);
        // A first load resets to page 1, and each load-more asks for the next page of 20, e.g.
        // pages 1, 2, 3 in turn.
        if (isLoadMore) {
            mDataPageNum = mDataPageNum + 1;
        } else {
            mDataPageNum = 1;
        }
        httpParams.put("pageNum", mDataPageNum);
        httpParams.put("count", 20);
        OkGo.<DataResponse<AttendanceDetail>>post(NetworkUrlSwitcher.getUrl(HttpServerURI
            .ATTENDANCE_DETAIL))
            .tag(this)
            .params(httpParams)
            .execute(new JsonCallback<DataResponse<AttendanceDetail>>() {
                         @Override
                         public void onSuccess(
                             Response<DataResponse<AttendanceDetail>> response) {
                             DataResponse<AttendanceDetail> dataResponse = response.body();
                             // Unlike the class and record list loaders, a success result with a
                             // null root goes down the error path here, so the view receives the
                             // server message instead of empty data.
                             if ("success".equals(dataResponse.result) && dataResponse.root !=
                                 null) {
                                 // When the response carries no summary, showAttendance is not
                                 // called at all.
                                 if (dataResponse.root.checkAtten != null) {
                                     mView.showAttendance(dataResponse.root.checkAtten);
                                 }
                                 // opcs is forwarded as it arrived, whether null, empty or a
                                 // partial last page.
                                 if (needShowMember) {
                                     mView.showAttendanceMembers(dataResponse.root.opcs,
                                         isLoadMore);
                                 }
                             } else {
                                 // A server refusal rolls back like onError does, so a refused
                                 // load-more can be asked for again with the same page number.
                                 if (isLoadMore) mDataPageNum--;
                                 mView.errorData(dataResponse.message, isLoadMore);
                             }
                         }

                         @Override
                         public void onError(
                             Response<DataResponse<AttendanceDetail>> response) {
                             // A failed load-more steps the page back, so a retry asks for the
                             // same page.
                             if (isLoadMore) mDataPageNum--;
                             // expenseErrorData gets the same load-more flag that the refusal path
                             // gives errorData.
                             expenseErrorData(isLoadMore);
                             super.onError(response);
                         }
                     }

            );
    }

    /**
     * @param memberId            成员id
     * @param checkAttenId        考勤id
     * @param state               考勤状态
     * @param remark              考勤备注
     */
    public void modifyMemberState(final int memberId, int checkAttenId, final int state,
                                  String remark) {
        // memberId and state are final because the callbacks use them: memberId tells the view
        // which member the result belongs to, and state is the value reported back after a
        // transport failure.
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", memberId);
        httpParams.put("checkAttenId", checkAttenId);
        httpParams.put("state", state);
        // A null remark is sent as an empty string, so the remark parameter is present on every
        // request.
        httpParams.put("remark", remark == null ? "" : remark);

        OkGo.<DataResponse<ModifyPunchCardModel>>post(NetworkUrlSwitcher.getUrl(HttpServerURI
            .ATTENDANCE_MODIFY)).tag(this).params(httpParams).execute(new
            JsonCallback<DataResponse<ModifyPunchCardModel>>() {
                                                                          @Override
                                                                          public void
                                                                          onSuccess(
                                                                              Response<DataResponse<ModifyPunchCardModel>> response) {
                                                                              DataResponse<ModifyPunchCardModel> dataResponse = response
                                                                                  .body();
                                                                              // A refusal only shows the server message;
                                                                              // modifyStateResult is not called on this path,
                                                                              // unlike onError, so the view gets no failure result
                                                                              // for that member.
                                                                              if (!"success".equals(dataResponse.result)) {
                                                                                  mView.message
                                                                                      (dataResponse.message);
                                                                              } else {
                                                                                  // The first argument is always true in this branch.
                                                                                  // The state passed on comes from the response root,
                                                                                  // not the requested value, so the view gets what the
                                                                                  // server returned.
                                                                                  mView.modifyStateResult("success".equals(dataResponse.result), memberId, response.body().root.state);
                                                                              }
                                                                          }

                                                                          @Override
                                                                          public void
                                                                          onError(
                                                                              Response<DataResponse<ModifyPunchCardModel>> response) {
                                                                              // A transport failure shows the generic network
                                                                              // anomaly text, then reports failure together with
                                                                              // the state that was requested.
                                                                              mView.message
                                                                                  (BasicApplication
                                                                                      .getInstance()
                                                                                      .getString
                                                                                          (R.string
                                                                                              .network_anomaly));
                                                                              mView
                                                                                  .modifyStateResult(false, memberId, state);
                                                                              super.onError
                                                                                  (response);
                                                                          }
                                                                      }

        );
    }

    /**
     * Ends a session. No paging is involved, so errorData and expenseErrorData always get false
     * for the load-more flag, and mDataPageNum is left alone.
     */
    public void endAttendance(int checkAttenId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("checkAttenId", checkAttenId);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.END_ATTENDANCE_V2))
            .tag(this)
            .params(httpParams)
            .execute(new JsonCallback<DataResponse>() {
                         @Override
                         public void onSuccess(Response<DataResponse> response) {
                             DataResponse dataResponse = response.body();
                             // On success the server's message is passed to endAttendanceSuccess
                             // for the view to show.
                             if ("success".equals(dataResponse.result)) {
                                 mView.endAttendanceSuccess(dataResponse.message);
                             } else {
                                 mView.errorData(dataResponse.message, false);
                             }
                         }

                         @Override
                         public void onError(Response<DataResponse> response) {
                             expenseErrorData(false);
                             super.onError(response);
                         }
                     }

            );
    }

    /**
     * Removes a session through its own endpoint, yet success and failure follow the same
     * callbacks as endAttendance, including endAttendanceSuccess.
     */
    public void cancelAttendance(int checkAttenId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("checkAttenId", checkAttenId);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI
            .REMOVE_CHECK_ATTENDANCE))
            .tag(this)
            .params(httpParams)
            .execute(new JsonCallback<DataResponse>() {
                         @Override
                         public void onSuccess(Response<DataResponse> response) {
                             DataResponse dataResponse = response.body();
                             if ("success".equals(dataResponse.result)) {
                                 mView.endAttendanceSuccess(dataResponse.message);
                             } else {
                                 mView.errorData(dataResponse.message, false);
                             }
                         }
                         @Override
                         public void onError(Response<DataResponse> response) {
                             expenseErrorData(false);
                             super.onError(response);
                         }
                     }
            );
    }

}
