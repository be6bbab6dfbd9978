/*
 * Picks a video from a gallery result and builds a ReleaseVideo from its MediaStore row, including
 * a PNG thumbnail saved as its cover. It then uploads the video and the cover to OSS one after the
 * other, and publishVideo posts the video and image records to the server. The constructor gives
 * the OSS client a credential provider that fetches temporary STS keys with a blocking POST.
 * upLoadFile must start with state 0: its success callback starts the state 1 cover upload, and
 * the cover's success sends the cover URL to the view. UI work runs under one shared cancellation
 * token, which detach cancels together with the latest transfer.
 */
package cn.zenmedor.ipad.modules.mine.presenter;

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
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseVideo;
import cn.zenmedor.ipad.modules.mine.viewfeatures.PersonalPublishVideoView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.VideoThumbnailLoader;
import cn.zenmedor.ipad.util.VideoUtil;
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
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 个人中心 个人视频上传
 */

public class PersonalPublishVideoPresenter extends BasePresenter<PersonalPublishVideoView> {
  /**
   * Shared by every UI-thread task posted here, so that cancelling it in detach cancels tasks that
   * have not run yet instead of letting them call a detached view.
   */
  private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
  private CancellationToken cancellationToken = cancellationTokenSource.getToken();
  protected OSS oss;
  /**
   * Holds only the most recent transfer, video or cover, so that detach can cancel whichever one
   * is in flight.
   */
  private OSSAsyncTask<PutObjectResult> task;

