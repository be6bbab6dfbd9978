/*
 * Loads the signed-in member's classes one page at a time and passes them to an
 * AttendanceClassView. getClassList builds the query from MemberInfo and moves the inherited page
 * counter mDataPageNum forward or back to 1. It then posts through OkGo, tagged with the
 * presenter. The callback either shows the list or reports the error, and a failed load-more also
 * undoes its page step, so the counter always names the last page that arrived.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.attendance.viewfeatures.AttendanceClassView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class AttendanceClassPresenter extends BasePresenter<AttendanceClassView> {
    public AttendanceClassPresenter(@NonNull AttendanceClassView baseView) {
        super(baseView);
    }

    /**
     * isFilterOrgId adds the member's orgId to the query; isLoadMore chooses between fetching the
     * next page and restarting from page 1, and is passed on so the view can append or replace.
     */
    @SuppressWarnings("unchecked")
    public void getClassList(boolean isFilterOrgId, final boolean isLoadMore) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        if (isFilterOrgId) {
            httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        }

        // A fresh load resets paging; a load-more asks for one page past the last, e.g. page 3
        // after pages 1 and 2 have loaded.
        if (isLoadMore) {
            mDataPageNum = mDataPageNum + 1;
        } else {
            mDataPageNum = 1;
        }

        httpParams.put("pageNum", mDataPageNum);
        // Each page holds at most 20 classes.
        httpParams.put("count", 20);
        OkGo.<DataResponse<List<OrgClasses>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI
            .ATTENDANCE_CLASS))
            .tag(this)
            .params(httpParams)
            .execute(new JsonCallback<DataResponse<List<OrgClasses>>>() {
                         @Override
                         public void onSuccess(
                             Response<DataResponse<List<OrgClasses>>> response) {
                             DataResponse<List<OrgClasses>> dataResponse = response.body();
                             if ("success".equals(dataResponse.result)) {
                                 mView.showClasses(dataResponse.root, isLoadMore);
                             } else {
                                 // A refused load-more steps the counter back, so the next
                                 // load-more asks for the same page again; a fresh load needs no
                                 // rollback because it always restarts at 1.
                                 if (isLoadMore) mDataPageNum--;
                                 mView.errorData(dataResponse.message, isLoadMore);
                             }
                         }

                         @Override
                         public void onError(
                             Response<DataResponse<List<OrgClasses>>> response) {
                             // A transport failure gets the same rollback, then expenseErrorData
                             // and the JsonCallback handler run.
                             if (isLoadMore) mDataPageNum--;
                             expenseErrorData(isLoadMore);
                             super.onError(response);
                         }
                     }

            );
    }
}
