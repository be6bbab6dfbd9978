/*
 * Turns a remote image into an uploaded attachment for the browser screen. downloadImage saves the
 * picture to a local file, and createOssImage uploads it with the Alibaba OSS SDK in the
 * background and reads its pixel size. The result goes back to the view through showOssImageResult
 * on the UI thread. Upload credentials are temporary tokens fetched from the server whenever the
 * SDK asks for them, and detach cancels the shared token so pending continuations no longer reach
 * the view.
 */
package cn.zenmedor.ipad.im.ui.activity.browse;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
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
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.oss.OssUploadUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class BrowseImageListPresenter extends BasePresenter<BrowseImageListView> {
    /**
     * One token source is shared by every upload task; cancelling it in detach skips the
     * continuations that have not yet run.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();

    protected OSS oss;

    public BrowseImageListPresenter(@NonNull BrowseImageListView mView) {
        super(mView);

        // The SDK calls this provider when it needs credentials. It makes a blocking POST, so it
        // must run off the main thread, which the log line records.
        OSSFederationCredentialProvider credentialProvider
                = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                LogUtil.i("OSSCredentialProvider getFederationToken", "Main Looper:"+ (Looper.myLooper() == Looper.getMainLooper()));
                try {
                    Response response = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.OSS_STS))
                            .tag(BrowseImageListPresenter.this)
                            .execute();
                    ResponseBody body = response.body();
                    if(body == null) {
                        throw new ClientException("Failed to obtain federation token!");
                    }
                    JSONObject jsonObject = new JSONObject(body.string());
                    String tempAk = jsonObject.getString("accessKeyId");
                    String tempSk = jsonObject.getString("accessKeySecret");
                    String token = jsonObject.getString("securityToken");
                    String expiration = jsonObject.getString("expiration");
                    // All four values must be non-empty. A missing key already throws from
                    // getString and is wrapped below.
                    if (!TextUtils.isEmpty(tempAk)
                            && !TextUtils.isEmpty(tempSk)
                            && !TextUtils.isEmpty(token)
                            && !TextUtils.isEmpty(expiration)) {
                        return new OSSFederationToken(tempAk, tempSk, token, expiration);
                    } else {
                        throw new ClientException("Failed to obtain federation token!");
                    }
                } catch (Exception e) {
                    throw new ClientException(e);
                }
            }
        };
        // One client is built per presenter with this provider; detach drops it.
        oss = OssUploadUtil.newClient(BasicApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", credentialProvider);
    }

    /**
     * Saves to the documents folder on external storage when it is mounted, otherwise to internal
     * files. If the external folder is null, it returns without downloading or calling the view.
     */
    public void downloadImage(String imageUrl) {
        String filePath = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File externalFilesDir = BasicApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            if (externalFilesDir != null)
                filePath = externalFilesDir.getAbsolutePath() + "/cover_temp";
        } else {
            filePath = BasicApplication.getContext().getFilesDir().getAbsolutePath() + "/cover_temp";
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        OkGo.<File>get(imageUrl)
                .tag(this)
                .execute(new FileCallback(filePath, System.currentTimeMillis() + ".jpg") {

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        createOssImage(file);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mView.showOssImageResult(false, null);
                    }

                });

    }

    public void createOssImage(final File file) {
        Task.callInBackground(new Callable<Attachment>() {
            @Override
            public Attachment call() throws Exception {
                // The object key puts the file under the current user's folder and keeps the local
                // name, for example member/<user>/<millis>.jpg.
                String newFileName = "member/" + MemberInfo.getInstance().getUserName() + "/" + file.getName();
                PutObjectRequest putObjectRequest = new PutObjectRequest("zenmedor", newFileName, file.getAbsolutePath());

                // putObject blocks until the upload finishes and throws on failure, which faults
                // the task.
                oss.putObject(putObjectRequest);

                // Decoding only the bounds reads width and height without loading the pixels.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                Attachment attachment = new Attachment();
                // The remote path joins the picture host prefix with the object key.
                attachment.setFileRemotePath(HttpServerURI.PIC_URL + "/" + putObjectRequest.getObjectKey());
                attachment.setImageWidth(options.outWidth);
                attachment.setImageHeight(options.outHeight);
                attachment.setFileSize(file.length());
                attachment.setFileExt("jpg");
                attachment.setFileType(1);
                return attachment;
            }
        }, cancellationToken).onSuccess(new Continuation<Attachment, Void>() {
            @Override
            public Void then(Task<Attachment> task) throws Exception {
                mView.showOssImageResult(true, task.getResult());
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                if (task.isFaulted()) {
                    task.getError().printStackTrace();
                    mView.showOssImageResult(false, null);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    @Override
    public void detach() {
        // Clears the client and cancels the token before the base detach runs.
        oss = null;
        cancellationTokenSource.cancel();
        super.detach();
    }
}