  public PersonalPublishVideoPresenter(@NonNull PersonalPublishVideoView view) {
    super(view);
    // The OSS SDK calls this provider when it needs credentials. It blocks on a network call, so
    // it cannot run on the Android main thread; the log line records which thread it ran on.
    OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
      @Override
      public OSSFederationToken getFederationToken() throws ClientException {
        LogUtil.i("OSSCredentialProvider getFederationToken", "Main Looper:" + (Looper.myLooper() == Looper.getMainLooper()));
        //设置同步拉取鉴权数据
        try {
          PostRequest post = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.OSS_STS));
          post.tag(PersonalPublishVideoPresenter.this);
          okhttp3.Response response = post.execute();
          ResponseBody body = response.body();
          if (body == null) {
            throw new ClientException("Failed to obtain federation token!");
          }
          // getString throws if any of the four keys is missing, and the catch below wraps that.
          // The empty check covers keys that are present but have empty values.
          JSONObject data = new JSONObject(body.string());
          String ak = data.getString("accessKeyId");
          String sk = data.getString("accessKeySecret");
          String token = data.getString("securityToken");
          String expiration = data.getString("expiration");
          if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk) || TextUtils.isEmpty(token) || TextUtils.isEmpty(expiration)) {
            throw new ClientException("Failed to obtain federation token!");
          } else {
            return new OSSFederationToken(ak, sk, token, expiration);
          }
        } catch (Exception e) {
          // Every failure in the block, including the ClientExceptions thrown above, reaches the
          // SDK as a ClientException, which fails the token fetch.
          throw new ClientException(e);
        }
      }
    };
    oss = OssUploadUtil.newClient(BasicApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", credentialProvider);
  }

  /**
   * Queries the picked URI's MediaStore row on a background thread and hands the result to the
   * view on the UI thread. If the query gives no cursor or no first row, the view receives null.
   */
  public void createReleaseVideo(final Intent data) {
    Task.callInBackground(new Callable<ReleaseVideo>() {
      @Override
      public ReleaseVideo call() throws Exception {
        Uri selectedVideo = data.getData();
        Cursor cursor = BasicApplication.getContext().getContentResolver().query(selectedVideo, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
          ReleaseVideo releaseVideo = new ReleaseVideo();
          // At this point fileRemotePath holds the local file path from the DATA column;
          // upLoadFile later overwrites it with the public URL.
          releaseVideo.fileRemotePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
          releaseVideo.duration = VideoUtil.formatVideoDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
          releaseVideo.fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
          // The extension is the text after the last dot, e.g. /sdcard/DCIM/clip.mp4 gives mp4.
          // With no dot it stays null, and the concatenation below then yields a name ending in
          // ".null".
          if (releaseVideo.fileRemotePath.lastIndexOf(".") != -1) {
            releaseVideo.fileExt = releaseVideo.fileRemotePath.substring(releaseVideo.fileRemotePath.lastIndexOf(".") + 1, releaseVideo.fileRemotePath.length());
          } else {
            releaseVideo.fileExt = null;
          }
          releaseVideo.fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)) + "." + releaseVideo.fileExt;
          // Names the cover by swapping the extension text for png, e.g. title clip with ext mp4
          // gives clip.mp4, and the cover is saved as clip.png.
          releaseVideo.coverPath = FileUtil.saveBitmapCommon(VideoThumbnailLoader.getVideoThumbnail(releaseVideo.fileRemotePath), releaseVideo.fileName.replace(releaseVideo.fileExt, "png"));
          return releaseVideo;
        }
        return null;
      }
    }, cancellationToken).onSuccess(new Continuation<ReleaseVideo, Void>() {
      @Override
      public Void then(Task<ReleaseVideo> task) throws Exception {
        mView.showVideoContent(task.getResult());
        return null;
      }
    }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(new Continuation<Void, Void>() {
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
   * state 0 uploads the video file and state 1 uploads the cover; any other value returns without
   * starting an upload.
   */
  public void upLoadFile(final ReleaseVideo releaseEntity, final int state) {
    showLoadingView(true, "视频上传中...");
    PutObjectRequest putObjectRequest = null;
    if (state == 0) {
      // The key has the form member/<user>/<millis>/<fileName>; the millisecond stamp keeps
      // repeated uploads of the same file name apart.
      releaseEntity.videoObjectKey = "member/" + MemberInfo.getInstance().getUserName() + "/" + System.currentTimeMillis() + "/" + releaseEntity.fileName;
      putObjectRequest = new PutObjectRequest("zenmedor", releaseEntity.videoObjectKey, releaseEntity.fileRemotePath);
      // The request has already captured the local path, so this swap does not affect the
      // transfer. From here on the entity carries the public URL built from PIC_URL and the key.
      releaseEntity.fileRemotePath = HttpServerURI.PIC_URL + "/" + putObjectRequest.getObjectKey();
    } else if (state == 1) {
      // The key takes a fresh timestamp and replaces the last extension with .png, e.g.
      // member/u/<millis>/clip.mp4 becomes member/u/<millis>/clip.png.
      String coverKey = "member/" + MemberInfo.getInstance().getUserName() + "/" + System.currentTimeMillis() + "/" + releaseEntity.fileName;
      coverKey = coverKey.substring(0, coverKey.lastIndexOf(".")) + ".png";
      putObjectRequest = new PutObjectRequest("zenmedor", coverKey, releaseEntity.coverPath);
    }
    if (putObjectRequest == null) {
      return;
    }
    putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
      @Override
      public void onProgress(PutObjectRequest objectRequest, long currentSize, long totalSize) {
        // Gives a whole percent, e.g. 512 of 2048 bytes gives 25. The video and cover transfers
        // both report through this same view method.
        mView.showVideoCoverLoading((int) (currentSize * 1f / totalSize * 100));
      }
    });
    // Reads the field once, so that a detach that nulls it cannot slip in between the check and
    // the call. Once detach has run, no new transfer starts.
    OSS client = oss;
    if (client == null) {
      return;
    }
    // Chains the two steps: a successful video upload starts the cover upload, and a successful
    // cover upload reports the cover URL.
    task = client.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

      @Override
      public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        if (state == 0) {
          upLoadFile(releaseEntity, 1);
        }
        if (state == 1) {
          allUploadComplete(HttpServerURI.PIC_URL + "/" + request.getObjectKey());
        }
      }

      @Override
      public void onFailure(PutObjectRequest request, ClientException arg1, ServiceException arg2) {
        // Marks the entity as failed; no cover upload or completion follows.
        releaseEntity.setUploadState(-1);
        uploadFailure();
      }
    });
  }

  /**
   * Posts the error to the UI thread. The call is skipped if detach has already cancelled the
   * token.
   */
  private void uploadFailure() {
    Task.call(new Callable<Void>() {
      @Override
      public Void call() {
        mView.uploadError();
        return null;
      }
    }, Task.UI_THREAD_EXECUTOR, cancellationToken);
  }

  /**
   * The url is the cover's public URL, not the video's; the video URL stays in the entity's
   * fileRemotePath.
   */
  private void allUploadComplete(final String url) {
    Task.call(new Callable<Void>() {
      @Override
      public Void call() {
        mView.allUploadComplete(url);
        return null;
      }
    }, Task.UI_THREAD_EXECUTOR, cancellationToken);
  }

  /**
   * Sends the video and cover entities as fastjson strings in form fields, along with the
   * logged-in member id; the server's result field decides success.
   */
  public void publishVideo(ReleaseVideo videoEntity, ReleaseImage imageEntity) {
    String videoJson = JSON.toJSONString(videoEntity);
    String thumb = JSON.toJSONString(imageEntity);
    HttpParams params = new HttpParams();
    params.put("memberId", MemberInfo.getInstance().getId());
    params.put("file", videoJson);
    params.put("thumb", thumb);
    PostRequest request = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_PERSONRE_SOURCE)).params(params);
    request.tag(this).execute(new JsonCallback<DataResponse>() {

      @Override
      public void onSuccess(Response<DataResponse> response) {
        DataResponse dataResponse = response.body();
        // Any result other than success is reported to the view as an error. upDateFinish is then
        // called in either case.
        if (!"success".equals(dataResponse.result)) {
          mView.errorData(dataResponse.message, false);
          mView.uploadError();
        }
        mView.upDateFinish(true, dataResponse.message);
      }

      @Override
      public void onError(Response<DataResponse> response) {
        // Covers network and parse failures, which never reach onSuccess.
        mView.uploadError();
        super.onError(response);
      }
    });
  }

  /**
   * Routed through the UI executor because upLoadFile, which calls this, is re-entered from the
   * OSS success callback when the cover upload is chained.
   */
  private void showLoadingView(final boolean show, final String msg) {
    Task.call(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        mView.showLoading(show, msg);
        return null;
      }
    }, Task.UI_THREAD_EXECUTOR, cancellationToken);
  }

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
