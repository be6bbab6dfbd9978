/*
 * Sends add and update requests for courseware entries and reports each outcome to a
 * CustomCourseView. Each method first shows the updating view and hides any earlier error, then
 * the OneT2EHelper callback maps the reply's "root" object to a SimpleOneT2EMenu. A readable entry
 * goes to addCourse or updateCourse with true after both indicators are hidden; an unreadable
 * reply or a failed request hides the updating view and shows the error view instead.
 */
package cn.zenmedor.ipad.pojo.onet2e.presentation.presenter;

import cn.zenmedor.ipad.okgo.OneT2EHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.CustomCourseView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

/**
 *  我是学校  课程表述处理
 */

public class CustomCoursePresenter {
    private CustomCourseView customView;
    private OneT2EHelper oneT2EHelper;

    public CustomCoursePresenter(CustomCourseView customView) {
        this.customView = customView;
        oneT2EHelper = new OneT2EHelper();
    }

    /**
     * Passes codeId, orderId, coursewareName and openScope to the helper unchanged; the parsed
     * entry comes back through addCourse.
     */
    public void add(int codeId, int orderId, String coursewareName, int openScope) {
        if (customView != null) {
            customView.showUpdatingView();
            // Hiding the error view here clears a failure left from an earlier attempt before the
            // new request runs.
            customView.hideUpdateErrorView();
        }

        oneT2EHelper.addOrgIntTeaConCourseware(codeId, orderId, coursewareName, openScope, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                SimpleOneT2EMenu report = null;
                try {
                    // Any parse failure, including a missing "root" that makes the chain throw,
                    // leaves report null and lands in the error branch.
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
                        customView.addCourse(true, report);
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                // A failed request hides the updating view and shows the error view, the same as
                // an unreadable reply, before the base callback handles the response.
                if (customView != null) {
                    customView.hideUpdatingView();
                    customView.showUpdateErrorView();
                }
                super.onError(response);
            }

        });
    }


    /**
     * Like add, but also passes the id of the existing entry to the helper's update call, and
     * reports through updateCourse.
     */
    public void update(int codeId, int orderId, int id, String coursewareName, int openScope) {
        if (customView != null) {
            customView.showUpdatingView();
            customView.hideUpdateErrorView();
        }

        oneT2EHelper.updateOrgIntTeaConCourseware(codeId, orderId, id, coursewareName, openScope, new StringHeaderCallback() {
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
                        customView.updateCourse(true, report);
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
}
