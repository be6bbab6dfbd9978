/*
 * Fetches one page of classes for the signed-in member and hands it to a ClassesOfTeacherView.
 * getClassList puts memberId, state 2, a page number and a page size of 20 into the form, posts it
 * to the class-list endpoint and routes the reply. A result of "success" goes to showClasses with
 * the loadMore flag, any other result sends the server message to errorData, and a transport
 * failure calls expenseErrorData(false) before the callback's own onError. The page counter
 * mDataPageNum is inherited and kept across calls.
 */
package cn.zenmedor.ipad.modules.managev2.member.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.member.viewfetures.ClassesOfTeacherView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ClassesOfTeacherPresenter extends BasePresenter<ClassesOfTeacherView> {
    public ClassesOfTeacherPresenter(@NonNull ClassesOfTeacherView iView) {
        super(iView);
    }

    public void getClassList(final boolean loadMore) {
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("state", 2);
        // A refresh (loadMore false) restarts at page 1, while load-more advances first; after
        // pages 1 and 2 the next load-more asks for page 3. The counter moves before the request
        // is sent, so nothing here lowers it again if the request fails.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);

        OkGo.<DataResponse<List<Classes>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASS_LIST_V2))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<Classes>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<Classes>>> response) {
                        DataResponse<List<Classes>> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.showClasses(dataResponse.root, loadMore);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Classes>>> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }

}
