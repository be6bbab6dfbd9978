/*
 * Drives the screen for a member's own live home: it loads, creates and edits that live home
 * through OkGo posts and uploads a cover image to OSS. Each HTTP callback reads the DataResponse
 * result field and calls the view directly, while the OSS upload callbacks first move onto the UI
 * thread through Bolts. The OSS client is built once in the constructor with a credential provider
 * that fetches temporary tokens from the app server whenever the client asks for them. uploadImage
 * fills in the image's remote URL, and the same ReleaseImage passed to addLiveHome or
 * modifyLiveHome is sent as JSON in the thumb field. detach drops the client and cancels the last
 * upload.
 */
package cn.zenmedor.ipad.modules.school.live.presenter;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import bolts.Task;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.school.live.viewfeatures.SchoolLiveHomeView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.LiveHome;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.oss.OssUploadUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SchoolLiveHomePresenter extends BasePresenter<SchoolLiveHomeView> {
    /**
     * Upload client built in the constructor and set to null in detach.
     */
    protected OSS oss;
    /**
     * Handle of the most recent asyncPutObject call; each uploadImage call overwrites it, and
     * detach cancels only the one it holds.
     */
    protected OSSAsyncTask task;

    public SchoolLiveHomePresenter(@NonNull SchoolLiveHomeView view) {
        super(view);

        // The provider is handed to the client rather than called here, so no token request is
        // made while the presenter is being constructed.
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                // Fetches credentials with a blocking execute() because the method must return the
                // token directly; the log records whether the caller is on the main looper.
                LogUtil.i("OSSCredentialProvider getFederationToken", "Main Looper:" + (Looper.myLooper() == Looper.getMainLooper()));
                try {
                    okhttp3.Response response = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.OSS_STS)).tag(SchoolLiveHomePresenter.this).execute();
                    ResponseBody responseBody = response.body();
                    // A missing body becomes a ClientException, and because it is thrown inside
                    // the try, the catch below wraps it once more.
                    if (responseBody == null) {
                        throw new ClientException("Failed to obtain federation token!");
                    }
                    JSONObject object = new JSONObject(responseBody.string());
                    // getString throws if a key is absent, and that also ends in the catch below
                    // as a ClientException.
                    String accessKeyId = object.getString("accessKeyId");
                    String accessKeySecret = object.getString("accessKeySecret");
                    String securityToken = object.getString("securityToken");
                    String expiration = object.getString("expiration");

                    // All four values must be non-empty; if any one is blank the token is
                    // rejected, just as a missing body is.
                    if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret) || TextUtils.isEmpty(securityToken) || TextUtils.isEmpty(expiration)) {
                        throw new ClientException("Failed to obtain federation token!");
                    }
                    return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                } catch (Exception ex) {
                    // Every failure here, whether I/O, JSON or the checks above, leaves as a
                    // ClientException, the only checked type the signature allows.
                    throw new ClientException(ex);
                }
            }
        };

        // The endpoint is fixed to the Hangzhou region, and uploadImage writes to the "zenmedor"
        // bucket through it.
        oss = OssUploadUtil.newClient(BasicApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", credentialProvider);
    }

    /**
     * Loads the current member's live home and ends in one of three view calls: show the info,
     * report no live home, or report an error.
     */
    public void findLiveHomeByMember() {
        HttpParams params = createHttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse<LiveHome>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_LIVE_HOME_BY_MEMBER_ID))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<LiveHome>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<LiveHome>> response) {
                        DataResponse<LiveHome> dataResponse = response.body();
                        // A non-success result is split by state: "notHave" means the member has
                        // no live home yet, and any other state counts as an error.
                        if (!"success".equals(dataResponse.result)) {
                            if ("notHave".equals(dataResponse.state)) {
                                mView.haveNoLiveHome();
                                return;
                            }
                            mView.getLiveHomeInfoError();
                            return;
                        }
                        // A success whose root is null makes no view call at all.
                        if (dataResponse.root != null) {
                            mView.showLiveHomeInfo(dataResponse.root);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<LiveHome>> response) {
                        // A network or parse failure reports the same error as a non-success
                        // result before the base callback runs.
                        mView.getLiveHomeInfoError();
                        super.onError(response);
                    }
                });
    }

    /**
     * Creates a live home with the given title; thumb is added only when an image is given, as the
     * whole ReleaseImage in JSON, including any fileRemotePath set by uploadImage.
     */
    public void addLiveHome(String title,ReleaseImage ossImage) {
        HttpParams params = createHttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("title", title);
        if (ossImage != null){
            params.put("thumb", JSON.toJSONString(ossImage));
        }
        OkGo.<DataResponse<LiveHome>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ORG_LIVE_HOME))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<LiveHome>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<LiveHome>> response) {
                        DataResponse<LiveHome> dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            // The server's message goes to errorData with false as the second
                            // flag.
                            mView.errorData(dataResponse.message, false);
                        }
                        // Any returned root is passed to the view, so it gets the created live
                        // home's data.
                        if(dataResponse.root != null){
                            mView.showLiveHomeInfo(dataResponse.root);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<LiveHome>> response) {
                        // Transport failures go to the inherited expenseErrorData rather than
                        // errorData.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * Same request and handling as addLiveHome, with the live home id added and a different
     * endpoint; a null ossImage leaves thumb out of the request.
     */
    public void modifyLiveHome(int id, String title, ReleaseImage ossImage) {
        HttpParams params = createHttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("id", id);
        params.put("title", title);
        if (ossImage != null){
            params.put("thumb", JSON.toJSONString(ossImage));
        }
        OkGo.<DataResponse<LiveHome>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_ORG_LIVE_HOME))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<LiveHome>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<LiveHome>> response) {
                        DataResponse<LiveHome> dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, false);
                        }
                        if(dataResponse.root != null){
                            mView.showLiveHomeInfo(dataResponse.root);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<LiveHome>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * Starts the put of the local file at nativePath and returns at once; progress, success and
     * failure reach the view later on the UI thread.
     */
    public void uploadImage(ReleaseImage ossImage) {
        // 异步上传
        String objectKey = new StringBuilder().append("member/").append(MemberInfo.getInstance().getUserName()).append("/").append(System.currentTimeMillis()).append(ossImage.fileName).toString();
        PutObjectRequest objectRequest = new PutObjectRequest("zenmedor", objectKey, ossImage.nativePath);
        // fileRemotePath is set before the upload starts, so it already holds PIC_URL/key while
        // the upload is pending and keeps it whatever the outcome.
        ossImage.fileRemotePath = new StringBuilder().append(HttpServerURI.PIC_URL).append("/").append(objectRequest.getObjectKey()).toString();
        objectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Percent from bytes, truncated toward zero: 512 of 2048 gives 0.25 * 100 = 25.
                int progress = (int) (currentSize * 1.0f / totalSize * 100);
                updateProgress(progress);
            }
        });
        // Stored so that detach can cancel this upload.
        task = oss.asyncPutObject(objectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 请求成功
                Task.call(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        mView.uploadSuccess();
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Client and service failures are not told apart; the view only learns that the
                // upload failed.
                Task.call(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        mView.uploadFailure();
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        });
    }

    /**
     * Queues one UI-thread task for each progress callback the SDK makes, so every value reaches
     * the view in order on the UI thread.
     */
    private void updateProgress(final int progress) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                mView.updateProgress(progress);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Posts only the base params to the use-count endpoint; the count itself is never read, and a
     * success result is what triggers startLive.
     */
    public void findOrgLiveHomeUseCount() {
        HttpParams params = createHttpParams();
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_LIVE_HOME_USE_COUNT))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            // A non-success result shows the server message, and startLive is not
                            // called.
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        mView.startLive();
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    @Override
    public void detach() {
        super.detach();
        oss = null;
        if (task != null) {
            try {
                task.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
