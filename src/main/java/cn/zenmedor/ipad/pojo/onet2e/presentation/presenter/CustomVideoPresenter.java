/*
 * Adds or updates a video entry through OneT2EHelper and uploads video content to object storage,
 * reporting outcomes to a CustomVideoView. add and update share one flow: show the updating view,
 * clear earlier errors, send the request, then map the reply's "root" object to a
 * SimpleOneT2EMenu. The entry goes to addVideo or updateVideo with true, or the error view is
 * shown when the reply can't be read or the request fails. uploadVideo runs separately through
 * OssUploadUtil and hands the view a public URL built from the stored object key, or false and
 * null on failure.
 */
package cn.zenmedor.ipad.pojo.onet2e.presentation.presenter;

import android.view.View;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.OneT2EHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.CustomVideoView;
import cn.zenmedor.ipad.util.oss.OssUploadUtil;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.okgo.model.Response;

import java.io.File;

public class CustomVideoPresenter {
    private CustomVideoView customView;
    private OneT2EHelper oneT2EHelper;

    public CustomVideoPresenter(CustomVideoView customView) {
        this.customView = customView;
        oneT2EHelper = new OneT2EHelper();
    }

    /**
     * Sends the file, videoName, serialNumber, openScope and file_id for the entry identified by
     * codeId and orderId; the result arrives through updateVideo.
     */
    public void update(int codeId, int orderId, String serialNumber, int openScope, int file_id, File file, String videoName) {
        if (customView != null) {
            customView.showUpdatingView();
            customView.hideUpdateErrorView();
        }
        oneT2EHelper.updateOrgIntTeaConVideo(codeId, orderId,serialNumber,openScope,file_id, file,videoName, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SimpleOneT2EMenu report = null;
                try {
                    // Parse failures, including a reply without "root", are caught and leave
                    // report null, which routes to the error view.
                    report = JSONObject.parseObject(JSONObject.parseObject(response.body()).getJSONObject("root").toJSONString(), SimpleOneT2EMenu.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (report == null) {
                    if (customView != null) {
                        customView.hideUpdatingView();
                        customView.showUpdateErrorView();
                    }
                } else {
                    if (customView != null) {
                        customView.hideUpdatingView();
                        customView.hideUpdateErrorView();
                        customView.updateVideo(true, report);
                    }
                }


            }
            @Override
            public void onError(Response<String> response) {
                // A failed request is treated like an unreadable reply, then passed to the base
                // callback.
                if (customView != null) {
                    customView.hideUpdatingView();
                    customView.showUpdateErrorView();
                }
                super.onError(response);
            }

        });
    }


    /**
     * Same flow as update but without file_id, and success goes to addVideo.
     */
    public void add(int codeId, String serialNumber, int orderId, int openScope, File file, String videoName) {
        if (customView != null) {
            customView.showUpdatingView();
            customView.hideUpdateErrorView();
        }
        oneT2EHelper.addOrgIntTeaConVideo(codeId,serialNumber, orderId, openScope,  file,videoName, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SimpleOneT2EMenu report = null;
                try {
                    report = JSONObject.parseObject(JSONObject.parseObject(response.body()).getJSONObject("root").toJSONString(), SimpleOneT2EMenu.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (report == null) {
                    if (customView != null) {
                        customView.hideUpdatingView();
                        customView.showUpdateErrorView();
                    }
                } else {
                    if (customView != null) {
                        customView.hideUpdatingView();
                        customView.hideUpdateErrorView();
                        customView.addVideo(true, report);
                    }
                }


            }

            @Override
            public void onError(Response<String> response) {
                if (customView != null) {
                    customView.hideUpdatingView();
                    customView.showUpdateErrorView();
                }
                super.onError(response);
            }
        });
    }
    /**
     * oss上传
     */
    public <T> void uploadVideo(T videoUrl, String videoName) {
        // videoUrl is passed to OssUploadUtil unchanged as type T, and the object is stored under
        // the "orgIntTeaCon/" prefix.
        if (customView != null) {
            customView.showUpdatingView();
            customView.hideUpdateErrorView();
        }

        // 上传视频
        OssUploadUtil.getInstance().uploadVideoWithOSS(videoUrl, videoName, "orgIntTeaCon/", new OssUploadUtil.OnOSSUploadProgressListener() {

            @Override
            public void onOSSUploadSuccess(final PutObjectRequest PutObjectRequest, PutObjectResult putObjectResult) {
                // View.post queues the call on the UI thread whatever thread the listener runs on;
                // if the view is not an Android View, nothing is reported.
                if (customView != null && customView instanceof View) {
                    ((View) customView).post(new Runnable() {
                        @Override
                        public void run() {
                            // The public address is PIC_URL, a slash, then the object key: key k
                            // becomes PIC_URL + "/k".
                            customView.uploadVideo(true, HttpServerURI.PIC_URL + "/" + PutObjectRequest.getObjectKey());
                        }
                    });
                }
            }

            @Override
            public void onOSSUploadProgress(PutObjectRequest PutObjectRequest, long l, long l1) {

            }

            @Override
            public void onOSSUploadFailure(PutObjectRequest PutObjectRequest, ClientException e, ServiceException e1) {
                // Client and service failures are handled alike: the updating view is hidden, the
                // error view shown, and uploadVideo gets false with a null URL.
                if (customView != null && customView instanceof View) {
                    ((View) customView).post(new Runnable() {
                        @Override
                        public void run() {
                            customView.hideUpdatingView();
                            customView.showUpdateErrorView();
                            customView.uploadVideo(false, null);
                        }
                    });
                }
            }
        });

    }


}
