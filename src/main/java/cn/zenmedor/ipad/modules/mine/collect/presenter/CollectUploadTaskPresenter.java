/*
 * Uploads a caller-supplied queue of files to Alibaba Cloud OSS one at a time with resumable
 * uploads, then registers each uploaded file as a collection entry on the app server. Temporary
 * OSS credentials come from the app's STS endpoint whenever the SDK asks for them. The
 * ossAsyncTask field marks the single running upload: startNext starts the first status-1 task
 * only while that field is null, and each finishing path clears it and calls startNext again,
 * which chains the queue. Every status change is pushed to the view through onTaskUpdated.
 */
package cn.zenmedor.ipad.modules.mine.collect.presenter;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.mine.collect.entity.UploadResourceItem;
import cn.zenmedor.ipad.modules.mine.collect.entity.UploadTask;
import cn.zenmedor.ipad.modules.mine.collect.viewfeatures.CollectUploadTaskView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.Formatter;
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
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CollectUploadTaskPresenter extends BasePresenter<CollectUploadTaskView> {
    /**
     * OSS client built in the constructor with the STS credential provider; every upload goes
     * through it.
     */
    protected OSS oss;
    /**
     * The upload currently running, or null when startNext may begin another. Each task also keeps
     * its own handle in UploadTask.ossAsyncTask.
     */
    protected OSSAsyncTask ossAsyncTask;
    /**
     * The caller's list itself, not a copy, so status changes and removals made here are visible
     * to whoever passed it in; null after detach.
     */
    private List<UploadTask> uploadTasks;

    public CollectUploadTaskPresenter(@NonNull CollectUploadTaskView view, List<UploadTask> uploadTasks) {
        super(view);
        this.uploadTasks = uploadTasks;

        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                // The OSS SDK calls this whenever it needs credentials. The request uses
                // execute(), which blocks the calling thread, and the log shows whether that
                // thread is the main one.
                LogUtil.i("OSSCredentialProvider getFederationToken", "Main Looper:" + (Looper.myLooper() == Looper.getMainLooper()));
                try {
                    ResponseBody rb = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.OSS_STS))
                            .tag(CollectUploadTaskPresenter.this).execute().body();
                    if (rb == null) {
                        throw new ClientException("Failed to obtain federation token!");
                    }

                    JSONObject jsonObject = new JSONObject(rb.string());

                    // getString throws if a field is absent, and the catch below turns that into a
                    // ClientException like any other failure.
                    String ak = jsonObject.getString("accessKeyId");
                    String sk = jsonObject.getString("accessKeySecret");
                    String token = jsonObject.getString("securityToken");
                    String expiration = jsonObject.getString("expiration");

                    // All four fields must be non-empty before a token is built.
                    if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk)
                            || TextUtils.isEmpty(token) || TextUtils.isEmpty(expiration)) {
                        throw new ClientException("Failed to obtain federation token!");
                    }

                    return new OSSFederationToken(ak, sk, token, expiration);
                } catch (Exception e) {
                    // Every failure leaves as a ClientException, including the ones thrown above,
                    // which are wrapped again here.
                    throw new ClientException(e);
                }
            }
        };

        oss = OssUploadUtil.newClient(BasicApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", credentialProvider);
    }

    /**
     * Starts the first task in list order whose status is 1, but only when no upload is running
     * and the list is non-empty; with no such task it does nothing.
     */
    public void startNext() {
        if (ossAsyncTask != null) return;
        if (uploadTasks == null || uploadTasks.size() <= 0) return;
        UploadTask uploadTask = null;
        for (UploadTask task : uploadTasks) {
            if (task.status == 1) {
                uploadTask = task;
                break;
            }
        }
        if (uploadTask != null) {
            startTask(uploadTask);
        }
    }

    private void startTask(UploadTask uploadTask) {
        // getExternalFilesDir can return null when external storage is unavailable; the request
        // then gets no record directory and keeps no checkpoint on disk.
        File recordDir = BasicApplication.getContext().getExternalFilesDir("oss_record");
        if (recordDir != null && !recordDir.exists()) {
            recordDir.mkdirs();
        }
        uploadTask.status = 2;
        mView.onTaskUpdated(uploadTask);

        final UploadTask f_uploadTask = uploadTask;
        // A task without a resource item is marked 4 at once and the queue moves on. ossAsyncTask
        // is still null here, so startNext can proceed.
        if (f_uploadTask.resourceItem == null) {
            uploadTask.status = 4;
            mView.onTaskUpdated(uploadTask);
            startNext();
            return;
        }

        String objectKey = "member/" + MemberInfo.getInstance().getUserName() + "/" + uploadTask.resourceItem.getFileName();
        // 创建断点上传请求
        ResumableUploadRequest request = new ResumableUploadRequest("zenmedor", objectKey, uploadTask.resourceItem.path,
                recordDir == null ? null : recordDir.getAbsolutePath());

        // The remote path is fixed before the upload as PIC_URL plus "/" plus the key, and
        // addCollection later sends it to the server.
        uploadTask.resourceItem.fileRemotePath = HttpServerURI.PIC_URL + "/" + request.getObjectKey();
        LogUtil.d("uploadTask", "path:" + uploadTask.resourceItem.fileRemotePath);

        // 设置取消时是否删除断点续传的记录
        // false:不删除 true:删除
        request.setDeleteUploadOnCancelling(false);
        // 设置上传进度回调
        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                LogUtil.d("uploadTask", "progress currentSize:" + currentSize + " totalSize:" + totalSize);
                // Progress that arrives after the task was marked 3 or 5 is ignored, so a late
                // callback cannot set the status back to 2.
                if (f_uploadTask.status == 3 || f_uploadTask.status == 5) {
                    return;
                }
                f_uploadTask.status = 2;
                f_uploadTask.currentSize = currentSize;
                f_uploadTask.totalSize = totalSize;

                long curTime = System.currentTimeMillis();
                long dTime = curTime - f_uploadTask.lastRefreshDate;
                int sign = f_uploadTask.lastRefreshDate < 0 ? -1 : (f_uploadTask.lastRefreshDate == 0 ? 0 : 1);
                // The view is refreshed at most once per 300 ms window; callbacks in between only
                // store the sizes.
                if (dTime > 300) {
                    // Speed is bytes per second since the last refresh: 500,000 new bytes over 500
                    // ms gives 500,000 * 1000 / 500 = 1,000,000.
                    f_uploadTask.speed = (currentSize - f_uploadTask.lastRefreshSize) * 1000 / (dTime == 0 ? 1 : dTime);
                    mView.onTaskUpdated(f_uploadTask);
                    f_uploadTask.lastRefreshSize = currentSize;
                    f_uploadTask.lastRefreshDate = curTime;
                }
            }
        });
        // 异步调用断点续传接口进行上传，并设置完成回调
        f_uploadTask.ossAsyncTask = oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                // 上传成功
                LogUtil.d("uploadTask", "success!");
                // The upload alone does not finish the task; the task and the ossAsyncTask slot
                // stay busy until the server call in addCollection answers.
                addCollection(f_uploadTask);
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                LogUtil.d("uploadTask", "onFailure!");
                // A cancel comes from pauseTask, pauseAll, removeTask or detach, which handle
                // status and the slot themselves, so it is not treated as a failure.
                if (clientExcepion != null && clientExcepion.isCanceledException()) {
                    return;
                }
                // Any other failure marks the task 4, frees the slot and starts the next queued
                // task.
                f_uploadTask.status = 4;
                mView.onTaskUpdated(f_uploadTask);
                ossAsyncTask = null;
                startNext();
            }
        });
        // Also stored on the presenter so startNext sees that an upload is running.
        ossAsyncTask = f_uploadTask.ossAsyncTask;
    }

    /**
     * Records an uploaded file on the server with its remote path, type, name and optional tags.
     * Either outcome ends the task, frees the slot and starts the next one.
     */
    private void addCollection(final UploadTask uploadTask) {
        final UploadResourceItem item = uploadTask.resourceItem;
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("fileRemotePath", item.fileRemotePath);
        params.put("fileType", item.itemType);
        params.put("fileName", item.getFileName());
        if (!TextUtils.isEmpty(item.markIds)) params.put("markIds", item.markIds);
        if (!TextUtils.isEmpty(item.markName)) params.put("markName", item.markName);
        if (item.itemType == 1) {
            int width = item.getImageWidth();
            int height = item.getImageHeight();
            // isLandScape is sent as 1 when width is smaller than height and 0 otherwise, so a
            // 1080 x 1920 image sends 1.
            params.put("isLandScape", width < height ? 1 : 0);
            params.put("imageWidth", width);
            params.put("imageHeight", height);
        } else if (item.itemType == 2) {
            // Item type 2 adds its formatted duration; any type other than 1 or 2 sends neither
            // the image fields nor a duration.
            params.put("duration", Formatter.formatDuration(item.duration, true));
        }
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ATTACHMENT_COLLECTION)).tag(this)
                .params(params).execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                // Reaching onSuccess marks the task 5 whatever the body's result says.
                uploadTask.status = 5;
                mView.onTaskUpdated(uploadTask);
                ossAsyncTask = null;
                startNext();
            }

            @Override
            public void onError(Response<DataResponse> response) {
                // A failed server call marks the task 4 even though the file is already stored in
                // OSS.
                uploadTask.status = 4;
                mView.onTaskUpdated(uploadTask);
                ossAsyncTask = null;
                startNext();
                super.onError(response);
            }
        });
    }

    /**
     * Only tasks with status 1 or 2 are changed; any other task is left as it is.
     */
    public void pauseTask(UploadTask task) {
        if (task == null) return;
        if (task.status == 1 || task.status == 2) {
            task.status = 3;
            mView.onTaskUpdated(task);
            if (task.ossAsyncTask != null) {
                try {
                    // The shared slot is cleared only if it holds this task's handle, so another
                    // running upload stays recorded.
                    if (task.ossAsyncTask == ossAsyncTask) {
                        ossAsyncTask = null;
                    }
                    task.ossAsyncTask.cancel();
                    task.ossAsyncTask = null;
                } catch (Exception e) {
                }
            }
            // The paused task is now 3, so startNext skips it and starts the next status-1 task.
            startNext();
        }
    }

    /**
     * Marks status 1 and 2 tasks as 3 and cancels every task that holds an SDK handle, but never
     * calls startNext, so nothing restarts until a caller does.
     */
    public void pauseAll() {
        if (uploadTasks == null) return;
        for (UploadTask task : uploadTasks) {
            if (task.status == 1 || task.status == 2) {
                task.status = 3;
                mView.onTaskUpdated(task);
            }
            if (task.ossAsyncTask != null) {
                try {
                    task.ossAsyncTask.cancel();
                    task.ossAsyncTask = null;
                } catch (Exception e) {
                }
            }
        }
        // No upload is running after the loop, so the slot is cleared unconditionally.
        ossAsyncTask = null;
    }

    public void removeTask(UploadTask task) {
        if (task == null) return;
        // Removed from the list first so the startNext below cannot pick it again.
        uploadTasks.remove(task);
        if (task.ossAsyncTask != null) {
            try {
                if (task.ossAsyncTask == ossAsyncTask) {
                    ossAsyncTask = null;
                }
                task.ossAsyncTask.cancel();
                task.ossAsyncTask = null;
            } catch (Exception e) {
            }
        }
        startNext();
    }

    @Override
    public void detach() {
        // Cancels every task that holds an SDK handle; the cancel callbacks return early in
        // onFailure.
        if (uploadTasks != null) {
            for (UploadTask task : uploadTasks) {
                if (task.ossAsyncTask != null) {
                    try {
                        task.ossAsyncTask.cancel();
                        task.ossAsyncTask = null;
                    } catch (Exception e) {
                    }
                }
            }
        }
        // With the list gone, later startNext and pauseAll calls return at once, which also stops
        // the chain when addCollection callbacks arrive after detach.
        uploadTasks = null;
        super.detach();
    }
}
