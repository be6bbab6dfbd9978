/*
 * Publishes a new homework for a teacher and loads the list of homework art types. publish runs as
 * a chain of Bolts tasks. A background task joins the class ids, uploads each locally picked image
 * to OSS and gathers the ids of images already on the server. A UI-thread stage then posts
 * everything, and a final stage reports any fault from either stage. The OSS client built in the
 * constructor and the cancellation token cancelled in detach are shared by these stages, so
 * detaching keeps later stages from running.
 */
package cn.zenmedor.ipad.modules.managev2.homework.presenter;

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
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkArtType;
import cn.zenmedor.ipad.modules.managev2.homework.entity.LocalImage;
import cn.zenmedor.ipad.modules.managev2.homework.viewfeatures.HomeworkPublishView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.EntityImage;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.OSSAuthCredentialsProvider;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.oss.OssUploadUtil;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkPublishPresenter extends BasePresenter<HomeworkPublishView> {
    /**
     * Created once per presenter; its putObject call blocks, which is why uploads happen inside
     * the background task.
     */
    protected OSS oss;
    /**
     * One source per presenter; its token is passed to every stage of publish, so a single cancel
     * in detach skips them all.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();

    public HomeworkPublishPresenter(@NonNull HomeworkPublishView view) {
        super(view);
        // The OSS client gets its credentials through this provider, which is given the presenter
        // itself.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(this);
        oss = OssUploadUtil.newClient(BasicApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", credentialProvider);
    }

    public void publish(int artTypeId, List<OrgClasses> orgClasses, String deliveryTime, String memo, int isShowOther, int isReviewOther, List<EntityImage> EntityImages) {
        Task.callInBackground(() ->{
            // The map carries up to three strings, classIds, attaIds and attas, from the
            // background stage to the UI stage; a missing key reads as null, and submitToServer
            // then leaves that parameter out.
            Map<String, String> params = new HashMap<>();
            StringBuilder builder = new StringBuilder();
            // Joins ids with commas and no trailing comma, e.g. classes 5, 8 and 12 give "5,8,12";
            // an empty list gives an empty string.
            for (int i = 0; i < orgClasses.size(); i++) {
                builder.append(orgClasses.get(i).getId());
                if (i != orgClasses.size() - 1)
                    builder.append(",");
            }
            params.put("classIds", builder.toString());
            if (EntityImages != null && EntityImages.size() > 0) {
                List<LocalImage> LocalImages = new ArrayList<>();
                List<Integer> attaIds = new ArrayList<>();
                for (EntityImage EntityImage : EntityImages) {
                    // Local images still need uploading; any other image already exists on the
                    // server and only its id is sent, skipping ids of zero or below.
                    if (EntityImage instanceof LocalImage) {
                        LocalImages.add((LocalImage) EntityImage);
                    } else {
                        if (EntityImage.imageId() > 0)
                            attaIds.add(EntityImage.imageId());
                    }
                }
                if (attaIds.size() > 0) {
                    StringBuilder ids = new StringBuilder();
                    for (int i = 0; i < attaIds.size(); i++) {
                        ids.append(attaIds.get(i));
                        if (i != attaIds.size() - 1)
                            ids.append(",");
                    }
                    params.put("attaIds", ids.toString());
                }
                if (LocalImages.size() > 0) {
                    for (LocalImage LocalImage : LocalImages) {
                        // Keys are built from the user name and the current time in milliseconds,
                        // e.g. user amy at time 123 gives homework/amy/123.jpg.
                        String objectKey = "homework/" + MemberInfo.getInstance().getUserName() + "/" + System.currentTimeMillis() + ".jpg";
                        PutObjectRequest putObjectRequest = new PutObjectRequest("zenmedor", objectKey, LocalImage.path);
                        // A failed upload throws here, which faults the task, skips the submit
                        // stage and ends in the failure report below.
                        oss.putObject(putObjectRequest);
                        LocalImage.fileRemotePath = HttpServerURI.PIC_URL + "/" + putObjectRequest.getObjectKey();
                    }
                    // Serialized only after every fileRemotePath has been set, so the JSON carries
                    // each image's uploaded location.
                    params.put("attas", new Gson().toJson(LocalImages));
                }
            }
            return params;
        }, cancellationToken).onSuccess(task -> {
            Map<String, String> params = (Map) task.getResult();
            submitToServer(artTypeId, params.get("classIds"), deliveryTime, memo, params.get("attaIds"), isShowOther, isReviewOther, params.get("attas"));
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(task ->{
            // Faults from the upload stage or from an exception thrown in submitToServer land
            // here; a cancelled chain is not faulted and shows nothing.
            if (task.isFaulted()){
                task.getError().printStackTrace();
                mView.message("发布失败");
                mView.publishResult(false);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    /**
     * Null or empty optional strings are omitted, as is an artTypeId of zero or below, while the
     * two visibility flags are always sent.
     */
    private void submitToServer(int artTypeId, String classIds, String deliveryTime, String memo, String attaIds, int isShowOther, int isReviewOther, String attas) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("teacherId", MemberInfo.getInstance().getId());
        httpParams.put("classIds", classIds);
        if (artTypeId > 0)
            httpParams.put("artTypeId", artTypeId);
        if (!TextUtils.isEmpty(deliveryTime))
            httpParams.put("deliveryTime", deliveryTime);
        if (!TextUtils.isEmpty(memo))
            httpParams.put("memo", memo);
        if (!TextUtils.isEmpty(attaIds))
            httpParams.put("attaIds", attaIds);
        httpParams.put("isShowOther", isShowOther);
        httpParams.put("isReviewOther", isReviewOther);
        if (!TextUtils.isEmpty(attas))
            httpParams.put("attas", attas);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOMEWORK_ADD_V2))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.publishResult(true);
                            // The art type is stored in preferences only after the server accepts
                            // the homework, even when it is zero.
                            PrefUtils.putInt(BasicApplication.getContext().getApplicationContext(), "PUBLISH_HOMEWORK_ART_TYPE_ID", artTypeId);
                        } else {
                            mView.message(dataResponse.message);
                            mView.publishResult(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.message("发布失败");
                        mView.publishResult(false);
                        super.onError(response);
                    }
                });
    }

    public void getHomeworkTypes() {
        OkGo.<DataResponse<List<HomeworkArtType>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOMEWORK_TYPE))
                .tag(this)
                .execute(new JsonCallback<DataResponse<List<HomeworkArtType>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<HomeworkArtType>>> response) {
                        DataResponse<List<HomeworkArtType>> dataResponse = response.body();
                        // A non-success result is ignored, so the view gets no art types and no
                        // message.
                        if ("success".equals(dataResponse.result)){
                            mView.showHomeworkArtTypes(dataResponse.root);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<HomeworkArtType>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void detach() {
        // Cancelling before super.detach stops any pending stage of publish from calling back into
        // the view; nulling the source makes a repeat detach skip this block.
        if (cancellationTokenSource != null){
            cancellationTokenSource.cancel();
            cancellationTokenSource = null;
            cancellationToken = null;
        }
        super.detach();
    }
}
