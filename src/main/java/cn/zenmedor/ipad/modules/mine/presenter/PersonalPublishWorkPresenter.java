/*
 * Uploads a list of ReleaseImage entries to OSS one at a time, compressing each with Luban first;
 * releaseWorks then posts the uploaded list to the server. uploadFileList stores the list and
 * calls uploadNext(-1). Each successful upload calls uploadNext with its own index, which either
 * starts the next entry or reports completion once it passes the end. Progress and upload state
 * are written into each entity, and the view refreshes that row on the UI thread. A failed upload
 * ends the chain with an error, and detach nulls the client, cancels queued UI tasks and cancels
 * the latest transfer.
 */
package cn.zenmedor.ipad.modules.mine.presenter;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseEntity;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.mine.viewfeatures.PersonalPublishView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.LogUtil;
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

/**
 * 个人发布 --- 发布作品
 */

public class PersonalPublishWorkPresenter extends BasePresenter<PersonalPublishView> {
  private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
  private CancellationToken cancellationToken = cancellationTokenSource.getToken();
  /**
   * Set by uploadFileList and indexed by uploadNext from callback threads, so the list must not
   * change while the chain is running.
   */
  private List<ReleaseImage> uploadEntityList;
  protected OSS oss;
  /**
   * Only the latest transfer is kept, which is the one detach cancels.
   */
  protected OSSAsyncTask task;

