/*
 * Posts a new class with its teachers and optional details to the server, and tells the
 * CreateClassesView whether it was created. createClasses builds the form parameters and leaves
 * out optional fields that are empty or unset. A "success" result calls createSuccess with the
 * server message; any other result, or a transport failure, goes to the error path.
 */
package cn.zenmedor.ipad.modules.managev2.classes.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.classes.view.CreateClassesView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class CreateClassesPresenter extends BasePresenter<CreateClassesView> {

    public CreateClassesPresenter(@NonNull CreateClassesView mView) {
        super(mView);
    }

    /**
     * className and headTeacherId are always sent; every other input is optional and is dropped
     * when empty or unset.
     */
    public void createClasses(String className, String classDesc, int headTeacherId, int assistTeacherId, ArrayList<Integer> teachTeacherId, String graduateYear) {
        // Comma-joins the teaching teacher ids, so [4, 9] gives "4,9". A null or empty list leaves
        // the builder empty, and teacherIds is then omitted.
        StringBuilder builder1 = new StringBuilder();
        if(teachTeacherId!=null){
            for (int i = 0; i < teachTeacherId.size(); i++) {
                builder1.append(teachTeacherId.get(i));
                if (i != (teachTeacherId.size() - 1)) {
                    builder1.append(",");
                }
            }
        }
        HttpParams params = new HttpParams();
        params.put("className", className);
        if (!TextUtils.isEmpty(classDesc))
            params.put("classDesc", classDesc);
        params.put("teacherId", headTeacherId);
        // An assistant id of zero or below means none and is not sent.
        if (assistTeacherId > 0)
            params.put("adminTeacherId", assistTeacherId);
        if (!TextUtils.isEmpty(builder1.toString()))
            params.put("teacherIds", builder1.toString());
        if (!TextUtils.isEmpty(graduateYear))
            params.put("graduateYear", graduateYear);
        OkGo.<DataResponse<Classes>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ORG_CLASS_V2))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<Classes>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Classes>> response) {
                        DataResponse<Classes> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            // The class returned in root is not used; only the message reaches the
                            // view.
                            mView.createSuccess(dataResponse.message);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<Classes>> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }
}
