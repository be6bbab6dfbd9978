/*
 * Drives a publishing screen: it loads class lists and an org setting, reads a picked video's
 * metadata, uploads attached media to object storage, and then posts a dynamic or a notice whose
 * file list carries the uploaded paths. Uploads form a chain. uploadFileList stores the list, and
 * uploadNext picks the next entry that is not a link. Then uploadFile, or the image compression
 * path, starts one put, and that put's success callback calls uploadNext again. View calls from
 * storage and background callbacks are posted through Task.call on the UI executor under one
 * cancellation token, which detach cancels along with the storage client and the last put.
 */
package cn.zenmedor.ipad.modules.common.release.presenter;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.common.entity.DynamicEnableEntity;
import cn.zenmedor.ipad.modules.common.release.entity.NoticeTarget;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseEntity;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseFile;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseLink;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseVideo;
import cn.zenmedor.ipad.modules.common.release.viewfeatures.ReleaseView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.VideoThumbnailLoader;
import cn.zenmedor.ipad.util.VideoUtil;
import cn.zenmedor.ipad.util.oss.OssUploadUtil;

import com.alibaba.fastjson.JSONArray;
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
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ReleasePresenter extends BasePresenter<ReleaseView> {
    /**
     * Storage client built in the constructor; detach sets it to null so later upload steps return
     * before starting a put.
     */
    protected OSS oss;
    /**
     * Handle of the most recently started put, the only one detach can cancel; a chain starts each
     * put from the previous one's success, so within a chain this is the one still running, if
     * any.
     */
    protected OSSAsyncTask task;
    /**
     * List walked by uploadNext; the positions passed to the view's updateItem and to the progress
     * callbacks index into it.
     */
    private List<ReleaseEntity> uploadEntityList;
    /**
     * Source of the token that every UI and background task here is scheduled with; cancelling it
     * in detach makes tasks not yet run finish as cancelled instead of touching the view.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();

    public ReleasePresenter(@NonNull ReleaseView view) {
        super(view);
        // Called by the storage SDK when it needs temporary credentials: it makes a blocking POST
        // to the STS endpoint and builds a token from four string fields of the JSON reply.
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                // execute() below blocks the calling thread, so this log records whether the SDK
                // asked for a token on the main looper.
                LogUtil.i("OSSCredentialProvider getFederationToken", "Main Looper:" + (Looper.myLooper() == Looper.getMainLooper()));
                try {
                    // Tagged with the presenter like the other requests here, so it can be
                    // cancelled by tag together with them.
                    okhttp3.Response execute = OkGo.<ResponseBody>post(NetworkUrlSwitcher.getUrl(HttpServerURI.OSS_STS)).tag(ReleasePresenter.this).execute();
                    ResponseBody body = execute.body();
                    if (null == body) {
                        throw new ClientException("Failed to obtain federation token!");
                    }
                    // getString throws when a key is missing, and the catch below turns that into
                    // a ClientException; a present but empty value is caught by the check that
                    // follows.
                    JSONObject jsonObject = new JSONObject(body.string());
                    String accessKeyId = jsonObject.getString("accessKeyId");
                    String accessKeySecret = jsonObject.getString("accessKeySecret");
                    String securityToken = jsonObject.getString("securityToken");
                    String expiration = jsonObject.getString("expiration");
                    if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret) || TextUtils.isEmpty(securityToken) || TextUtils.isEmpty(expiration)) {
                        throw new ClientException("Failed to obtain federation token!");
                    }

                    return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                } catch (Exception e) {
                    throw new ClientException(e);
                }
            }
        };
        // Every put in this class goes to the bucket "zenmedor" on this endpoint.
        oss = OssUploadUtil.newClient(BasicApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", credentialProvider);
    }

    /**
     * Posts the member id. On a "success" result with a non-null root it hands the classes to the
     * view. Any other result shows the server message, and a null root shows nothing.
     */
    public void getClassListData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        PostRequest request = OkGo.<DataResponse<List<OrgClasses>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASS_LIST_BY_TEACHER)).params(httpParams).tag(this);
        request.execute(new JsonCallback<DataResponse<List<OrgClasses>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<OrgClasses>>> response) {
                DataResponse dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message, false);
                    return;
                }
                if (dataResponse.root != null) {
                    mView.showClassList((List<OrgClasses>) dataResponse.root);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<OrgClasses>>> response) {
                expenseErrorData();
                super.onError(response);
            }
        });
    }



    /**
     * Resolves the video chosen in data on a background thread, then shows it on the UI thread;
     * the view receives null when the query gives no cursor or no row. Example: path
     * /sdcard/v/clip.mp4 with title clip gives fileExt mp4, fileName clip.mp4 and a saved cover
     * named clip.png.
     */
    public void createReleaseVideo(final Intent data) {
        Task.callInBackground(new Callable<ReleaseVideo>() {
            @Override
            public ReleaseVideo call() throws Exception {
                ReleaseVideo releaseVideo = null;
                Uri uri = data.getData();
                // Queries the picked content Uri with every column; only the first row is read.
                Cursor cursor = BasicApplication.getContext().getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        releaseVideo = new ReleaseVideo();
                        releaseVideo.nativePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                        // Duration and size are optional: if either column is missing or
                        // unreadable the exception is swallowed and the fields keep their
                        // defaults.
                        try {
                            releaseVideo.duration = VideoUtil.formatVideoDuration(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)));
                            releaseVideo.fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE));
                        } catch (Exception e) {

                        }
                        // The extension is everything after the last dot; a path with no dot gives
                        // null, which then appears as the text null in fileName.
                        if (releaseVideo.nativePath.lastIndexOf(".") != -1) {
                            releaseVideo.fileExt = releaseVideo.nativePath.substring(releaseVideo.nativePath.lastIndexOf(".") + 1, releaseVideo.nativePath.length());
                        } else {
                            releaseVideo.fileExt = null;
                        }
                        releaseVideo.fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.TITLE)) + "." + releaseVideo.fileExt;
                        // Takes a thumbnail frame from the local file and saves it as the cover,
                        // named after fileName with its extension text replaced by png.
                        releaseVideo.coverPath = FileUtil.saveBitmapCommon(VideoThumbnailLoader.getVideoThumbnail(releaseVideo.nativePath), releaseVideo.fileName.replace(releaseVideo.fileExt, ("png")));
                    }
                }
                return releaseVideo;
            }
        }, cancellationToken).onSuccess(new Continuation<ReleaseVideo, Void>() {
            // Runs on the UI thread only if the background step succeeded and the token is not
            // cancelled.
            @Override
            public Void then(Task<ReleaseVideo> task) throws Exception {
                mView.showVideoContent(task.getResult());
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(new Continuation<Void, Void>() {
            // Reached after a fault in either earlier step, where the stack trace is printed; a
            // fault is never passed to the view.
            @Override
            public Void then(Task<Void> task) throws Exception {
                if (task.isFaulted()) {
                    task.getError().printStackTrace();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    /**
     * Entry point of the upload chain. Starting at -1 makes uploadNext begin at index 0, and a
     * null or empty list goes straight to the completion callback.
     */
    public void uploadFileList(List<ReleaseEntity> uploadEntityList) {
        this.uploadEntityList = uploadEntityList;
        if (uploadEntityList != null && uploadEntityList.size() > 0) {
            uploadNext(-1);
        } else {
            allUploadComplete();
        }
    }

    /**
     * Finds the first entry after upLoadIndex that is not a link, starts its upload and stops; the
     * chain continues only when that upload's success callback calls back here. Example: with
     * [link, image, link], uploadNext(-1) skips index 0 and uploads index 1; after it succeeds,
     * uploadNext(1) finds only a link and reports completion.
     */
    private void uploadNext(int upLoadIndex) {
        boolean hasMoreFile = false;
        for (int i = upLoadIndex + 1; i < uploadEntityList.size(); i++) {
            ReleaseEntity releaseEntity = uploadEntityList.get(i);
            if (releaseEntity instanceof ReleaseLink) {
                continue;//链接类型直接跳过
            }
            hasMoreFile = true;
            final int position = i;
            uploadFile(position, releaseEntity);
            break;
        }
        if (!hasMoreFile) {
            allUploadComplete();
        }
    }

    /**
     * Notifies the view on the UI thread; skipped if the token has been cancelled.
     */
    private void allUploadComplete() {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                mView.allUploadComplete();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    /**
     * Images go through compression first, while videos and files build a put here. A video is
     * uploaded in two passes at the same position: uploadOrder 0 puts the video file and
     * uploadOrder 1 puts its cover.
     */
    private void uploadFile(final int position, final ReleaseEntity releaseEntity) {
        if (releaseEntity instanceof ReleaseImage) {
            compressImageWithLuBan((ReleaseImage) releaseEntity, position);
        } else {
            //视频可能有封面需要上传,或者普通文件直接上传
            PutObjectRequest putObjectRequest = null;
            if (releaseEntity instanceof ReleaseVideo) {
                final ReleaseVideo releaseVideo = (ReleaseVideo) releaseEntity;
                if (releaseVideo.uploadOrder == 0) {
                    releaseVideo.videoObjectKey = "member/" + MemberInfo.getInstance().getUserName() + "/" + System.currentTimeMillis() + releaseVideo.fileName;
                    putObjectRequest = new PutObjectRequest("zenmedor", releaseVideo.videoObjectKey, releaseVideo.nativePath);
                    // The remote path is recorded before the put completes; it is what later goes
                    // into the published file list.
                    releaseVideo.fileRemotePath =  HttpServerURI.PIC_URL+ "/" +putObjectRequest.getObjectKey();
                } else if (releaseVideo.uploadOrder == 1) {
                    // The cover key is the video key with its extension swapped for .png, so
                    // member/u1/1000clip.mp4 becomes member/u1/1000clip.png; it relies on the
                    // first pass having set videoObjectKey.
                    String videoCoverObjectKey = releaseVideo.videoObjectKey.substring(0, releaseVideo.videoObjectKey.lastIndexOf(".")) + ".png";
                    putObjectRequest = new PutObjectRequest("zenmedor", videoCoverObjectKey, releaseVideo.coverPath);
                }
            } else if (releaseEntity instanceof ReleaseFile) {
                ReleaseFile releaseFile = (ReleaseFile) releaseEntity;
                String fileObjectKey = "member/" + MemberInfo.getInstance().getUserName() + "/" + System.currentTimeMillis() + releaseFile.fileName;
                putObjectRequest = new PutObjectRequest("zenmedor", fileObjectKey, releaseFile.nativePath);
                releaseFile.fileRemotePath =  HttpServerURI.PIC_URL+ "/" +putObjectRequest.getObjectKey();
            }
            // State 1 is set before the put starts; success later sets 2 and failure -1.
            releaseEntity.setUploadState(1);
            if (putObjectRequest == null) {
                return;
            }
            putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Percentage from the bytes sent so far, e.g. 512 of 2048 gives 0.25 times
                    // 100, or 25.
                    int progress = (int) ((currentSize * 1.0f / totalSize * 1.0f) * 100);
                    releaseEntity.setProgress(progress);
                    LogUtil.e("onProgress", "position:" + position + ",progress:" + progress);
                    // updateItem posts the row refresh to the UI thread under the cancellation
                    // token.
                    updateItem(position);
                }
            });

            // With the client set to null by detach, the chain stops here without starting a put.
            OSS client = oss;
            if (client == null) {
                return;
            }
            // Only the latest put is kept in task, which is what detach cancels.
            task = client.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // After the cover pass the video is done and the chain moves past it. After
                    // the video pass, uploadOrder becomes 1 and uploadNext(position - 1) selects
                    // this same position again to put the cover.
                    if (releaseEntity instanceof ReleaseVideo) {
                        ReleaseVideo releaseVideo = (ReleaseVideo) releaseEntity;
                        if (releaseVideo.uploadOrder == 1) {
                            releaseEntity.setUploadState(2);
                            uploadNext(position);
                        } else {
                            releaseVideo.uploadOrder = 1;
                            uploadNext(position - 1);
                        }
                    } else {
                        releaseEntity.setUploadState(2);
                        uploadNext(position);
                    }

                    // Runs after uploadNext has already started the next put, refreshing the row
                    // that just finished.
                    updateItem(position);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // A failure marks the entry and reports to the view, but does not call
                    // uploadNext, so the remaining entries are not uploaded.
                    releaseEntity.setUploadState(-1);
                    uploadFailure();
                    LogUtil.e("uploadFile", "onFailure");
                }
            });
        }

    }

    /**
     * Compression runs asynchronously after launch(), and whichever listener method fires hands a
     * file to uploadCompressImageWithOss, so the chain advances from there. On a compression error
     * the original image is uploaded instead, so the chain goes on.
     */
    private void compressImageWithLuBan(final ReleaseImage releaseImage, final int position) {
        // Logs the source size in bytes, to compare with the size logged in
        // uploadCompressImageWithOss.
        LogUtil.i("Compress Image start", "index:" + position + ",original size:" + new File(releaseImage.nativePath).length());
        Luban.with(BasicApplication.getContext())
                .load(releaseImage.nativePath)//传人要压缩的图片
                .ignoreBy(100)//不压缩小于100k的图片
                .setTargetDir(BasicApplication.getContext().getExternalCacheDir().getAbsolutePath() + "/")//设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));//gif不压缩
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadCompressImageWithOss(releaseImage, position, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadCompressImageWithOss(releaseImage, position, new File(releaseImage.nativePath));
                        LogUtil.i("Compress Image Error", "index:" + position + ",message:" + e.getMessage());
                    }
                }).launch();
    }

    /**
     * Uploads the given file, compressed or original, under a key built from the image's fileName
     * rather than the compressed file's name, and records fileRemotePath before the put finishes.
     * Success marks state 2 and continues the chain; failure marks -1 and stops it.
     */
    private void uploadCompressImageWithOss(final ReleaseImage releaseImage, final int position, File file) {
        // file.length() is 0 for a path that does not exist.
        LogUtil.i("Compress Image Success", "index:" + position + ",thumb size:" + file.length());
        String imgObjectKey = "member/" + MemberInfo.getInstance().getUserName() + "/" + System.currentTimeMillis() + releaseImage.fileName;
        final PutObjectRequest put = new PutObjectRequest("zenmedor", imgObjectKey, file.getAbsolutePath());
        releaseImage.fileRemotePath =  HttpServerURI.PIC_URL+ "/" +put.getObjectKey();
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                int progress = (int) ((currentSize * 1.0f / totalSize * 1.0f) * 100);
                releaseImage.setProgress(progress);
                LogUtil.e("onProgress", "position:" + position + ",progress:" + progress);
                updateItem(position);
            }
        });
        releaseImage.setUploadState(1);
        // Same detach guard as in uploadFile: with the client gone no put starts and the chain
        // ends.
        OSS client = oss;
        if (client == null) {
            return;
        }
        task = client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                releaseImage.setUploadState(2);
                // The next put is started before this row is refreshed.
                uploadNext(position);
                updateItem(position);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                releaseImage.setUploadState(-1);
                uploadFailure();
                LogUtil.e("uploadFile", "onFailure");
            }
        });
    }

    /**
     * Reports a failed upload to the view on the UI thread unless the token is cancelled.
     */
    private void uploadFailure() {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                mView.uploadError();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    /**
     * Posts a refresh of one row to the UI thread; progress callbacks call it repeatedly during an
     * upload.
     */
    private void updateItem(final int position) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                mView.updateItem(position);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    /**
     * Publishes a dynamic. Images, then the video, then files are serialized together with
     * fastjson into fileList, each carrying the fileRemotePath set during upload; links are not
     * part of this request. Empty text and an empty array are left out of the params rather than
     * sent empty.
     */
    public void releasedDynamic(List<ReleaseImage> uploadImages, ReleaseVideo uploadVideo, List<ReleaseFile> releaseFileList, String content) {
        JSONArray jsonArray = new JSONArray();
        if (uploadImages != null && uploadImages.size()>0) {
            jsonArray.addAll(uploadImages);
        }
        if (uploadVideo != null) {
            jsonArray.add(uploadVideo);
        }
        if (releaseFileList != null && releaseFileList.size()>0) {
            jsonArray.addAll(releaseFileList);
        }
        // Posted through the UI executor under the cancellation token; both callbacks below hide
        // it again.
        showLoadingView(true, "正在发布...");
        HttpParams params = createHttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        if (!TextUtils.isEmpty(content)) {
            params.put("desc", content);
        }
        if (jsonArray.size()>0) {
            params.put("fileList", jsonArray.toJSONString());
        }
        PostRequest request = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_DYNAMIC)).params(params).tag(this);
        request.execute(new JsonCallback<DataResponse>() {

            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                // Loading is hidden before the result is checked, so it goes away both on success
                // and on a rejected result, which reports releaseComplete(false).
                mView.showLoadingView(false, null);
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message, false);
                    mView.releaseComplete(false);
                    return;
                }
                mView.releaseComplete(true);
            }

            @Override
            public void onError(Response<DataResponse> response) {
                // A transport or parse error also ends with releaseComplete(false), after the
                // shared error handling.
                expenseErrorData();
                mView.releaseComplete(false);
                mView.showLoadingView(false, null);
                super.onError(response);
            }
        });
    }

    /**
     * Publishes a notice with the same fileList as releasedDynamic, plus links sent separately as
     * webPageList, a fixed title, and an audience built from targetList.
     */
    public void releaseNotice(List<ReleaseImage> uploadImages, ReleaseVideo uploadVideo, List<ReleaseLink> releaseLinkList, List<ReleaseFile> releaseFileList, String content, List<NoticeTarget> targetList) {

        JSONArray jsonArray = new JSONArray();
        if (uploadImages != null && uploadImages.size()>0) {
            jsonArray.addAll(uploadImages);
        }
        if (uploadVideo != null) {
            jsonArray.add(uploadVideo);
        }
        if (releaseFileList != null && releaseFileList.size()>0) {
            jsonArray.addAll(releaseFileList);
        }
        showLoadingView(true, "正在发布...");
        HttpParams params = createHttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        // targetList must not be null. With one target, type 2 means a class and sends classIds;
        // any other type sends root instead.
        if (targetList.size() == 1) {

            NoticeTarget noticeTarget =targetList.get(0);
            if (noticeTarget.type == 2) {//班级
                params.put("type", noticeTarget.type);
                params.put("classIds", String.valueOf(noticeTarget.classId));
            } else {
                params.put("type", noticeTarget.type);
                params.put("root", noticeTarget.root);
            }
        } else {
            // Several targets are always sent as classes: type 2, with classIds joined by commas,
            // so class ids 5, 8 and 13 give 5,8,13. An empty list also lands here and sends an
            // empty classIds.
            params.put("type", 2);
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < targetList.size(); i++) {
                NoticeTarget noticeTarget =targetList.get(i);
                if (i == 0) {
                    stringBuilder.append(noticeTarget.classId);
                } else {
                    stringBuilder.append("," + noticeTarget.classId);
                }
            }
            params.put("classIds", stringBuilder.toString());
        }
        // The title is a fixed string; the user's text goes into content only when non-empty.
        params.put("title", "通知");
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        if (jsonArray.size()>0) {
            params.put("fileList", jsonArray.toJSONString());
        }
        if (releaseLinkList != null && releaseLinkList.size()>0) {
            JSONArray webJsonArray = new JSONArray();
            webJsonArray.addAll(releaseLinkList);
            params.put("webPageList", webJsonArray.toJSONString());
        }
        PostRequest request = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_ORG_NOTICE)).params(params).tag(this);
        request.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                mView.showLoadingView(false, null);
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message, false);
                    mView.releaseComplete(false);
                    return;
                }
                mView.releaseComplete(true);
            }
            @Override
            public void onError(Response<DataResponse> response) {
                expenseErrorData();
                mView.releaseComplete(false);
                mView.showLoadingView(false, null);
                super.onError(response);
            }
        });
    }
    /**
     * Posts the member and organization ids to the org config lookup and passes the result to
     * showDynamicEnable. A non-success result shows the server message, and a null root shows
     * nothing.
     */
    public void enablePublishDynimic(){

        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        PostRequest request = OkGo.<DataResponse<DynamicEnableEntity>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_CONFIG_LIST)).params(httpParams).tag(this);
        request.execute(new JsonCallback<DataResponse<DynamicEnableEntity>>() {
            @Override
            public void onSuccess(Response<DataResponse<DynamicEnableEntity>> response) {
                DataResponse dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message, false);
                    return;
                }
                if (dataResponse.root != null) {
                    mView.showDynamicEnable((DynamicEnableEntity) dataResponse.root);
                }
            }

            @Override
            public void onError(Response<DataResponse<DynamicEnableEntity>> response) {
                expenseErrorData();
                super.onError(response);
            }
        });
    }

    /**
     * Posts a loading state change to the UI thread; dropped once the token is cancelled.
     */
    private void showLoadingView(final boolean show, final String showLoadingMessage) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                mView.showLoadingView(show, showLoadingMessage);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }
    /**
     * Order matters here. Nulling oss first makes any upload step reached later return before a
     * put, cancelling the token drops queued view updates, and cancelling task stops the put in
     * progress. An exception from cancel is printed so that super.detach still runs.
     */
    @Override
    public void detach() {
        oss = null;
        cancellationTokenSource.cancel();
        if (task != null) {
            try {
                task.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.detach();
    }
}
