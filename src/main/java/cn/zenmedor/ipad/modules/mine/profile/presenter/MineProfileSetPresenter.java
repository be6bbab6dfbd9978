/*
 * Uploads avatar and cover images to object storage and sends profile edits (names, description,
 * mobile binding) to the member-info endpoints, reporting each outcome to the view. The
 * constructor builds a storage client whose credential provider fetches short-lived tokens from
 * the server on demand. The two upload methods run the upload and the follow-up update as a Bolts
 * background task, then hop to the UI thread for success or failure; the other methods use
 * asynchronous OkGo callbacks. One cancellation token is shared by all Bolts work, and detach
 * cancels it so later continuations do not reach the view.
 */
package cn.zenmedor.ipad.modules.mine.profile.presenter;

import android.content.Context;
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
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.mine.entity.MobileBean;
import cn.zenmedor.ipad.modules.mine.profile.viewfeatures.MineProfileSetView;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.oss.OssUploadUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 编辑个人信息:表单设置
 */
public class MineProfileSetPresenter extends BasePresenter<MineProfileSetView> {
    //ctx
    private Context context;

    /**
     * Storage client built in the constructor and used by both upload methods; detach sets it to
     * null.
     */
    protected OSS oss;

    /**
     * Source and token of the cancellation shared by every background task and UI hop in this
     * presenter; cancelling the source in detach stops them.
     */
    private CancellationTokenSource cancellationTokenSource;
    private CancellationToken cancellationToken;

