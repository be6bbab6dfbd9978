/*
 * Fetches an integration-teaching record for the view, either as a server-side copy or by id, and
 * maps the JSON reply to an OneT2EDetailSimpleRoot. Both requests follow one path: loading goes
 * on, the OneT2EHelper call runs with a StringHeaderCallback, and the callback either passes the
 * record and its contents to showViews or calls error, turning loading off either way. Each
 * callback checks the view for null before using it.
 */
package cn.zenmedor.ipad.pojo.onet2e.presentation.presenter;

import cn.zenmedor.ipad.okgo.OneT2EHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.onet2e.OneT2EDetailSimpleRoot;
import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.CustomActivityView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 我是学校  活动表述
 */

public class CustomActivityPresenter {

    private CustomActivityView customActivityView;
    private OneT2EHelper oneT2EHelper;

    public CustomActivityPresenter(CustomActivityView customActivityView) {
        this.customActivityView = customActivityView;
        oneT2EHelper = new OneT2EHelper();
    }

    /**
     * Asks the server to copy the record identified by codeId and shows the copy; the reply is
     * handled exactly as in findIntegrationTeach.
     */
    public void copyIntegrationTeach(int codeId) {
        customActivityView.showLoading(true);
        oneT2EHelper.copyIntegrationTeach(codeId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                OneT2EDetailSimpleRoot report = null;
                try {
                    // The body is parsed, its "root" object is re-serialized and mapped onto the
                    // model; a body that isn't JSON or has no "root" makes getJSONObject return
                    // null and the chain throw, which is caught so report stays null.
                    report = JSONObject.parseObject(JSONObject.parseObject(response.body()).getJSONObject("root").toJSONString(), OneT2EDetailSimpleRoot.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (report == null) {
                    if (customActivityView != null) {
                        customActivityView.error();
                        customActivityView.showLoading(false);
                    }
                } else {
                    List<SimpleOneT2EMenu> datas = report.contents;
                    // The contents list must hold more than two entries to be shown: three menus
                    // reach showViews, while null, empty, one or two entries go to error and
                    // return early.
                    if (datas == null || datas.size() <= 2) {
                        if (customActivityView != null) {
                            customActivityView.error();
                            customActivityView.showLoading(false);
                        }
                        return;
                    }
                    if (customActivityView != null) {
                        customActivityView.showViews(report, datas);
                        customActivityView.showLoading(false);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (customActivityView != null) {
                    customActivityView.showLoading(false);
                    customActivityView.error();
                }
                super.onError(response);
            }
        });
    }

    /**
     * Fetches the record identified by codeId without copying it; the parse, the
     * more-than-two-contents check and the view calls match copyIntegrationTeach step for step.
     */
    public void findIntegrationTeach(int codeId) {
        customActivityView.showLoading(true);
        oneT2EHelper.findIntegrationTeachById(codeId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                OneT2EDetailSimpleRoot report = null;
                try {
                    report = JSONObject.parseObject(JSONObject.parseObject(response.body()).getJSONObject("root").toJSONString(), OneT2EDetailSimpleRoot.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (report == null) {
                    if (customActivityView != null) {
                        customActivityView.error();
                        customActivityView.showLoading(false);
                    }
                } else {
                    List<SimpleOneT2EMenu> datas = report.contents;
                    if (datas == null || datas.size() <= 2) {
                        if (customActivityView != null) {
                            customActivityView.error();
                            customActivityView.showLoading(false);
                        }
                        return;
                    }
                    if (customActivityView != null) {
                        customActivityView.showViews(report, datas);
                        customActivityView.showLoading(false);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (customActivityView != null) {
                    customActivityView.showLoading(false);
                    customActivityView.error();
                }
                super.onError(response);
            }
        });
    }
}
