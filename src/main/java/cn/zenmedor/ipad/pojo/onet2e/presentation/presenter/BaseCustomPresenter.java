/*
 * Sends remove and rename requests for a content item through OneT2EHelper and reports the outcome
 * to a BaseCustomView. Each call shows the updating indicator and hides any earlier error, then
 * the callback parses the body as JSON and counts only a result field equal to "success" as
 * success. Every other outcome (a body that is not JSON, a missing or empty result, any other
 * value, or a network error) shows the error view, hides the indicator and reports false.
 * customView may be null; the requests still run, but nothing is shown.
 */
package cn.zenmedor.ipad.pojo.onet2e.presentation.presenter;

import android.text.TextUtils;

import cn.zenmedor.ipad.okgo.OneT2EHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.BaseCustomView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

public class BaseCustomPresenter {
    /**
     * Every view call below checks this for null first.
     */
    private BaseCustomView customView;
    private OneT2EHelper oneT2EHelper;

    public BaseCustomPresenter(BaseCustomView customView) {
        this.customView = customView;
        oneT2EHelper = new OneT2EHelper();
    }

    /**
     * id and showResposityId go unchanged to removeOrgIntegrationTeachContent; the view learns the
     * outcome through remove(boolean).
     */
    public void remove(int id, int showResposityId){
        if(customView !=null){
            customView.showUpdatingView();
            customView.hideUpdateErrorView();
        }

        oneT2EHelper.removeOrgIntegrationTeachContent(id, showResposityId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json;
                // A body that is not JSON throws here; the catch turns that into the null branch
                // below.
                try {
                    json = JSONObject.parseObject(response.body());
                }catch (Exception e){
                    e.printStackTrace();
                    json = null;
                }

                if(json == null){
                    if(BaseCustomPresenter.this.customView !=null){
                        BaseCustomPresenter.this.customView.showUpdateErrorView();
                        BaseCustomPresenter.this.customView.hideUpdatingView();
                        BaseCustomPresenter.this.customView.remove(false);
                    }
                    return;
                }

                // Example: {"result":"success"} leads to remove(true); {"result":"fail"}, or a
                // body with no result, leads to remove(false).
                String result= json.getString("result");
                if(!TextUtils.isEmpty(result)){
                    if("success".equals(result)){
                        if(BaseCustomPresenter.this.customView !=null){
                            customView.hideUpdatingView();
                            customView.hideUpdatingView();
                            customView.remove(true);
                        }
                    }else{
                        if(BaseCustomPresenter.this.customView !=null){
                            BaseCustomPresenter.this.customView.showUpdateErrorView();
                            BaseCustomPresenter.this.customView.hideUpdatingView();
                            BaseCustomPresenter.this.customView.remove(false);
                        }
                    }
                }else{
                    if(BaseCustomPresenter.this.customView !=null){
                        BaseCustomPresenter.this.customView.showUpdateErrorView();
                        BaseCustomPresenter.this.customView.hideUpdatingView();
                        BaseCustomPresenter.this.customView.remove(false);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                if(BaseCustomPresenter.this.customView !=null){
                    BaseCustomPresenter.this.customView.showUpdateErrorView();
                    BaseCustomPresenter.this.customView.hideUpdatingView();
                    BaseCustomPresenter.this.customView.remove(false);
                }

                super.onError(response);
            }
        });
    }

    /**
     * Same flow as remove, but the outcome is reported through updateTitle(boolean) and title is
     * sent as given.
     */
    public void updateTitle(int orgId ,int showRepositoryId ,String title){
        if(customView !=null){
            customView.showUpdatingView();
            customView.hideUpdateErrorView();
        }

        oneT2EHelper.updateOrgIntegrationTeachContent(orgId, showRepositoryId, title, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json;
                try {
                    json = JSONObject.parseObject(response.body());
                }catch (Exception e){
                    e.printStackTrace();
                    json = null;
                }

                if(json == null){
                    if(BaseCustomPresenter.this.customView !=null){
                        BaseCustomPresenter.this.customView.showUpdateErrorView();
                        BaseCustomPresenter.this.customView.hideUpdatingView();
                        BaseCustomPresenter.this.customView.updateTitle(false);
                    }

                    return;
                }

                // Example: {"result":"success"} leads to updateTitle(true); any other or missing
                // value leads to updateTitle(false).
                String result= json.getString("result");
                if(!TextUtils.isEmpty(result)){
                    if("success".equals(result)){
                        if(BaseCustomPresenter.this.customView !=null){
                            customView.hideUpdatingView();
                            customView.hideUpdatingView();
                            customView.updateTitle(true);
                        }
                    }else{
                        if(BaseCustomPresenter.this.customView !=null){
                            BaseCustomPresenter.this.customView.showUpdateErrorView();
                            BaseCustomPresenter.this.customView.hideUpdatingView();
                            BaseCustomPresenter.this.customView.updateTitle(false);
                        }
                    }
                }else{
                    if(BaseCustomPresenter.this.customView !=null){
                        BaseCustomPresenter.this.customView.showUpdateErrorView();
                        BaseCustomPresenter.this.customView.hideUpdatingView();
                        BaseCustomPresenter.this.customView.updateTitle(false);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                if(BaseCustomPresenter.this.customView !=null){
                    BaseCustomPresenter.this.customView.showUpdateErrorView();
                    BaseCustomPresenter.this.customView.hideUpdatingView();
                    BaseCustomPresenter.this.customView.updateTitle(false);
                }

                super.onError(response);
            }
        });
    }
}
