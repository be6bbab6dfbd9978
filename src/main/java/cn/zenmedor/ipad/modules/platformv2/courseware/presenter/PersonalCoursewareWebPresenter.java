/*
 * Backs the personal courseware web screen. It loads one courseware entry, uploads replacement
 * images to object storage and posts content replacements, reporting each outcome to the attached
 * PersonalCoursewareWebView. queryCollection and replaceContent are single OkGo POSTs tagged with
 * this presenter and answered in their callbacks. replaceImage chains a Bolts background upload
 * into replaceContent on the UI thread, so a successful upload leads to a save request whose
 * callbacks report the result. A shared cancellation token ties that chain to the presenter's
 * lifetime, and detach cancels it before the base class detaches.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.presenter;

import android.support.annotation.NonNull;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.courseware.viewfeatures.PersonalCoursewareWebView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.OSSAuthCredentialsProvider;
import cn.zenmedor.ipad.util.oss.OssUploadUtil;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class PersonalCoursewareWebPresenter extends BasePresenter<PersonalCoursewareWebView> {

    /**
     * Its token is passed to every step of the replaceImage chain, so cancelling it stops steps
     * that have not started yet.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();
    /**
     * Built once in the constructor and used by replaceImage for the blocking putObject upload.
     */
    protected OSS oss;

    public PersonalCoursewareWebPresenter(@NonNull PersonalCoursewareWebView personalCoursewareWebView) {
        super(personalCoursewareWebView);
        // The credentials provider is given this presenter, and the client built on it serves
        // every upload this presenter makes.
        OSSAuthCredentialsProvider ossCredentialProvider = new OSSAuthCredentialsProvider(this);
        oss = OssUploadUtil.newClient(BasicApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", ossCredentialProvider);
    }

    /**
     * 查询收藏中的课件内容
     * @param coursewareId
     */
    public void queryCollection(int coursewareId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("coursewareId", coursewareId);
        // Tagging with this presenter lets OkGo cancel the request together with others carrying
        // the same tag.
        OkGo.<DataResponse<Resource>> post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_MEMBER_COURSEWARE_RESOURCE)).tag(this)
                .params(httpParams).execute(new JsonCallback<DataResponse<Resource>>() {
            @Override
            public void onSuccess(Response<DataResponse<Resource>> response) {
                DataResponse dataResponse = response.body();
                // Only the exact string success counts. Any other result, including null, shows
                // the server message instead of the content.
                if ("success".equals(dataResponse.result)) {
                    mView.showContentInfo((Resource) dataResponse.root);
                } else {
                    mView.message(dataResponse.message);
                }
            }

            @Override
            public void onError(Response<DataResponse<Resource>> response) {
                // Transport or parse failures show the generic network-anomaly string before the
                // default handling runs.
                mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                super.onError(response);
            }
        });
    }

    /**
     * 替换图片
     */
    public void replaceImage(int coursewareId, String oldContent, String filePath) {
        // The upload runs off the UI thread because putObject blocks. The key is member/<user
        // name>/<current millis>.jpg, so user a at millis 12345 gets member/a/12345.jpg.
        Task.callInBackground(() -> {
            String objectKey = "member/" + MemberInfo.getInstance().getUserName() + "/" + System.currentTimeMillis() + ".jpg";
            PutObjectRequest request = new PutObjectRequest("zenmedor", objectKey , filePath);
            oss.putObject(request);
            // The public URL is the image base URL plus the object key, and it becomes newContent
            // for the save.
            return HttpServerURI.PIC_URL + "/" + request.getObjectKey();
        }, this.cancellationToken).onSuccess((Continuation<String, Object>) task -> {
            // This runs on the UI thread only after an upload that succeeded and was not
            // cancelled. The save's own callbacks report its result.
            replaceContent(coursewareId, oldContent, task.getResult());
            return null;
        }, Task.UI_THREAD_EXECUTOR, this.cancellationToken).continueWith((Continuation<Object, Object>) task -> {
            // onSuccess passes errors through, so this catches a failed upload or an exception
            // thrown while starting replaceContent. Cancelled tasks are not faulted, so they
            // report nothing here.
            if (task.isFaulted()) {
                task.getError().printStackTrace();
                mView.message("修改失败");
                mView.modifyResult(false);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, this.cancellationToken);
    }

    /**
     * 替换内容
     * @param coursewareId
     * @param oldContent
     * @param newContent
     */
    public void replaceContent(int coursewareId, String oldContent, String newContent) {
        // The server is told which content string to swap for which, scoped to the current member
        // and courseware.
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("coursewareId", coursewareId);
        httpParams.put("oldContent", oldContent);
        httpParams.put("newContent", newContent);
        OkGo.<DataResponse<Resource>> post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_MEMBER_COURSEWARE)).tag(this)
                .params(httpParams).execute(new JsonCallback<DataResponse<Resource>>() {
            @Override
            public void onSuccess(Response<DataResponse<Resource>> response) {
                DataResponse dataResponse = response.body();
                // 提交保存成功
                if ("success".equals(dataResponse.result)) {
                    // Each callback path calls modifyResult once, and only this one passes true,
                    // so the view gets one outcome per save.
                    mView.modifyResult(true);
                } else {
                    mView.message(dataResponse.message);
                    mView.modifyResult(false);
                }
            }

            @Override
            public void onError(Response<DataResponse<Resource>> response) {
                mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                mView.modifyResult(false);
                super.onError(response);
            }
        });
    }

    @Override
    public void detach() {
        // The null check together with nulling the source means a second detach skips the cancel.
        if (this.cancellationTokenSource != null) {
            this.cancellationTokenSource.cancel();
            this.cancellationTokenSource = null;
            this.cancellationToken = null;
        }
        super.detach();
    }
}
