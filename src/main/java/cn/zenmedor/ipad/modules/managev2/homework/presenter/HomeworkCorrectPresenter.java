/*
 * Handles one student's homework: it loads the submission, marks it excellent, adds or removes
 * text and voice comments, and submits or removes a correction with an optional cover image and
 * video. Plain requests go straight to OkGo. comment and correct first upload local media to OSS
 * on a background thread, then post the resulting URLs from the UI thread. Comments, corrections
 * and their removals all report through correctResult, so the view treats them alike. The shared
 * cancellation token is cancelled in detach, which keeps pending upload chains from running their
 * UI-thread steps once the presenter is detached.
 */
package cn.zenmedor.ipad.modules.managev2.homework.presenter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.homework.entity.LocalImage;
import cn.zenmedor.ipad.modules.managev2.homework.entity.StudentHomework;
import cn.zenmedor.ipad.modules.managev2.homework.viewfeatures.HomeworkCorrectView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.OSSAuthCredentialsProvider;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.util.BitmapUtil;
import cn.zenmedor.ipad.util.StorageUtil;
import cn.zenmedor.ipad.util.oss.OssUploadUtil;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HomeworkCorrectPresenter extends BasePresenter<HomeworkCorrectView>{
    /**
     * One source serves the presenter's whole lifetime; the comment and correct chains share its
     * token, and detach cancels it.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();
    /**
     * The OSS client is built once in the constructor and used from background threads for
     * uploads.
     */
    protected OSS oss;

    public HomeworkCorrectPresenter(@NonNull HomeworkCorrectView view) {
        super(view);
        OSSAuthCredentialsProvider provider =
                new OSSAuthCredentialsProvider(this);
        // The client targets the hangzhou endpoint and gets credentials from a provider that is
        // given this presenter.
        oss = OssUploadUtil.newClient(BasicApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", provider);
    }

    public void getStudentHomework(int homeworkId, int studentId){
        HttpParams params = new HttpParams();
        params.put("homeworkId", homeworkId);
        params.put("studentId", studentId);

        OkGo.<DataResponse<StudentHomework>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOMEWORK_FIND_STUDENT_HOMEWORK)).tag(this)
                .params(params).execute(
                new JsonCallback<DataResponse<StudentHomework>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<StudentHomework>> response) {
                        DataResponse<StudentHomework> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)){
                            mView.showStudentHomework(dataResponse.root);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<StudentHomework>> response) {
                        // Unlike the other requests here, the failure path calls the no-argument
                        // expenseErrorData.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * 优秀作业设置
     * @param stuHomeworkId
     * @param isExcellent
     */
    public void setExcellent(int stuHomeworkId, int isExcellent){
        // isExcellent is sent as the given int. The view learns the outcome only through
        // setExcellentResult, preceded by a message on failure.
        HttpParams params = new HttpParams();
        params.put("stuHomeworkId", stuHomeworkId);
        params.put("isExcellent", isExcellent);

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOMEWORK_SET_EXCELLENT)).tag(this)
                .params(params).execute(
                new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.setExcellentResult(true);
                        } else {
                            mView.message(dataResponse.message);
                            mView.setExcellentResult(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                        mView.setExcellentResult(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * Runs in three steps: upload the audio off the main thread, post the comment on the UI
     * thread, then report any fault from either step. onSuccess passes a fault through without
     * running, so a failed upload skips the post and lands in continueWith.
     */
    public void comment(int stuHomeworkId, String msg, String audioNativePath, long duration){
        Task.callInBackground(() -> {
            Map<String, String> map = new HashMap<>();
            // With no audio path the map stays empty, so map.get("url") is null and the post
            // carries neither url nor duration.
            if (!TextUtils.isEmpty(audioNativePath)) {
                // The key is homework/, then the user name, then the current time in milliseconds
                // plus .mp3, e.g. homework/<userName>/<millis>.mp3.
                String objectKey = String.format("homework/%s/%s%s", MemberInfo.getInstance().getUserName(), System.currentTimeMillis(), ".mp3");
                PutObjectRequest putObjectRequest = new PutObjectRequest("zenmedor", objectKey, audioNativePath);
                // putObject blocks until the upload finishes or throws, which is why this runs
                // inside callInBackground.
                oss.putObject(putObjectRequest);

                // The stored URL is PIC_URL joined to the object key with a slash.
                map.put("url", HttpServerURI.PIC_URL+ "/" + putObjectRequest.getObjectKey());
            }

            return map;
        }, cancellationToken)
                .onSuccess(task -> {
                    Map<String, String> map = task.getResult();
                    submitCommentToServer(stuHomeworkId, msg, map.get("url"), duration);
                    return null;
                }, Task.UI_THREAD_EXECUTOR, cancellationToken)
                .continueWith(task -> {
                    // Only faults are reported here; a successful chain has already handed off to
                    // submitCommentToServer, whose callback reports the result.
                    if (task.isFaulted()) {
                        task.getError().printStackTrace();
                        mView.message("提交失败");
                        mView.correctResult(false);
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR, cancellationToken)
        ;

    }

    /**
     * Text and audio are each optional: comment is added only when msg is non-empty, and duration
     * only travels together with a non-empty url.
     */
    private void submitCommentToServer(int stuHomeworkId, String msg, String url, long duration){
        HttpParams params = new HttpParams();
        params.put("stuHomeworkId", stuHomeworkId);
        params.put("memberId", MemberInfo.getInstance().getId());

        if (!TextUtils.isEmpty(msg)) {
            params.put("comment", msg);
        }

        if (!TextUtils.isEmpty(url)) {
            params.put("url", url);
            params.put("duration", duration);
        }

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOMEWORK_ADD_COMMENT_V2)).tag(this)
                .params(params).execute(
                new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        // Success is reported through correctResult, the same callback used by
                        // correct and both deletions.
                        if ("success".equals(dataResponse.result)) {
                            mView.correctResult(true);
                        } else {
                            mView.message(dataResponse.message);
                            mView.correctResult(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                        mView.correctResult(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * Removes a comment by id for the current member; the outcome goes to correctResult like the
     * other changes in this presenter.
     */
    public void deleteComment(int commentId) {
        HttpParams params = new HttpParams();
        params.put("commentId", commentId);
        params.put("memberId", MemberInfo.getInstance().getId());

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOMEWORK_REMOVE_COMMENT_V2)).tag(this)
                .params(params).execute(
                new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.correctResult(true);
                        } else {
                            mView.message(dataResponse.message);
                            mView.correctResult(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                        mView.correctResult(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * Uses the same three-step chain as comment. It uploads an optional cover bitmap and then an
     * optional video in the background, and posts the correction on the UI thread. A failure in
     * the cover upload throws before the video is touched.
     */
    public void correct(int stuHomeworkId, int scoreNumber, String reviewContent, int attaId, Bitmap coverBm, String videoPath) {
        Task.callInBackground(() -> {
            Map<String, String> map = new HashMap<>();
            if (coverBm != null){
                // The bitmap is first written to a cache file named by the current milliseconds
                // with .jpg, since the upload request takes a file path.
                File cover = new File(StorageUtil.getCacheFilePath(BasicApplication.getContext().getApplicationContext(), System.currentTimeMillis() + ".jpg"));
                BitmapUtil.saveBitmap(cover, coverBm);
                LocalImage coverImage = new LocalImage(cover.getAbsolutePath());
                String objectKey = String.format("homework/%s/%s%s", MemberInfo.getInstance().getUserName(), System.currentTimeMillis(), ".jpg");
                PutObjectRequest coverRequest = new PutObjectRequest("zenmedor", objectKey, coverImage.path);
                oss.putObject(coverRequest);
                // The remote URL is stored on the LocalImage, and the whole object, local path
                // included, is serialized to JSON as coverAtta.
                coverImage.fileRemotePath = HttpServerURI.PIC_URL + "/" + coverRequest.getObjectKey();
                map.put("coverAtta", new Gson().toJson(coverImage));
            }

            if (!TextUtils.isEmpty(videoPath)) {
                String objectKey = String.format("homework/%s/%s%s", MemberInfo.getInstance().getUserName(), System.currentTimeMillis(), ".mp4");
                PutObjectRequest request = new PutObjectRequest("zenmedor", objectKey, videoPath);
                oss.putObject(request);

                Attachment attachment = new Attachment();
                // File type 2 is sent with extension mp4. The size is the local file's length in
                // bytes, which File.length reports as 0 if the file is gone.
                attachment.setFileType(2);
                attachment.setFileExt("mp4");
                attachment.setFileSize(new File(videoPath).length());
                attachment.setFileRemotePath(HttpServerURI.PIC_URL+ "/" + request.getObjectKey());

                map.put("videoAtta", new Gson().toJson(attachment));
            }

            // Either key may be absent; map.get then yields null and submitCorrectToServer leaves
            // that field out.
            return map;
        }, cancellationToken)
                .onSuccess(task -> {
                    Map<String, String> map = task.getResult();
                    // Runs on the UI thread, and only when the upload step did not fault or get
                    // cancelled.
                    submitCorrectToServer(stuHomeworkId, scoreNumber, reviewContent, attaId, map.get("coverAtta"), map.get("videoAtta"));
                    return null;
                }, Task.UI_THREAD_EXECUTOR, cancellationToken)
                .continueWith(task -> {
                    if (task.isFaulted()) {
                        task.getError().printStackTrace();
                        mView.message("提交失败");
                        mView.correctResult(false);
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR, cancellationToken)
        ;
    }

    /**
     * Each optional field has its own skip rule. scoreNumber is sent when 0 or more, so -1 leaves
     * it out while 0 is sent. attaId is sent only when above 0, and the three strings only when
     * non-empty.
     */
    private void submitCorrectToServer(int stuHomeworkId, int scoreNumber, String reviewContent, int attaId, String coverAtta, String videoAtta) {
        HttpParams params = new HttpParams();
        params.put("stuHomeworkId", stuHomeworkId);
        params.put("memberId", MemberInfo.getInstance().getId());
        if (scoreNumber >= 0) {
            params.put("scoreNumber", scoreNumber);
        }
        if (attaId > 0) {
            params.put("attaId", attaId);
        }
        if (!TextUtils.isEmpty(reviewContent)) {
            params.put("reviewContent", reviewContent);
        }
        if (!TextUtils.isEmpty(coverAtta)) {
            params.put("coverAtta", coverAtta);
        }
        if (!TextUtils.isEmpty(videoAtta)) {
            params.put("videoAtta", videoAtta);
        }

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOMEWORK_CORRECT_V2)).tag(this)
                .params(params).execute(
                new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.correctResult(true);
                        } else {
                            mView.message(dataResponse.message);
                            mView.correctResult(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                        mView.correctResult(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * Removes a correction by its review id for the current member and reports through
     * correctResult.
     */
    public void deleteCorrect(int reviewId){
        HttpParams params = new HttpParams();
        params.put("reviewId", reviewId);
        params.put("memberId", MemberInfo.getInstance().getId());

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOMEWORK_CORRECT_REMOVE_V2)).tag(this)
                .params(params).execute(
                new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.correctResult(true);
                        } else {
                            mView.message(dataResponse.message);
                            mView.correctResult(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                        mView.correctResult(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * Cancelling the source makes every pending onSuccess and continueWith step in the comment and
     * correct chains finish as cancelled without running, so none of them touches the view after
     * detach. An upload already in progress is not interrupted.
     */
    @Override
    public void detach() {
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
            // The fields are nulled so the source is cancelled only once; later comment or correct
            // calls then pass a null token.
            cancellationTokenSource = null;
            cancellationToken = null;
        }
        super.detach();
    }
}
