/*
 * Sends add and update requests for a picture entry, carrying a list of CustomImageEntity items
 * and a serial number, and reports the outcome to a CustomPictureView. The OneT2EHelper callback
 * maps the reply's "root" object to a SimpleOneT2EMenu; a readable entry reaches the view's add or
 * update with true after the updating and error views are hidden. An unreadable reply or a failed
 * request hides the updating view and shows the error view. update shows the updating view and
 * hides old errors before sending, while add sends straight away.
 */
package cn.zenmedor.ipad.pojo.onet2e.presentation.presenter;

import cn.zenmedor.ipad.okgo.OneT2EHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.onet2e.CustomImageEntity;
import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.CustomPictureView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 我是学校  上传图片表述处理
 */

public class CustomPicturePresenter {
    private CustomPictureView customPictureView;
    private OneT2EHelper oneT2EHelper;
    public CustomPicturePresenter(CustomPictureView customPictureView){
        this.customPictureView=customPictureView;
        oneT2EHelper=new OneT2EHelper();

    }
    /**
     * Posts the image list and serialNumber under codeId; the view is touched only when the reply
     * or a failure arrives.
     */
    public void add(int codeId,List<CustomImageEntity> customImageEntitys, String serialNumber) {
        oneT2EHelper.addOrgIntTeaConPic(codeId, customImageEntitys,serialNumber, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                SimpleOneT2EMenu report = null;
                try {
                    // A reply that isn't JSON or lacks "root" throws inside the chain; the catch
                    // keeps report null so the error branch runs.
                    report = JSONObject.parseObject(JSONObject.parseObject(response.body()).getJSONObject("root").toJSONString(), SimpleOneT2EMenu.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null report means the reply couldn't be mapped, so the error view replaces the
                // updating view.
                if (report == null) {
                    if (customPictureView != null) {
                        customPictureView.hideUpdatingView();
                        customPictureView.showUpdateErrorView();
                    }
                } else {
                    if (customPictureView != null) {
                        customPictureView.hideUpdatingView();
                        customPictureView.hideUpdateErrorView();
                        customPictureView.add(true, report);
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                // On request failure the view gets the same treatment as an unreadable reply, then
                // the base callback handles the response.
                if (customPictureView != null) {
                    customPictureView.hideUpdatingView();
                    customPictureView.showUpdateErrorView();
                }
                super.onError(response);
            }
        });
    }

    /**
     * Updates the entry identified by orderId and id with a new image list and serialNumber;
     * unlike add it takes no codeId.
     */
    public void update(int orderId, int id,  List<CustomImageEntity> customImageEntitys,String serialNumber){
        if(customPictureView!=null){
            customPictureView.showUpdatingView();
            customPictureView.hideUpdateErrorView();
        }
        oneT2EHelper.updateOrgIntTeaConPic(orderId, id,  customImageEntitys,serialNumber, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SimpleOneT2EMenu report = null;
                try {
                    report = JSONObject.parseObject(JSONObject.parseObject(response.body()).getJSONObject("root").toJSONString(), SimpleOneT2EMenu.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (report == null) {
                    if (customPictureView != null) {
                        customPictureView.hideUpdatingView();
                        customPictureView.showUpdateErrorView();
                    }
                } else {
                    if (customPictureView != null) {
                        customPictureView.hideUpdatingView();
                        customPictureView.hideUpdateErrorView();
                        // Success goes to the view's update rather than add, with true and the
                        // entry as parsed.
                        customPictureView.update(true, report);
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                if (customPictureView != null) {
                    customPictureView.hideUpdatingView();
                    customPictureView.showUpdateErrorView();
                }
                super.onError(response);
            }
        });

    }
}
