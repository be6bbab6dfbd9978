/*
 * Screen that shows an organisation's student chat restrictions as a list of toggles and flips one
 * when it is tapped. findDisableChat fetches the org's settings, turns each expected key found
 * under "root" into a StudentControlBean, and hands the list to the adapter. onItemClick computes
 * the opposite state and sends contactTeacher through the generic config endpoint, while the other
 * rows go through modifyDisableChat. Every modify path, on success or failure, ends by calling
 * findDisableChat again, so the list is redrawn from the server's values rather than the tapped
 * guess. findDisableChat writes to the adapter created in initView, so that adapter must exist
 * before the first response arrives.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.StudentControlBean;
import cn.zenmedor.ipad.im.ui.adapter.IMStudentControlAdapter;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;
import cn.zenmedor.ipad.im.util.IMOkGo;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生通讯控制
 */

public class IMStudentControlActivity extends BasicActivity implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.title_layout)
    IMChatSummaryTitleLayout titleLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in initView with no data and replaced wholesale by setNewData on each fetch result,
     * so item positions match the list built in findDisableChat.
     */
    private IMStudentControlAdapter imStudentControlAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imstudent_control_activitiy);
        // Binding must follow setContentView so the ids resolve in the inflated layout; the bound
        // fields are null before this.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleLayout.setTitle("学生通讯控制");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; rows appear only after findDisableChat's response.
        imStudentControlAdapter = new IMStudentControlAdapter(this, null);
        recyclerView.setAdapter(imStudentControlAdapter);
        imStudentControlAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the current settings once here; later reloads come from the modify callbacks.
        findDisableChat();
    }

    /**
     * 查询禁止使用聊天配置
     */
    private void findDisableChat() {
        showDefaultLoadingDialog("请稍候···");
        // The signed-in member's org id scopes both this query and the later changes.
        IMOkGo.getInstance().findDisableChat(MemberInfo.getInstance().getOrgId(), new StringHeaderCallback() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                hideDefaultLoadingDialog();
                JSONObject contentJSONObject = null;
                try {
                    // The settings sit under "root"; a body that fails to parse or lacks a root
                    // object leaves contentJSONObject null and falls into the no-config branch.
                    contentJSONObject = JSONObject.parseObject(response.body()).getJSONObject("root");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (contentJSONObject != null) {
                    // Rows are added in a fixed order (group chat, single chat, contact teacher)
                    // and only for keys the server returned, so the list holds zero to three
                    // items; an empty root gives an empty list rather than the toast.
                    List<StudentControlBean> data = new ArrayList<>();
                    if (contentJSONObject.containsKey("disabledGroupChat")) {
                        StudentControlBean studentControlBean = new StudentControlBean();
                        studentControlBean.name = "禁止学生使用群聊功能";
                        // The id is what modifyDisableChat sends to identify the setting; the
                        // contactTeacher row is not given one here because it is changed by code
                        // through modifyConfig.
                        studentControlBean.id = 180;
                        studentControlBean.code = "disabledGroupChat";
                        // getIntValue yields 0 for a missing or null value; onItemClick treats 1
                        // as on and any other value as off.
                        studentControlBean.state = contentJSONObject.getIntValue("disabledGroupChat");
                        data.add(studentControlBean);
                    }
                    if (contentJSONObject.containsKey("disabledMemberChat")) {
                        StudentControlBean studentControlBean = new StudentControlBean();
                        studentControlBean.name = "禁止学生使用单聊功能";
                        studentControlBean.id = 181;
                        studentControlBean.code = "disabledMemberChat";
                        studentControlBean.state = contentJSONObject.getIntValue("disabledMemberChat");
                        data.add(studentControlBean);
                    }
                    if (contentJSONObject.containsKey("contactTeacher")) {
                        StudentControlBean studentControlBean = new StudentControlBean();
                        studentControlBean.name = "允许学生联系老师";
                        studentControlBean.code = "contactTeacher";
                        studentControlBean.state = contentJSONObject.getIntValue("contactTeacher");
                        data.add(studentControlBean);
                    }
                    imStudentControlAdapter.setNewData(data);
                } else {
                    ToastUtil.showToast(BasicApplication.getContext(), "暂无相关配置信息");
                    // Clearing the adapter removes rows left from an earlier fetch.
                    imStudentControlAdapter.setNewData(null);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                hideDefaultLoadingDialog();
                showToast("查询失败");
                // A failed query empties the list, so no row can be tapped with an outdated state.
                imStudentControlAdapter.setNewData(null);
                super.onError(response);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the list built in findDisableChat; the row's code then picks the
        // endpoint.
        StudentControlBean studentControlBean = imStudentControlAdapter.getItem(position);
        // Toggle rule: 1 becomes 0 and any other value becomes 1, e.g. state 0 sends 1 and state 2
        // also sends 1.
        int newState = studentControlBean.state == 1 ? 0 : 1;
        // contactTeacher is stored as a general org config under the code "org.contact.teacher",
        // not as a chat-restriction id.
        if ("contactTeacher".equals(studentControlBean.code)) {
            modifyConfig("org.contact.teacher", newState);
        } else {
            modifyDisableChat(studentControlBean.id, newState);
        }
    }

    /**
     * 修改配置
     */
    private void modifyConfig(String code, final int state) {
        // Posts the code, org id and new state to the modify-config URL, with the request tagged
        // with this activity.
        showDefaultLoadingDialog("请稍候···");
        HttpParams httpParams = new HttpParams();
        httpParams.put("code", code);
        httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        httpParams.put("state", state);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_CONFIG))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                             @Override
                             public void onSuccess(com.lzy.okgo.model.Response<DataResponse> response) {
                                 DataResponse responseObject = response.body();
                                 hideDefaultLoadingDialog();
                                 // A non-empty server message is shown as-is; either way the
                                 // settings are reloaded so the row reflects what was actually
                                 // stored.
                                 if (!TextUtils.isEmpty(responseObject.message)) {
                                     ToastUtil.showToast(BasicApplication.getContext(), responseObject.message);
                                 }
                                 findDisableChat();
                             }


                             @Override
                             public void onError(com.lzy.okgo.model.Response<DataResponse> response) {
                                 ToastUtil.showToast(BasicApplication.getContext(), "修改失败,请检查网络");
                                 hideDefaultLoadingDialog();
                                 // Reloading after a failure keeps the list in step with the
                                 // server.
                                 findDisableChat();
                                 super.onError(response);
                             }
                         }
                );
    }

    /**
     * 修改禁止使用聊天配置
     */
    private void modifyDisableChat(int id, int state) {
        showDefaultLoadingDialog("请稍候···");
        // Sends the row id, org id and new state; the reply is a JSON object whose "result" field
        // says whether the change took.
        IMOkGo.getInstance().modifyDisableChat(id, MemberInfo.getInstance().getOrgId(), state, new StringHeaderCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                hideDefaultLoadingDialog();
                JSONObject contentJSONObject = null;
                try {
                    contentJSONObject = JSONObject.parseObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (contentJSONObject == null) {
                    ToastUtil.showToast(BasicApplication.getContext(), "修改失败");
                    findDisableChat();
                    return;
                }
                // Only result "success" counts as success; any other result shows the server's
                // message if one is given, and a missing result shows a generic failure.
                if (contentJSONObject.containsKey("result")) {
                    if ("success".equals(contentJSONObject.getString("result"))) {
                        ToastUtil.showToast(BasicApplication.getContext(), "修改成功");
                    } else {
                        if (contentJSONObject.containsKey("message")) {
                            ToastUtil.showToast(BasicApplication.getContext(), contentJSONObject.getString("message"));
                        } else {
                            ToastUtil.showToast(BasicApplication.getContext(), "修改失败");
                        }
                    }
                } else {
                    ToastUtil.showToast(BasicApplication.getContext(), "修改失败");
                }
                // The reload runs after every parsed reply, including failures, so the toggle
                // shows the stored state.
                findDisableChat();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                ToastUtil.showToast(BasicApplication.getContext(), "修改失败");
                hideDefaultLoadingDialog();
                findDisableChat();
                super.onError(response);
            }
        });
    }

}