  public PersonalPublishWorkPresenter(@NonNull PersonalPublishView view) {
    super(view);
    // Fetches temporary STS keys with a blocking POST when the SDK asks for credentials, so it
    // must not run on the Android main thread.
    OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
      @Override
      public OSSFederationToken getFederationToken() throws ClientException {
        LogUtil.i("OSSCredentialProvider getFederationToken", "Main Looper:" + (Looper.myLooper() == Looper.getMainLooper()));
        //设置同步拉取鉴权数据
        try {
          PostRequest post = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.OSS_STS));
          post.tag(PersonalPublishWorkPresenter.this);
          okhttp3.Response response = post.execute();
          ResponseBody body = response.body();
          if (body == null) {
            throw new ClientException("Failed to obtain federation token!");
          }
          // A missing key makes getString throw, which the catch wraps; the empty check catches
          // keys that are present but empty.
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
          throw new ClientException(e);
        }
      }
    };
    oss = OssUploadUtil.newClient(BasicApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", credentialProvider);
  }

  /**
   * Calls the view directly, so it must be called on the UI thread. A null or empty list goes
   * straight to completion without any upload.
   */
  public void uploadFileList(final List<ReleaseImage> uploadEntityList) {
    mView.showLoading(true, "上传中...");
    this.uploadEntityList = uploadEntityList;
    if (uploadEntityList != null && uploadEntityList.size() > 0) {
      uploadNext(-1);
    } else {
      allUploadComplete();
    }
  }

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
   * Takes the index that just finished, or -1 to start. For a list of 3, uploadNext(-1) uploads
   * entry 0, while uploadNext(2) finds that 3 is not below 3 and reports completion.
   */
  private void uploadNext(int index) {
    int next = index + 1;
    boolean hasNext = false;
    if (next < uploadEntityList.size()) {
      hasNext = true;
      ReleaseEntity entity = uploadEntityList.get(next);
      uploadFile(next, entity);
    }
    if (!hasNext) {
      allUploadComplete();
    }
  }

  /**
   * Every entry goes through image compression; the cast requires the entity to be a ReleaseImage.
   */
  private void uploadFile(int index, ReleaseEntity entity) {
    // 当前上传的是图片 压缩后再上传
    compressImageWithLuBan((ReleaseImage) entity, index);
  }


  /**
   * Luban compresses asynchronously into the external cache directory. Files of 100 KB or less and
   * empty or .gif paths are excluded from compression by ignoreBy and the filter.
   */
  private void compressImageWithLuBan(final ReleaseImage releaseImage, final int index) {
    LogUtil.i("Compress Image start", "index:" + index + ",original size:" + new File(releaseImage.nativePath).length());
    Luban.with(BasicApplication.getContext())
        .load(releaseImage.nativePath)
        .ignoreBy(100)
        .setTargetDir(BasicApplication.getContext().getExternalCacheDir().getAbsolutePath() + "/")
        .filter(new CompressionPredicate() {
          @Override
          public boolean apply(String path) {
            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
          }
        })
        .setCompressListener(new OnCompressListener() {
          @Override
          public void onStart() {
            // TODO 压缩开始前调用，可以在方法内启动 loading UI
          }

          @Override
          public void onSuccess(File file) {
            // 得到压缩后的文件，上传oss
            uploadCompressImageWithOss(releaseImage, index, file);
          }

          // If compression fails, the original file is uploaded so that the chain still moves on.
          @Override
          public void onError(Throwable e) {
            // 当压缩过程出现问题时调用 上传原图
            uploadCompressImageWithOss(releaseImage, index, new File(releaseImage.nativePath));
            LogUtil.i("Compress Image Error", "index:" + index + ",message:" + e.getMessage());
          }
        }).launch();    //启动压缩
  }

  //使用oss加载到云文件
  private void uploadCompressImageWithOss(@NonNull final ReleaseImage releaseImage, final int index, final File file) {
    LogUtil.i("Compress Image Success", "index:" + index + ",thumb size:" + file.length());
    // No slash separates the timestamp from the file name, e.g. member/<user>/<millis>photo.jpg.
    // The original fileName is used even when the uploaded file is the compressed copy.
    String objectKey = "member/" + MemberInfo.getInstance().getUserName() + "/" + System.currentTimeMillis() + releaseImage.fileName;
    PutObjectRequest putObjectRequest = new PutObjectRequest("zenmedor", objectKey, file.getAbsolutePath());
    // The URL is stored before the transfer, so releaseWorks sends this key's URL for the entry.
    releaseImage.fileRemotePath = HttpServerURI.PIC_URL + "/" + putObjectRequest.getObjectKey();
    putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
      @Override
      public void onProgress(PutObjectRequest objectRequest, long currentSize, long totalSize) {
        // A whole percent, e.g. 300 of 1200 bytes gives 25; it is stored on the entity before the
        // row is refreshed.
        int progress = (int) (currentSize * 1f / totalSize * 100);
        releaseImage.setProgress(progress);
        LogUtil.e("onProgress", "position:" + index + ",progress:" + progress);
        updateItem(index);
      }
    });
    // A local copy, so a concurrent detach cannot null the client between the check and the call;
    // after detach no upload starts and the chain stops.
    OSS client = oss;
    if (client == null) {
      return;
    }
    // The state is set to 1 as the transfer starts, to 2 on success and to -1 on failure.
    releaseImage.setUploadState(1);
    task = client.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

      @Override
      public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        releaseImage.setUploadState(2);
        // The next upload starts before this row is refreshed, so uploads run strictly one after
        // another.
        uploadNext(index);
        updateItem(index);
      }

      @Override
      public void onFailure(PutObjectRequest request, ClientException arg1, ServiceException arg2) {
        // uploadNext is not called here, so entries after a failed one are never uploaded.
        releaseImage.setUploadState(-1);
        uploadFailure();
        LogUtil.e("uploadFile", "onFailure");
      }
    });
  }


  /**
   * Progress and completion callbacks arrive off the UI thread, so row refreshes are posted to it
   * and dropped once detach cancels the token.
   */
  private void updateItem(final int index) {
    Task.call(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        mView.updateItem(index);
        return null;
      }
    }, Task.UI_THREAD_EXECUTOR, cancellationToken);
  }


  /**
   * Serializes the whole list with fastjson into one files field, including each entry's remote
   * URL set during upload.
   */
  public void releaseWorks(List<ReleaseImage> entitys) {
    JSONArray jsonArray = new JSONArray();
    jsonArray.addAll(entitys);

    HttpParams params = new HttpParams();
    params.put("memberId", MemberInfo.getInstance().getId());
    params.put("files", jsonArray.toString());
    PostRequest request = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_PERSON_RESOURCE_PICTURES)).params(params);
    request.tag(this).execute(new JsonCallback<DataResponse>() {

      @Override
      public void onSuccess(Response<DataResponse> response) {
        DataResponse dataResponse = response.body();
        // Any result other than success is reported to the view as an error, and upDateFinish is
        // then called in either case.
        if (!"success".equals(dataResponse.result)) {
          mView.errorData(dataResponse.message, false);
          mView.uploadError();
        }
        mView.upDateFinish(true, dataResponse.message);
      }

      @Override
      public void onError(Response<DataResponse> response) {
        mView.uploadError();
        super.onError(response);
      }
    });
  }

  /**
   * Posted to the UI thread because it is called from the OSS failure callback.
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


  @Override
  public void detach() {
    // Nulls the client so that pending compress callbacks cannot start new uploads, then cancels
    // queued UI tasks and the latest transfer.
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
