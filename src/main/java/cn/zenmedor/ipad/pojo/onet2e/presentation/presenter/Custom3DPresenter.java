/*
 * Adds or replaces a 3D photo by image URL through OneT2EHelper and hands the record the server
 * returns to a Custom3DView. Each call shows the updating indicator and clears any earlier error
 * first. On success the body's root object is bound to a SimpleOneT2EMenu and passed, with true,
 * to add3D or update3D. A body or root that cannot be read, or a failed request, hides the
 * indicator and shows the error view; add3D and update3D are not called then.
 */
package cn.zenmedor.ipad.pojo.onet2e.presentation.presenter;

import cn.zenmedor.ipad.okgo.OneT2EHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.Custom3DView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

public class Custom3DPresenter {
    /**
     * May be null; every view call checks it first.
     */
    private Custom3DView customView;
    private OneT2EHelper oneT2EHelper;

    public Custom3DPresenter(Custom3DView customView) {
        this.customView = customView;
        oneT2EHelper = new OneT2EHelper();
    }

    /**
     * orgId, showResposityId and imageUrl go unchanged to addOrgIntTeaConThrDPhoto.
     */
    public void add(int orgId, int showResposityId, String imageUrl){
        if(customView !=null){
            customView.showUpdatingView();
            customView.hideUpdateErrorView();
        }

        oneT2EHelper.addOrgIntTeaConThrDPhoto(orgId, showResposityId, imageUrl, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SimpleOneT2EMenu data;
                try {
                    // Reads the body, takes its root object, turns that back into text and binds
                    // it to SimpleOneT2EMenu; a missing root makes getJSONObject return null, so
                    // the chained call throws and the catch applies.
                    data = JSONObject.parseObject(JSONObject.parseObject(response.body()).getJSONObject("root").toJSONString(),SimpleOneT2EMenu.class);
                }catch (Exception e){
                    e.printStackTrace();
                    data = null;
                }

                if(data == null){
                    if(Custom3DPresenter.this.customView !=null){
                        Custom3DPresenter.this.customView.hideUpdatingView();
                        Custom3DPresenter.this.customView.showUpdateErrorView();
                    }
                }else{
                    if(Custom3DPresenter.this.customView !=null){
                        Custom3DPresenter.this.customView.hideUpdatingView();
                        Custom3DPresenter.this.customView.hideUpdateErrorView();
                        Custom3DPresenter.this.customView.add3D(true,data);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                if(Custom3DPresenter.this.customView !=null){
                    Custom3DPresenter.this.customView.hideUpdatingView();
                    Custom3DPresenter.this.customView.showUpdateErrorView();
                }
                super.onError(response);
            }
        });
    }

    /**
     * photoId comes third, after showResposityId, which differs from the order in
     * Custom3DModelPresenter.update.
     */
    public void update(int orgId, int showResposityId, int photoId, String imageUrl){
        if(customView !=null){
            customView.showUpdatingView();
            customView.hideUpdateErrorView();
        }

        oneT2EHelper.updateOrgIntTeaConThrDPhoto(orgId, showResposityId, photoId, imageUrl, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SimpleOneT2EMenu data;
                try {
                    // Same root unwrapping as in add; any failure along the chain becomes null.
                    data = JSONObject.parseObject(JSONObject.parseObject(response.body()).getJSONObject("root").toJSONString(),SimpleOneT2EMenu.class);
                }catch (Exception e){
                    e.printStackTrace();
                    data = null;
                }

                if(data == null){
                    if(Custom3DPresenter.this.customView !=null){
                        Custom3DPresenter.this.customView.hideUpdatingView();
                        Custom3DPresenter.this.customView.showUpdateErrorView();
                    }
                }else{
                    if(Custom3DPresenter.this.customView !=null){
                        Custom3DPresenter.this.customView.hideUpdatingView();
                        Custom3DPresenter.this.customView.hideUpdateErrorView();
                        Custom3DPresenter.this.customView.update3D(true,data);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                if(Custom3DPresenter.this.customView !=null){
                    Custom3DPresenter.this.customView.hideUpdatingView();
                    Custom3DPresenter.this.customView.showUpdateErrorView();
                }
                super.onError(response);
            }
        });
    }
}
