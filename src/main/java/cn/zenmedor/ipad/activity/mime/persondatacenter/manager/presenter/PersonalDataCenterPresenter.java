/*
 * Drives the personal data screen through PersonDataView: it fetches a member's profile, submits
 * profile edits and uploads a new head picture. The two profile calls are OkGo posts whose JSON
 * replies are parsed here, then passed to the view as a SimpleMember or a message. The upload runs
 * on a Bolts background task: it writes the image to OSS, records the resulting URL on the server,
 * then reports back. View updates that start off the main thread go through
 * Task.UI_THREAD_EXECUTOR. The oss field must hold a client before getUploadHeadPic runs.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.viewfeatures.PersonDataView;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.SimpleMember;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.Callable;

public class PersonalDataCenterPresenter extends BasePresenter<PersonDataView> {


    //OSS服务器.
    protected OSS oss;


    /**
     * The view given here is the mView that every callback below reports to.
     */
    public PersonalDataCenterPresenter(@NonNull PersonDataView mView) {
        super(mView);
    }

    //获取个人数据
    public void getPersonalInfo(int memberId) {
        HttpParams httpParams = createHttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        // The member being viewed is sent as viewMemberId, while memberId always carries the
        // logged-in member from MemberInfo.
        httpParams.put("viewMemberId", memberId);
        // FIRST_CACHE_THEN_REQUEST lets OkGo answer from its cache before the network reply
        // arrives, so the view can be given data more than once per call.
        PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_MEMBER_INFO))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {


                if (response != null) {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    boolean b = jsonObject.containsKey("result");
                    // The result value is lowercased before it is compared, so "SUCCESS" and
                    // "success" are both accepted.
                    b = b & jsonObject.getString("result").toLowerCase().equals("success");
                    if (b) {
                        // On success the "root" object becomes a SimpleMember for the view.
                        SimpleMember simpleMember = JSONObject.parseObject(jsonObject.getString("root"), SimpleMember.class);
                        mView.showPersonalData(simpleMember);
                        Log.d("aaa", "onSuccess: " + response.body());

                    }
                    else{
                        // On any other result, the server's "message" goes to errorData with
                        // false.
                        mView.errorData(jsonObject.getString("message"),false);
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                // On network failure, BasePresenter's expenseErrorData runs before OkGo's default
                // error handling.
                PersonalDataCenterPresenter.this.expenseErrorData();
                super.onError(response);
            }
        });


    }

    /**
     * headPath is sent as headPic unchanged, so it should already be the picture URL, such as the
     * path getUploadHeadPic reports.
     */
    public void editPersonalInfo(String headPath, String username, String name, String mood, String sex, String mobile) {

        HttpParams httpParams = createHttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("nickName", username);
        httpParams.put("trueName", name);
        httpParams.put("moodDesc", mood);
        httpParams.put("sex", sex);
        httpParams.put("mobile", mobile);
        httpParams.put("headPic", headPath);
        Log.d("aaa", "editPersonalInfo: " + username + name + mood + sex + mobile);
        PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.EDIT_MEMBER_INFO))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {


                if (response != null) {

                        Log.d("aaa", "onSuccess: " + headPath);
                        JSONObject jsonObject = JSONObject.parseObject(response.body());
                        // The reply's "message" is passed to errorData whether or not the edit
                        // succeeded, so the view shows the server's wording in both cases.
                        mView.errorData(jsonObject.getString("message"),false);


                    }


            }

            @Override
            public void onError(Response<String> response) {
                PersonalDataCenterPresenter.this.expenseErrorData();
                super.onError(response);
            }
        });


    }





    /**
     * One token, passed to every Bolts task and continuation in this class.
     */
    private CancellationTokenSource cancellationTokenSource;
    private CancellationToken cancellationToken;
    /**
     * Posts the loading state to the UI thread, so the background upload task can call it.
     */
    private void showLoadingView(final boolean isLoading, final String message) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                mView.showLoadingView(isLoading, message);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    /**
     * Posts the upload result to the UI thread; path reaches the view's upLoadFinish as its
     * message.
     */
    private void upLoadView(final boolean isLoading,final String path) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                mView.upLoadFinish(isLoading, path);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }


    /**
     * Uploads to bucket "zenmedor" under member/<userName>/<millis>.jpg. Uploads made in different
     * milliseconds get distinct keys and do not overwrite each other.
     */
    public void getUploadHeadPic(final String filePath) {//上传头像图片并更新头像地址.



        // Runs on a background thread: it shows the loading view, blocks on putObject, builds the
        // public URL from PIC_URL plus the object key, posts that URL to MODIFY_MEMBER_BASE_INFO,
        // and returns it. For example, key member/u1/123.jpg gives PIC_URL + "/member/u1/123.jpg".
        Task.callInBackground(new Callable<String>() {
            @Override
            public String call() throws Exception {

                showLoadingView(true,"上传中...");
                String objectName="member/"+MemberInfo.getInstance().getUserName()+"/"+System.currentTimeMillis()+".jpg";
                PutObjectRequest putObjectRequest = new PutObjectRequest("zenmedor", objectName, filePath);
                oss.putObject(putObjectRequest);
                final String path=HttpServerURI.PIC_URL+"/"+putObjectRequest.getObjectKey();

                //上传文件，现在库中更新访问地址.
                HttpParams params = new HttpParams();
                params.put("id", MemberInfo.getInstance().getId());
                params.put("headPic",path);
                PostRequest post = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_MEMBER_BASE_INFO)).params(params);
                // The server update is sent with no callback, so its reply is not checked; the
                // presenter tag lets OkGo cancel it by tag.
                post.tag(PersonalDataCenterPresenter.this).execute();
                return path;
            }
        }, cancellationToken)
                .onSuccess(new Continuation<String, Void>() {
                    @Override
                    public Void then(Task<String> task) throws Exception {
                        //文件上传成功
                        upLoadView(true,task.getResult());
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR, cancellationToken)
                .continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        //文件上传失败
                        if (task.isFaulted()) {
                            task.getError().printStackTrace();
                            showLoadingView(false,"失败");
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR, cancellationToken);

    }


}
