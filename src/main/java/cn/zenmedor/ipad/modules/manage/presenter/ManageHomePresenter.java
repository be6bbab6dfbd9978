/*
 * Loads the management home data and handles joining a class by code, pushing results to a
 * ManageHomeView. getSchoolFunctionData posts the member id and ends the view's refresh state. On
 * a success result it hands over the latest notice, the class list and a flattened function grid;
 * any other result reports the server message. The grid list alternates one header item (type 1)
 * per function group with cell items (type 2), padding each group to whole rows of three.
 * getJoinClasses posts the member id and invite code and tells the view only true or false.
 */
package cn.zenmedor.ipad.modules.manage.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.manage.home.entity.SchoolFunctionModules;
import cn.zenmedor.ipad.modules.manage.home.entity.SchoolFunctionMultipleItem;
import cn.zenmedor.ipad.modules.manage.home.entity.SchoolFunctionsBean;
import cn.zenmedor.ipad.modules.manage.home.entity.SchoolManageDataBean;
import cn.zenmedor.ipad.modules.manage.viewfeatures.ManageHomeView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.OkGoUtils;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.HttpSee;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ManageHomePresenter extends BasePresenter<ManageHomeView> {

    public ManageHomePresenter(@NonNull ManageHomeView view) {
        super(view);
    }

    /**
     * currentMember must be non-null, because its id is read straight away.
     */
    public void getSchoolFunctionData(Member currentMember) {
        HttpParams params = createHttpParams();
        params.put("memberId", currentMember.getId());
        OkGoUtils.post(this, HttpServerURI.INDEX_ORG_MANAGE, params, new JsonCallback<DataResponse<SchoolManageDataBean>>() {

            @Override
            public void onSuccess(Response<DataResponse<SchoolManageDataBean>> response) {
                DataResponse<SchoolManageDataBean> dataResponse = response.body();
                // Refresh ends before the result is checked, so the indicator stops for both
                // success and failure responses.
                mView.finishRefresh();
                // Only the exact string "success" counts. Any other value, including null, goes to
                // errorData with loadMore false.
                if ("success".equals(dataResponse.result)) {
                    SchoolManageDataBean schoolManageDataBean = dataResponse.root;
                    if (schoolManageDataBean != null) {
                        // latestNotice is passed on even when it is null; only the bean itself is
                        // checked.
                        mView.showLastNoticeData(schoolManageDataBean.latestNotice);
                    }
                    if (schoolManageDataBean != null && schoolManageDataBean.classes != null) {
                        mView.showClassList(schoolManageDataBean.classes);
                    }
                    // When orgFunctions is null, showFunctionListData is not called and the
                    // previous grid stays. An empty list instead sends an empty grid.
                    if (schoolManageDataBean != null && schoolManageDataBean.orgFunctions != null) {
                        ArrayList<SchoolFunctionMultipleItem> functionMultipleItems = new ArrayList<>();
                        if (schoolManageDataBean.orgFunctions.size() > 0) {
                            for (SchoolFunctionsBean schoolFunctionsBean : schoolManageDataBean.orgFunctions) {
                                // Each group becomes one type 1 header built from its id, name and
                                // icon, followed by its functions as type 2 items.
                                SchoolFunctionModules schoolFunctionModules = new SchoolFunctionModules(schoolFunctionsBean.id, schoolFunctionsBean.name, schoolFunctionsBean.icon);
                                functionMultipleItems.add(new SchoolFunctionMultipleItem(1, schoolFunctionModules));
                                List<SchoolFunctionModules> list = schoolFunctionsBean.functions;
                                for (int i = 0; i < list.size(); i++) {
                                    SchoolFunctionModules itemData = list.get(i);
                                    functionMultipleItems.add(new SchoolFunctionMultipleItem(2, itemData));
                                    // pad the last row of the three-column grid with empty cells
                                    if (list.size() == (i + 1)) {
                                        // Example: 4 functions give 4 % 3 == 1, so two null cells
                                        // are added, making 6 cells. 5 functions get one null
                                        // cell, also making 6. 6 functions need none. A group with
                                        // no functions skips the loop and gets only its header.
                                        if (list.size() % 3 == 1) {
                                            functionMultipleItems.add(new SchoolFunctionMultipleItem(2, null));
                                            functionMultipleItems.add(new SchoolFunctionMultipleItem(2, null));
                                        }
                                        if (list.size() % 3 == 2) {
                                            functionMultipleItems.add(new SchoolFunctionMultipleItem(2, null));
                                        }
                                    }
                                }
                            }
                        }
                        mView.showFunctionListData(functionMultipleItems);
                    }
                } else {
                    mView.errorData(dataResponse.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<SchoolManageDataBean>> response) {
                mView.finishRefresh();
                // After refresh ends, expenseErrorData runs before the superclass handler.
                expenseErrorData();
                super.onError(response);
            }
        });
    }

    /**
     * The member id comes from the MemberInfo singleton rather than a parameter, and the params
     * are plain HttpParams rather than createHttpParams.
     */
    public void getJoinClasses(String code) {
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("code", code);
        // Posts through OkGo directly to the URL resolved by NetworkUrlSwitcher and reads the raw
        // string body.
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.JOINORWITHINVITE)).params(params).execute(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                // The body is parsed as JSON and its result field is judged by HttpSee.isSuccess.
                // The view gets only true or false; the server message is not passed on.
                if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                    mView.showJoinClasses(true);
                } else {
                    mView.showJoinClasses(false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network failures report false too, the same as a rejected code.
                mView.showJoinClasses(false);
                super.onError(response);
            }
        });

    }
}
