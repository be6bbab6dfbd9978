/*
 * Creates or edits a 3D model entry through OneT2EHelper and hands the record the server returns
 * to a Custom3DModelView. Both calls show the updating indicator. On success the callback unwraps
 * the body's root object into a SimpleOneT2EMenu and passes it, with true, to add3DModel or
 * update3DModel. If the body or its root cannot be read, or the request fails, the indicator is
 * hidden and the error view is shown; add3DModel and update3DModel are not called then.
 */
package cn.zenmedor.ipad.pojo.onet2e.presentation.presenter;

import cn.zenmedor.ipad.okgo.OneT2EHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.Custom3DModelView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

public class Custom3DModelPresenter {
    /**
     * May be null; every view call checks it first.
     */
    private Custom3DModelView customView;
    private OneT2EHelper oneT2EHelper;

    public Custom3DModelPresenter(Custom3DModelView customView) {
        this.customView = customView;
        oneT2EHelper = new OneT2EHelper();
    }

    /**
     * orgId, showResposityId and nameVal go unchanged to addOrgIntTeaConThrDModel.
     */
    public void add(int orgId, int showResposityId, String nameVal){
        if(customView !=null){
            customView.showUpdatingView();
            customView.hideUpdateErrorView();
        }

        oneT2EHelper.addOrgIntTeaConThrDModel(orgId, showResposityId, nameVal, new StringHeaderCallback() {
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
                    if(Custom3DModelPresenter.this.customView !=null){
                        Custom3DModelPresenter.this.customView.hideUpdatingView();
                        Custom3DModelPresenter.this.customView.showUpdateErrorView();
                    }
                }else{
                    if(Custom3DModelPresenter.this.customView !=null){
                        Custom3DModelPresenter.this.customView.hideUpdatingView();
                        Custom3DModelPresenter.this.customView.hideUpdateErrorView();
                        Custom3DModelPresenter.this.customView.add3DModel(true,data);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                if(Custom3DModelPresenter.this.customView !=null){
                    Custom3DModelPresenter.this.customView.hideUpdatingView();
                    Custom3DModelPresenter.this.customView.showUpdateErrorView();
                }

                super.onError(response);
            }
        });
    }

    /**
     * modelId comes second here, before showResposityId, while Custom3DPresenter.update puts its
     * photoId third.
     */
    public void update(int orgId, int modelId, int showResposityId, String nameVal){
        if(customView !=null){
            customView.showUpdatingView();
            customView.hideUpdateErrorView();
        }

        oneT2EHelper.updateOrgIntTeaConThrDModel(orgId, modelId, showResposityId, nameVal, new StringHeaderCallback() {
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
                    if(Custom3DModelPresenter.this.customView !=null){
                        Custom3DModelPresenter.this.customView.hideUpdatingView();
                        Custom3DModelPresenter.this.customView.showUpdateErrorView();
                    }
                }else{
                    if(Custom3DModelPresenter.this.customView !=null){
                        Custom3DModelPresenter.this.customView.hideUpdatingView();
                        Custom3DModelPresenter.this.customView.hideUpdateErrorView();
                        Custom3DModelPresenter.this.customView.update3DModel(true,data);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                if(Custom3DModelPresenter.this.customView !=null){
                    Custom3DModelPresenter.this.customView.hideUpdatingView();
                    Custom3DModelPresenter.this.customView.showUpdateErrorView();
                }
                super.onError(response);
            }
        });
    }
}
