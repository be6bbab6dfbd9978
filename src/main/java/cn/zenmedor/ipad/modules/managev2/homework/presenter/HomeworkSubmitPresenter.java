/*
 * Submits a student's answer to a homework as a memo plus images. submit uploads each locally
 * picked image to OSS on a background Bolts task and turns the uploaded list into a JSON string.
 * It then posts that string with the memo on the UI thread, and a last stage reports any fault.
 * The shared cancellation token is cancelled in detach, so pending stages stop.
 */
package cn.zenmedor.ipad.modules.managev2.homework.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.homework.entity.LocalImage;
import cn.zenmedor.ipad.modules.managev2.homework.viewfeatures.HomeworkSubmitView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.EntityImage;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.OSSAuthCredentialsProvider;
import cn.zenmedor.ipad.util.oss.OssUploadUtil;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class HomeworkSubmitPresenter extends BasePresenter<HomeworkSubmitView> {
    /**
     * Its putObject call blocks, so it is only used from the background task.
     */
    protected OSS oss;
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();

    public HomeworkSubmitPresenter(@NonNull HomeworkSubmitView view) {
        super(view);
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(this);
        oss = OssUploadUtil.newClient(BasicApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", credentialProvider);
    }

    public void submit(int homeworkId, String memo, List<EntityImage> EntityImages) {
        Task.callInBackground(() -> {
            // Starts empty, so a submission with no local images yields an empty string and
            // submitToServer leaves attas out entirely.
            String attas = "";
            if (EntityImages != null && EntityImages.size() > 0) {
                List<LocalImage> LocalImages = new ArrayList<>();
                for (EntityImage image : EntityImages) {
                    // Only local images are kept; any other image in the list is neither uploaded
                    // nor sent.
                    if (image instanceof LocalImage) {
                        LocalImages.add((LocalImage) image);
                    }
                }
                if (LocalImages.size() > 0) {
                    for (LocalImage LocalImage : LocalImages) {
                        // Same key shape as the publish flow: homework, the user name, then the
                        // current milliseconds with a .jpg suffix.
                        String objectKey = "homework/" + MemberInfo.getInstance().getUserName() + "/" + System.currentTimeMillis() + ".jpg";
                        PutObjectRequest putObjectRequest = new PutObjectRequest("zenmedor", objectKey, LocalImage.path);
                        // Any upload failure throws, faulting the task, so submitToServer is never
                        // called and the failure report runs instead.
                        oss.putObject(putObjectRequest);
                        LocalImage.fileRemotePath = HttpServerURI.PIC_URL + "/" + putObjectRequest.getObjectKey();
                    }
                    // Serialized after all uploads, so each entry carries its fileRemotePath.
                    attas = new Gson().toJson(LocalImages);
                }
            }
            return attas;
        }, cancellationToken).onSuccess(task -> {
            submitToServer(homeworkId, memo, task.getResult());
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(task -> {
            // Catches faults from uploading or from submitToServer itself; cancellation after
            // detach is not a fault and stays silent.
            if (task.isFaulted()) {
                task.getError().printStackTrace();
                mView.message("提交失败");
                mView.submitResult(false);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    private void submitToServer(int homeworkId, String memo, String attas) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("homeworkId", homeworkId);
        httpParams.put("studentId", MemberInfo.getInstance().getId());
        if (!TextUtils.isEmpty(memo))
            httpParams.put("memo", memo);
        if (!TextUtils.isEmpty(attas))
            httpParams.put("attas", attas);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOMEWORK_SUBMIT_V2))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        // Only a non-success result shows the server's message; the view is told
                        // the outcome either way, true only for "success".
                        if (!"success".equals(dataResponse.result)) {
                                mView.message(dataResponse.message);
                        }
                        mView.submitResult("success".equals(dataResponse.result));
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        // Transport failures take the message from a string resource, since no
                        // server message is available here.
                        mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                        mView.submitResult(false);
                        super.onError(response);
                    }
                });
    }

    @Override
    public void detach() {
        // Cancel first so pending stages of submit never reach the view, then null the fields so a
        // second detach skips this block.
        if (cancellationTokenSource != null){
            cancellationTokenSource.cancel();
            cancellationTokenSource = null;
            cancellationToken = null;
        }
        super.detach();
    }
}
