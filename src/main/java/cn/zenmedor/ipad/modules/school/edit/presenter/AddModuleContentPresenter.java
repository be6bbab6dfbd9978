/*
 * Uploads picked images, links and videos for a school module. Files go to OSS object storage
 * under per-user keys, and then one ADD_MODULE_CONTENT post per item carries the uploaded URLs as
 * JSON. The OSS client gets temporary credentials from a provider that fetches an STS token from
 * the server. Each public method runs its work in a Bolts background task and pushes progress to
 * the view on the UI thread; it then hides loading and reports completion or failure there.
 * createReleaseVideo builds a ReleaseVideo whose local path and coverPath are the fields
 * addVideoListContent reads and uploads.
 */
package cn.zenmedor.ipad.modules.school.edit.presenter;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseLink;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseVideo;
import cn.zenmedor.ipad.modules.school.edit.viewfeatures.AddModuleContentView;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.VideoThumbnailLoader;
import cn.zenmedor.ipad.util.VideoUtil;
import cn.zenmedor.ipad.util.oss.OssUploadUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AddModuleContentPresenter extends BasePresenter<AddModuleContentView> {

    /**
     * Every putObject call on this client is a blocking upload, which is why all of them run
     * inside background tasks.
     */
    protected OSS oss;

    /**
     * One token is shared by every task chain here; cancelling its source cancels continuations
     * that have not yet started, so the view gets neither the success nor the failure message.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();

    public AddModuleContentPresenter(@NonNull AddModuleContentView view) {
        super(view);
        // The OSS client calls this when it needs credentials. It makes a blocking post to the STS
        // endpoint and turns four JSON fields into a federation token.
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                // Logs whether the fetch runs on the main thread, since the request below blocks
                // until the response arrives.
                LogUtil.i("OSSCredentialProvider getFederationToken", "Main Looper:" + (Looper.myLooper() == Looper.getMainLooper()));
                try {
                    // Tagged with this presenter, as every request in this class is, so all of
                    // them share one tag.
                    ResponseBody responseBody = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.OSS_STS)).tag(AddModuleContentPresenter.this).execute().body();
                    if (responseBody != null) {
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        String ak = jsonObject.getString("accessKeyId");
                        String sk = jsonObject.getString("accessKeySecret");
                        String token = jsonObject.getString("securityToken");
                        String expiration = jsonObject.getString("expiration");

                        // All four fields must be non-empty. A missing key already makes getString
                        // throw, and the catch below wraps that too.
                        if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk) || TextUtils.isEmpty(token) || TextUtils.isEmpty(expiration)) {
                            throw new ClientException("Failed to obtain federation token!");
                        }
                        return new OSSFederationToken(ak, sk, token, expiration);
                    } else {
                        // A null body is treated the same as empty fields.
                        throw new ClientException("Failed to obtain federation token!");
                    }
                } catch (Exception e) {
                    // Every failure, including the ClientExceptions thrown above and JSON errors,
                    // leaves as a ClientException, the only checked type this method may throw.
                    throw new ClientException(e);
                }
            }
        };

        // Region endpoint of the bucket that the uploads below write to.
        oss = OssUploadUtil.newClient(BasicApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", credentialProvider);
    }

    /**
     * Queries the picked URI on a background thread and reads only the first row. The resulting
     * ReleaseVideo, or null when there is no cursor or no row, goes to showVideoContent on the UI
     * thread.
     */
    public void createReleaseVideo(final Intent data) {
        Task.callInBackground(new Callable<ReleaseVideo>() {
            @Override
            public ReleaseVideo call() throws Exception {
                ReleaseVideo releaseVideo = null;
                Uri uri = data.getData();
                ContentResolver cr = BasicApplication.getContext().getContentResolver();
                Cursor cursor = cr.query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    releaseVideo = new ReleaseVideo();
                    releaseVideo.nativePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    // fileRemotePath holds the local path for now; addVideoListContent uploads
                    // from it and then overwrites it with the remote URL.
                    releaseVideo.fileRemotePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    releaseVideo.duration = VideoUtil.formatVideoDuration(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                    releaseVideo.fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    if (releaseVideo.fileRemotePath.lastIndexOf(".") != -1) {
                        // E.g. /sdcard/DCIM/a.mp4 gives fileExt mp4, since the substring starts
                        // just after the last dot.
                        releaseVideo.fileExt = releaseVideo.fileRemotePath.substring(releaseVideo.fileRemotePath.lastIndexOf(".") + 1, releaseVideo.fileRemotePath.length());
                    } else {
                        releaseVideo.fileExt = null;
                    }
                    // With TITLE a and extension mp4, fileName becomes a.mp4.
                    releaseVideo.fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)) + "." + releaseVideo.fileExt;
                    //获取缩略图
                    Bitmap bitmap = VideoThumbnailLoader.getVideoThumbnail(releaseVideo.fileRemotePath);
                    // The cover is saved as a PNG named after the video, e.g. a.mp4 becomes a.png;
                    // addVideoListContent later reads the cover from coverPath.
                    releaseVideo.coverPath = FileUtil.saveBitmapCommon(bitmap, releaseVideo.fileName.replace(releaseVideo.fileExt, "png"));
                }
                return releaseVideo;
            }
        }, cancellationToken).onSuccess(new Continuation<ReleaseVideo, Void>() {
            @Override
            public Void then(Task<ReleaseVideo> task) throws Exception {
                // Runs only if the background step did not fault, and it may pass null to the
                // view.
                mView.showVideoContent(task.getResult());
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                if (task.isFaulted()) {
                    // Errors from the query or from showVideoContent only reach the log; the view
                    // is not told.
                    task.getError().printStackTrace();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);

    }

    /**
     * Lets background loops update progress. The view call is queued onto the UI thread, and this
     * method returns without waiting for it.
     */
    private void showLoadingView(final boolean show, final String hint) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                mView.showLoadingView(show, hint);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);

    }


    /**
     * Sends the request synchronously on the calling thread. A non-2xx status becomes an
     * IOException such as "HTTP 500", which faults the enclosing background task and stops its
     * loop.
     */
    private static void executePost(PostRequest postRequest) throws Exception {
        Response response = postRequest.execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
        } finally {
            // Closing in finally releases the response on both the success path and the failure
            // path.
            ResponseBody body = response.body();
            if (body != null) {
                body.close();
            }
        }
    }

    /**
     * Uploads each image and then posts it as its own content item, with the optional title. Items
     * are handled strictly one after another, so a failure stops the rest while earlier items stay
     * posted.
     */
    public void addImageListContent(final List<ReleaseImage> releaseImageList, final int moduleId, final String title) {
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (int i = 0, size = releaseImageList.size(); i < size; i++) {
                    ReleaseImage releaseImage = releaseImageList.get(i);

                    // For the second of three images, this shows 正在上传2/3.
                    showLoadingView(true, String.format("%s%s%s%s", "正在上传", i + 1, "/", releaseImageList.size()));
                    // The millisecond prefix keeps two uploads of the same file name from sharing
                    // a key, giving keys of the form member/<user>/<millis>photo.jpg.
                    String imageObjectName = "member/" + MemberInfo.getInstance().getUserName() + "/" + System.currentTimeMillis() + releaseImage.fileName;
                    PutObjectRequest imagePutObjectRequest = new PutObjectRequest("zenmedor", imageObjectName, releaseImage.fileRemotePath);
                    oss.putObject(imagePutObjectRequest);
                    // Overwrites the caller's ReleaseImage with the public URL, so the JSON sent
                    // as thumb carries the remote address instead of the local path.
                    releaseImage.fileRemotePath = HttpServerURI.PIC_URL + "/" + imagePutObjectRequest.getObjectKey();
                    //提交服务器
                    HttpParams params = new HttpParams();
                    params.put("memberId", MemberInfo.getInstance().getId());
                    params.put("moduleId", moduleId);
                    // An empty or null title is left out of the request rather than sent blank.
                    if (!TextUtils.isEmpty(title)) {
                        params.put("title", title);
                    }
                    params.put("thumb", com.alibaba.fastjson.JSONObject.toJSONString(releaseImage));
                    PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_MODULE_CONTENT)).tag(AddModuleContentPresenter.this).params(params);
                    executePost(postRequest);
                }
                return null;
            }
        }, cancellationToken).onSuccess(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                // Reached only when every item was uploaded and posted. An empty list posts
                // nothing yet still reports completion.
                mView.showLoadingView(false, null);
                mView.uploadComplete();
                mView.errorData("上传完成", false);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                // A fault in the background task skips the success step and arrives here; the view
                // gets the same teardown with a failure message.
                if (task.isFaulted()) {
                    task.getError().printStackTrace();
                    mView.showLoadingView(false, null);
                    mView.uploadComplete();
                    mView.errorData("上传失败", false);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    /**
     * Uploads one cover, the first entry of releaseImageList, and then posts every link with that
     * same cover as its thumb.
     */
    public void addLinkListContent(final List<ReleaseImage> releaseImageList, final List<ReleaseLink> releaseLinkList, final int moduleId, final String title) {
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                showLoadingView(true, "正在上传封面");
                // An empty image list throws here before anything is uploaded, and the chain ends
                // in the failure message.
                ReleaseImage coverImage = releaseImageList.get(0);
                String coverObjectName = "member/" + MemberInfo.getInstance().getUserName() + "/" + System.currentTimeMillis() + coverImage.fileName;
                PutObjectRequest coverPutObjectRequest = new PutObjectRequest("zenmedor", coverObjectName, coverImage.fileRemotePath);
                oss.putObject(coverPutObjectRequest);
                // Rewritten once before the loop, so every post below sees the remote URL.
                coverImage.fileRemotePath = HttpServerURI.PIC_URL + "/" + coverPutObjectRequest.getObjectKey();
                for (int i = 0, size = releaseLinkList.size(); i < size; i++) {
                    showLoadingView(true, String.format("%s%s%s%s", "正在上传", i + 1, "/", releaseLinkList.size()));
                    ReleaseLink releaseLink = releaseLinkList.get(i);
                    //提交服务器
                    HttpParams params = new HttpParams();
                    params.put("memberId", MemberInfo.getInstance().getId());
                    params.put("moduleId", moduleId);
                    params.put("url", releaseLink.url);
                    if (!TextUtils.isEmpty(title)) {
                        params.put("title", title);
                    }
                    // Every link post carries the identical cover JSON, so all links created by
                    // one call share one thumbnail.
                    params.put("thumb", com.alibaba.fastjson.JSONObject.toJSONString(coverImage));
                    PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_MODULE_CONTENT)).tag(AddModuleContentPresenter.this).params(params);
                    executePost(postRequest);
                }
                return null;
            }
        }, cancellationToken).onSuccess(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                mView.showLoadingView(false, null);
                mView.uploadComplete();
                mView.errorData("上传完成", false);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                if (task.isFaulted()) {
                    task.getError().printStackTrace();
                    mView.showLoadingView(false, null);
                    mView.uploadComplete();
                    mView.errorData("上传失败", false);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    /**
     * For each video, uploads its cover and then its file, and posts both as JSON in one content
     * item. Progress and failure handling match the image method.
     */
    public void addVideoListContent(final List<ReleaseVideo> releaseVideoList, final int moduleId, final String title) {
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                for (int i = 0, size = releaseVideoList.size(); i < size; i++) {
                    showLoadingView(true, String.format("%s%s%s%s", "正在上传", i + 1, "/", releaseVideoList.size()));
                    ReleaseVideo releaseVideo = releaseVideoList.get(i);

                    //视频封面提交服务器
                    ReleaseImage coverImage = new ReleaseImage();
                    BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                    // Reads only the cover's dimensions without allocating its pixels; if the file
                    // cannot be decoded, outWidth and outHeight are set to -1.
                    boundsOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(releaseVideo.coverPath, boundsOptions);
                    coverImage.fileRemotePath = releaseVideo.coverPath;
                    coverImage.imageWidth = boundsOptions.outWidth;
                    coverImage.imageHeight = boundsOptions.outHeight;
                    if (releaseVideo.coverPath.lastIndexOf(".") != -1) {
                        // E.g. a coverPath ending in a.png gives fileExt png.
                        coverImage.fileExt = releaseVideo.coverPath.substring(releaseVideo.coverPath.lastIndexOf(".") + 1, releaseVideo.coverPath.length());
                    } else {
                        coverImage.fileExt = null;
                    }
                    coverImage.fileName = new File(releaseVideo.coverPath).getName();
                    coverImage.fileSize = new File(releaseVideo.coverPath).length();
                    // isLandscape is 0 only when the cover is wider than tall: 1280x720 gives 0,
                    // while 720x1280 and square covers give 1.
                    coverImage.isLandscape = (coverImage.imageWidth > coverImage.imageHeight) ? 0 : 1;

                    // The cover key and the video key each take their own timestamp under the same
                    // per-user prefix as the image uploads.
                    String coverObjectName = "member/" + MemberInfo.getInstance().getUserName() + "/" + System.currentTimeMillis() + coverImage.fileName;
                    PutObjectRequest coverPutObjectRequest = new PutObjectRequest("zenmedor", coverObjectName, coverImage.fileRemotePath);
                    oss.putObject(coverPutObjectRequest);
                    // The URL replaces the local path before coverImage is serialized as thumb.
                    coverImage.fileRemotePath = HttpServerURI.PIC_URL + "/" + coverPutObjectRequest.getObjectKey();

                    //视频文件提交服务器
                    String videoObjectName = "member/" + MemberInfo.getInstance().getUserName() + "/" + System.currentTimeMillis() + releaseVideo.fileName;
                    PutObjectRequest videoPutObjectRequest = new PutObjectRequest("zenmedor", videoObjectName, releaseVideo.fileRemotePath);
                    oss.putObject(videoPutObjectRequest);
                    // The video must be uploaded before this line so that the file JSON below
                    // carries the remote URL.
                    releaseVideo.fileRemotePath = HttpServerURI.PIC_URL + "/" + videoPutObjectRequest.getObjectKey();

                    //提交服务器
                    HttpParams params = new HttpParams();
                    params.put("memberId", MemberInfo.getInstance().getId());
                    params.put("moduleId", moduleId);
                    if (!TextUtils.isEmpty(title)) {
                        params.put("title", title);
                    }
                    params.put("thumb", com.alibaba.fastjson.JSONObject.toJSONString(coverImage));
                    // file carries the whole ReleaseVideo, including its duration and size fields,
                    // alongside the cover sent as thumb.
                    params.put("file", com.alibaba.fastjson.JSONObject.toJSONString(releaseVideo));
                    PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_MODULE_CONTENT)).tag(AddModuleContentPresenter.this).params(params);
                    executePost(postRequest);
                }
                return null;
            }
        }, cancellationToken).onSuccess(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                mView.showLoadingView(false, null);
                mView.uploadComplete();
                mView.errorData("上传完成", false);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                // Videos posted before the failing one remain on the server; only the rest of the
                // loop is skipped.
                if (task.isFaulted()) {
                    task.getError().printStackTrace();
                    mView.showLoadingView(false, null);
                    mView.uploadComplete();
                    mView.errorData("上传失败", false);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }
}
