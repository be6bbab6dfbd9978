/*
 * Uploads a list of local images one at a time to object storage using resumable uploads, and
 * hands each finished file to the view to be sent as an image message. The constructor builds an
 * OSS client whose credential provider fetches temporary credentials from the app server.
 * uploadImages stores the list, and startNext walks it by index, with each successful upload
 * triggering the next. The latest task is kept so cancelSend and detach can cancel it. The
 * detached flag stops the chain from starting more uploads.
 */
package cn.zenmedor.ipad.modules.im.presenter;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.im.viewfeatures.ImageMessageUploadView;
import cn.zenmedor.ipad.modules.mine.collect.entity.UploadResourceItem;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.oss.OssUploadUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ImageMessageUploadPresenter extends BasePresenter<ImageMessageUploadView> {
    /**
     * Created in the constructor; detach clears it only if an upload task was started.
     */
    private OSS oss;
    /**
     * Holds only the most recently started upload, since each upload call overwrites it.
     */
    private OSSAsyncTask ossAsyncTask;
    /**
     * The paths being walked. cancelSend sets this to null, which turns any later startNext into a
     * no-op.
     */
    private List<String> images;
    private boolean detached;

    public ImageMessageUploadPresenter(@NonNull ImageMessageUploadView view) {
        super(view);
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                // Logs whether the credentials are being fetched on the main thread, because the
                // request below is a blocking execute().
                LogUtil.i("OSSCredentialProvider getFederationToken", "Main Looper:" + (Looper.myLooper() == Looper.getMainLooper()));
                try {
                    okhttp3.Response response = ((PostRequest) OkGo.<ResponseBody>post(NetworkUrlSwitcher.getUrl(HttpServerURI.OSS_STS)).tag(ImageMessageUploadPresenter.this)).execute();
                    ResponseBody responseBody = response.body();
                    if (responseBody == null)
                        throw new ClientException("Failed to obtain federation token!");
                    // org.json getString throws when a key is missing. That exception, like any
                    // other in this block, is rethrown wrapped in a ClientException.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String accessKeyId = jsonObject.getString("accessKeyId");
                    String accessKeySecret = jsonObject.getString("accessKeySecret");
                    String securityToken = jsonObject.getString("securityToken");
                    String expiration = jsonObject.getString("expiration");
                    // Empty values are rejected as well. The ClientException thrown here is caught
                    // by the catch below and wrapped again.
                    if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret) ||
                            TextUtils.isEmpty(securityToken) || TextUtils.isEmpty(expiration))
                        throw new ClientException("Failed to obtain federation token!");
                    return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                } catch (Exception e) {
                    throw new ClientException(e);
                }
            }
        };
        oss = OssUploadUtil.newClient(BasicApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", credentialProvider);
    }

    public void uploadImages(List<String> images) {
        this.images = images;
        // Passing -1 makes startNext begin at index 0.
        startNext(-1);
    }

    private void startNext(int position) {
        if (detached)
            return;
        // position is the index just finished. With three images, startNext(-1) uploads index 0
        // with complete false, and its success calls startNext(0) for index 1. Index 2 then goes
        // with complete true because 2 equals size minus 1, and no further upload starts. A null
        // or empty list does nothing.
        if (images != null && images.size() > 0) {
            if (position + 1 >= images.size())
                return;
            upload(images.get(position + 1), position + 1, position + 1 == (images.size() - 1));
        }
    }

    private void upload(String path, final int position, final boolean complete) {
        //建立本地文件夹
        File recordDir = BasicApplication.getContext().getExternalFilesDir("oss_record");
        // getExternalFilesDir can return null when external storage is unavailable; the request
        // then gets a null record path.
        if (recordDir != null && !recordDir.exists()) {
            recordDir.mkdirs();
        }
        final UploadResourceItem resourceItem = new UploadResourceItem();
        resourceItem.itemType = 1;
        resourceItem.path = path;
        String objectKey = "member/" + MemberInfo.getInstance().getUserName() + "/" + resourceItem.getFileName();
        // 1、bucketName
        // 2、objectKey
        // 3、localPath
        // 4、recordPath记录文件存放路径，断点上传时用
        final ResumableUploadRequest request = new ResumableUploadRequest("sample-bucket",
                objectKey,
                resourceItem.path,
                recordDir == null ? null : recordDir.getAbsolutePath());
        resourceItem.fileRemotePath = HttpServerURI.PIC_URL + "/" + request.getObjectKey();
        LogUtil.d("uploadTask", "path:" + resourceItem.fileRemotePath);
        // 设置是否删除记录文件
        request.setDeleteUploadOnCancelling(false);
        // 设置上传过程回调
        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                LogUtil.d("uploadTask", "progress currentSize:" + currentSize + " totalSize:" + totalSize);
                // position tells the view which image in the list this progress belongs to.
                mView.onProgress(currentSize, totalSize, position);
            }
        });
        // Starts one asynchronous upload and replaces the stored task reference with it.
        ossAsyncTask = oss.asyncResumableUpload(request,
                new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                    @Override
                    public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                        // The item, now carrying fileRemotePath, goes to the view before the next
                        // upload starts. complete marks the last image in the list.
                        mView.sendImageMessage(resourceItem, complete);
                        if (!complete && !detached) {
                            startNext(position);
                        }
                    }

                    @Override
                    public void onFailure(ResumableUploadRequest request, ClientException clientExcepion,
                                          ServiceException serviceException) {
                        // 请求异常。
                        if (serviceException != null) {
                            LogUtil.d("uploadTask", "onFailure!Message:" + serviceException.getMessage() + ",code:" + serviceException.getErrorCode());
                        }
                        // A cancellation ends the chain and is reported to the view. Any other
                        // failure also ends the chain and is reported to the view.
                        if (clientExcepion != null && clientExcepion.isCanceledException()) {
                            mView.uploadImageFailed(clientExcepion);
                        } else {
                            // When there is no client exception, the service exception is wrapped
                            // so the view always receives a ClientException.
                            mView.uploadImageFailed(clientExcepion != null ? clientExcepion : new ClientException(serviceException));
                        }
                    }
                });
    }

    /**
     * Cancels the current upload and drops the list, so a success that arrives afterwards cannot
     * start another upload; exceptions from cancel are ignored.
     */
    public void cancelSend() {
        if (ossAsyncTask != null) {
            try {
                ossAsyncTask.cancel();
            } catch (Exception e) {
            }
        }
        images = null;
    }

    @Override
    public void detach() {
        // Set first, so startNext and the success callback stop advancing the chain even if a
        // callback still arrives.
        detached = true;
        if (ossAsyncTask != null) {
            try {
                ossAsyncTask.cancel();
            } catch (Exception e) {
            }
            // The client is cleared only inside this branch, that is, only when an upload has been
            // started.
            oss = null;
        }
        super.detach();
    }
}
