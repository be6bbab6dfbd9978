/*
 * Presenter for the student homework-submission screen. getHomeworkData posts the homework and
 * class ids, unwraps the DataResponse, and hands the Homework to the view or reports an error.
 * submitHomework turns local paths into files and posts them as a multipart upload with the
 * current member's id, then reports the outcome through showSubmitResult. Both calls are
 * asynchronous and answer through mView callbacks, and detach cancels the cancellation token
 * source.
 */
package cn.zenmedor.ipad.modules.manage.homework.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.manage.homework.entity.HomeworkDetailRoot;
import cn.zenmedor.ipad.modules.manage.homework.viewfeatures.StudentSubmitHomeworkView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StudentSubmitHomeworkPresenter extends BasePresenter<StudentSubmitHomeworkView> {

    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();

    public StudentSubmitHomeworkPresenter(@NonNull StudentSubmitHomeworkView view) {
        super(view);
    }


    /**
     * 获取作业信息
     *
     * @param homeworkId
     */
    public void getHomeworkData(int homeworkId, int clazzId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", homeworkId);
        httpParams.put("classId", clazzId);

        PostRequest request = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FINDHOMEWORK)).params(httpParams);
        request.execute(new JsonCallback<DataResponse<HomeworkDetailRoot>>() {
            @Override
            public void onSuccess(Response<DataResponse<HomeworkDetailRoot>> response) {
                DataResponse<HomeworkDetailRoot> dataResponse = response.body();
                HomeworkDetailRoot homeworkDetailRoot = dataResponse.root;
                // The result string is checked before the root, so a failure response shows the
                // server's message even when root is null.
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message, false);
                    return;
                }

                // A success response can still lack the homework object; that case gets a fixed
                // error text instead of passing null to the view.
                if (homeworkDetailRoot == null || homeworkDetailRoot.homework == null) {
                    mView.errorData("获取作业详情失败", false);
                    return;
                }

                mView.showHomeworkData(homeworkDetailRoot.homework);
            }

            @Override
            public void onError(Response<DataResponse<HomeworkDetailRoot>> response) {
                //解析运行异常，或者客户端与服务器通信异常的时候会回调
                expenseErrorData();
                super.onError(response);
            }
        });
    }


    /**
     * Each string is treated as a local file path; an empty list leads to a request with no files
     * part.
     */
    public void submitHomework(int homeworkId, List<String> attachments, String memo) {
        List<File> files = new ArrayList<>();
        for (String attachment : attachments) {
            files.add(new File(attachment));
        }
        submit(homeworkId, files, memo);
    }


    /**
     * 学生提交作业
     *
     * @param files
     * @param memo
     */
    private void submit(int homeworkId, List<File> files, String memo) {
        HttpParams params = new HttpParams();
        // files is added only when non-empty, so a memo-only submission is posted without a files
        // field.
        if (files != null && files.size() > 0) {
            params.putFileParams("files", files);
        }
        // studentId comes from the MemberInfo singleton, not from a parameter, so the member must
        // be set before submitting.
        params.put("studentId", MemberInfo.getInstance().getId());
        params.put("homeworkId", homeworkId);
        // A null or empty memo is left out instead of being sent as an empty string.
        if (!TextUtils.isEmpty(memo)) {
            params.put("memo", memo);
        }

        PostRequest request = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADDSTUDENTHOMEWORK)).tag(this);
        request.params(params);
        request.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    mView.showSubmitResult(true, "提交成功");
                } else {
                    mView.showSubmitResult(false, dataResponse.message);
                }
            }

            @Override
            public void onError(Response<DataResponse> response) {
                // Any transport or parse failure shows a fixed network message; the server's own
                // message is used only when a response arrives.
                mView.showSubmitResult(false, "提交失败,请检查网络!");
                //解析运行异常，或者客户端与服务器通信异常的时候会回调
                super.onError(response);
            }
        });
    }


    @Override
    public void detach() {
        super.detach();
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
        }
    }
}