    public MineProfileSetPresenter(Context context, @NonNull MineProfileSetView view) {
        super(view);
        this.context = context;
        this.cancellationTokenSource = new CancellationTokenSource();
        this.cancellationToken = cancellationTokenSource.getToken();

        // The storage client calls this when it needs credentials, and it blocks while a
        // synchronous request returns, so it belongs on a worker thread; the log line records
        // which thread it actually ran on.
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                //记录是否在主线程中同步获取token
                LogUtil.i("OSSCredentialProvider getFederationToken", "Main Looper:" + (Looper.myLooper() == Looper.getMainLooper()));
                try {
                    // Synchronous call: execute() returns the response directly, and the request
                    // is tagged like the others.
                    ResponseBody body = OkGo.<ResponseBody>post(NetworkUrlSwitcher.getUrl(HttpServerURI.OSS_STS))
                            .tag(MineProfileSetPresenter.this)
                            .execute()
                            .body();

                    if (body == null) {
                        throw new ClientException("Failed to obtain federation token!");
                    }

                    // org.json getString throws when a key is missing, and the catch below wraps
                    // that exception into a ClientException.
                    JSONObject jsonObject = new JSONObject(body.string());
                    String ak = jsonObject.getString("accessKeyId");
                    String sk = jsonObject.getString("accessKeySecret");
                    String token = jsonObject.getString("securityToken");
                    String expiration = jsonObject.getString("expiration");

                    // Keys that are present but empty are rejected as well; all four values are
                    // needed to build the token.
                    if (TextUtils.isEmpty(ak) ||
                            TextUtils.isEmpty(sk) ||
                            TextUtils.isEmpty(token) ||
                            TextUtils.isEmpty(expiration)) {
                        throw new ClientException("Failed to obtain federation token!");
                    }
                    return new OSSFederationToken(ak, sk, token, expiration);

                } catch (Exception e) {
                    // Every failure, including the ClientExceptions thrown above, leaves as a
                    // ClientException wrapping the cause.
                    throw new ClientException(e);
                }
            }
        };
        // Fixed regional endpoint; the client gets its credentials only through the provider
        // above.
        oss = OssUploadUtil.newClient(BasicApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", credentialProvider);
    }

    /**
     * 首先进行上传
     */
    public void getUploadHeadPic(final String filePath) {
        //首先上传头像捕捉异常
        Task.callInBackground(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // showLoadingView hops to the UI thread itself, so calling it from this background
                // callable is allowed.
                showLoadingView(true, "上传中...");
                // Timestamped key under the member's folder, e.g. user amy at 1700000000000 ms
                // gives member/amy/1700000000000.jpg, so repeat uploads do not reuse a key.
                String objectName = "member/" + MemberInfo.getInstance().getUserName() + "/" + System.currentTimeMillis() + ".jpg";
                PutObjectRequest putObjectRequest = new PutObjectRequest("zenmedor", objectName, filePath);
                // Blocking upload; an exception here faults the task and skips the profile update.
                oss.putObject(putObjectRequest);
                // Public URL built from the picture base URL and the key, e.g.
                // PIC_URL/member/amy/1700000000000.jpg; this is what the profile stores and what
                // the view receives.
                String imgUrl = HttpServerURI.PIC_URL + "/" + putObjectRequest.getObjectKey();

                HttpParams params = new HttpParams();
                params.put("id", MemberInfo.getInstance().getId());
                params.put("headPic", imgUrl);

                // An error status or a result other than success faults the task.
                checkUpdated(OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_MEMBER_BASE_INFO))
                        .tag(MineProfileSetPresenter.this)
                        .params(params)
                        .execute());
                // The URL becomes the task result that the onSuccess step passes to the view.
                return imgUrl;
            }
        }, cancellationToken)
                .onSuccess(new Continuation<String, Void>() {
                    // Runs only when the upload and the update both succeeded; a fault skips
                    // straight to the continueWith step, with the error carried along.
                    @Override
                    public Void then(Task<String> task) throws Exception {
                        upLoadView(true, task.getResult());
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR, cancellationToken)
                .continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        // continueWith runs whether the chain succeeded or failed, so failure
                        // handling for both steps lives here: the error is printed and the loading
                        // view hidden with a failure message.
                        if (task.isFaulted()) {
                            task.getError().printStackTrace();
                            showLoadingView(false, "失败");
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    /**
     * 首先进行上传
     */
    public void getUploadCoverBg(final String filePath, final ReleaseImage releaseImage) {
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                showLoadingView(true, "上传中...");
                // Unlike the avatar, the key uses the image's own fileName, e.g.
                // member/amy/cover.jpg, so uploading a file with the same name gives the same key.
                String objectName = "member/" + MemberInfo.getInstance().getUserName() + "/" + releaseImage.fileName;
                PutObjectRequest putObjectRequest = new PutObjectRequest("zenmedor", objectName, filePath);
                oss.putObject(putObjectRequest);
                // The remote URL is written into the caller's ReleaseImage before it is
                // serialized, so the caller's object also carries it afterwards.
                releaseImage.fileRemotePath = HttpServerURI.PIC_URL + "/" + putObjectRequest.getObjectKey();

                // The whole ReleaseImage, remote path included, is sent as JSON in the background
                // field.
                String backgroundJSON = JSON.toJSONString(releaseImage);

                HttpParams params = new HttpParams();
                params.put("id", MemberInfo.getInstance().getId());
                //上传封面信息
                params.put("background", backgroundJSON);
                checkUpdated(OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_MEMBER_BASE_INFO))
                        .tag(MineProfileSetPresenter.this)
                        .params(params)
                        .execute());
                return null;
            }
        }, cancellationToken)
                .onSuccess(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        upLoadView(true, "putObjectRequest.getObjectKey()");
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR, cancellationToken)
                .continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        // Same failure handling as the avatar chain: any fault from the upload or
                        // the update ends here.
                        if (task.isFaulted()) {
                            task.getError().printStackTrace();
                            showLoadingView(false, "失败");
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    /**
     * Throws unless the profile update was answered with result success, ignoring case.
     */
    private static void checkUpdated(okhttp3.Response response) throws Exception {
        ResponseBody body = response.body();
        // A non-2xx status or an empty body gives null, which throws below. Example: HTTP 200 with
        // {"result":"Success"} passes; {"result":"fail"}, no result key (getString returns null)
        // or HTTP 500 all throw.
        com.alibaba.fastjson.JSONObject jsonObject = response.isSuccessful() && body != null
                ? com.alibaba.fastjson.JSONObject.parseObject(body.string()) : null;
        if (jsonObject == null || !"success".equalsIgnoreCase(jsonObject.getString("result"))) {
            throw new Exception("Failed to modify member info");
        }
    }

    /**
     * 编辑个人信息-设置真实姓名或昵称
     */
    public void setName(final String name, final boolean isNickName) {
        // The loading view opens here and is closed by the callbacks below.
        mView.showLoadingView(true, "上传中...");

        HttpParams params = new HttpParams();
        params.put("id", MemberInfo.getInstance().getId());
        // One call sets one field: nickName when isNickName is true, trueName otherwise.
        if (isNickName) {
            params.put("nickName", name);
        } else {
            params.put("trueName", name);
        }
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_MEMBER_BASE_INFO))
                .tag(this)
                .params(params)
                .execute(new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            String success = "success";
                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response.body());
                            boolean containMap = jsonObject.containsKey("result");
                            if (containMap && jsonObject.getString("result").toLowerCase().equals(success)) {
                                // The view hears of success before the local copy is updated.
                                mView.upLoadFinish(true, "下一步");
                                //本地数据库更新
                                DBplayer<Member> dpM = new DBplayer<>(context, Member.class);
                                Member member = MemberInfo.getInstance().getMember();
                                if (isNickName) {
                                    member.setNickName(name);
                                } else {
                                    member.setTrueName(name);
                                }
                                dpM.update(MemberInfo.getInstance().getMember());
                            } else {
                                // Any reply whose result is not success, in any letter case,
                                // counts as failure.
                                mView.showLoadingView(false, "失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP errors: hand the response to expenseErrorData, close the
                        // loading view, then let the base callback run.
                        expenseErrorData();
                        mView.showLoadingView(false, "失败");
                        super.onError(response);
                    }
                });
    }

    /**
     * 编辑个人信息-个人描述
     */
    public void setMoodDesc(final String desc) {
        mView.showLoadingView(true, "上传中...");

        HttpParams params = new HttpParams();
        params.put("id", MemberInfo.getInstance().getId());
        // Same update endpoint and reply handling as setName, but no local database write follows.
        params.put("moodDesc", desc);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_MEMBER_BASE_INFO))
                .tag(this)
                .params(params)
                .execute(new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            String success = "success";
                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response.body());
                            boolean containMap = jsonObject.containsKey("result");
                            if (containMap && jsonObject.getString("result").toLowerCase().equals(success)) {
                                mView.upLoadFinish(true, "下一步");
                            } else {
                                mView.showLoadingView(false, "失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        expenseErrorData();
                        mView.showLoadingView(false, "失败");
                        super.onError(response);
                    }
                });
    }

    /**
     * 编辑个人信息-绑定手机号
     */
    public void bindMobile(MobileBean mobileBean) {
        // Sends the mobile number with the code the user entered to the bind endpoint; memberId,
        // not id, names the member here.
        mView.showLoadingView(true, "绑定中...");

        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("mobile", mobileBean.mobile);
        params.put("code", mobileBean.code);

        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.BIND_MOBILE_V2))
                .tag(this)
                .params(params)
                .execute(new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            String success = "success";
                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response.body());
                            boolean containMap = jsonObject.containsKey("result");
                            if (containMap && jsonObject.getString("result").toLowerCase().equals(success)) {
                                mView.upLoadFinish(true, "下一步");
                            } else {
                                // On refusal the server's own message field is shown instead of a
                                // fixed failure text.
                                mView.showLoadingView(false, jsonObject.getString("message"));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        expenseErrorData();
                        mView.showLoadingView(false, "失败");
                        super.onError(response);
                    }
                });
    }

    /**
     * Posts upLoadFinish to the UI thread; once the shared token is cancelled the call is skipped.
     */
    private void upLoadView(final boolean isFinish, final String headPath) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                mView.upLoadFinish(isFinish, headPath);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    /**
     * Same UI-thread hop for the loading view, so the background upload callables can call it.
     */
    private void showLoadingView(final boolean show, final String message) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                mView.showLoadingView(show, message);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    @Override
    public void detach() {
        // The storage client is dropped and the shared token cancelled before the base detach, so
        // queued continuations and UI hops do not start after this point.
        this.oss = null;
        cancellationTokenSource.cancel();
        super.detach();
    }
}
