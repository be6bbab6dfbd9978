/*
 * Collects an email address and sends a download request for the data types chosen on
 * PersonDataGetfilesActivity, which arrive as Intent extras. On a send click, onClick trims the
 * email, copies each extra that is present into its field, concatenates the codes and turns them
 * into a comma list. upLoadPersonData then posts the member id, the optional organisation id, that
 * list and the email with OkGo. The JSON reply is shown to the user as a toast, while the
 * PersonDataView and list callbacks are empty.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.model.GetfilesRecordModel;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.presenter.PersonalDataCenterPresenter;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.viewfeatures.PersonDataView;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PersonDataGetfilesEmailActivity extends BaseCompatActivity<PersonalDataCenterPresenter> implements PersonDataView, OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.bt_getfiles)
    TextView btGetfiles;
    String Email;

    /**
     * The type code fields start empty rather than "0", so an extra that was not sent adds nothing
     * to the concatenated type string.
     */
    String PersonData = "";
    String ClassRecord = "";
    String BrowseRecord = "";
    String InteractionRecord = "";
    String SearchRecord = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data_getfiles_email;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(toolbar, false, true, getString(R.string.person_data_getfiles));



    }

    /**
     * Base parameters for the request: orgId is added only when the member's organisation id is
     * positive, so a zero or negative id leaves the parameter out.
     */
    protected HttpParams createHttpParams() {
        HttpParams httpParams = new HttpParams();
        if (MemberInfo.getInstance().getOrgId() > 0) {
            httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        }


        return httpParams;
    }

    @OnClick(R.id.bt_getfiles)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_getfiles:
                Email = etEmail.getText().toString().trim();
                // An empty or whitespace-only email stops here with a toast; the extras are not
                // read until an email is present.
                if(Email.length()>0){

                    // Only extras that were sent overwrite their empty default, and a ticked box
                    // arrives as its one-character code.
                    if(getIntent().getStringExtra("PersonData")!=null) {
                        PersonData = getIntent().getStringExtra("PersonData");
                    }
                    if(getIntent().getStringExtra("ClassRecord")!=null) {
                        ClassRecord = getIntent().getStringExtra("ClassRecord");
                    }
                    if(getIntent().getStringExtra("BrowseRecord")!=null) {
                        BrowseRecord = getIntent().getStringExtra("BrowseRecord");
                    }
                    if(getIntent().getStringExtra("InteractionRecord")!=null) {
                        InteractionRecord = getIntent().getStringExtra("InteractionRecord");
                    }
                    if(getIntent().getStringExtra("SearchRecord")!=null) {
                        SearchRecord = getIntent().getStringExtra("SearchRecord");
                    }

                    // The order is fixed as personal, class, browse, interaction, search, so the
                    // codes "1", "3" and "5" give type "135".
                    String type = PersonData + ClassRecord + BrowseRecord + InteractionRecord + SearchRecord;

                    // If no extras arrived, type is empty and nothing is sent, with no message
                    // shown to the user.
                    if(type.length()>0){
                        // Join the single-digit type codes with commas, e.g. "135" -> "1,3,5"
                        StringBuffer stringBuffer = new StringBuffer();
                        for(int i = 0;i < type.length(); i++){
                            stringBuffer.append(type.charAt(i)+",");
                        }
                        // Each code is followed by a comma, giving "1,3,5," for "135". Dropping
                        // the last character removes the trailing comma, and the length check
                        // above keeps the buffer non-empty so the end index is never negative.
                        String typeArr = stringBuffer.substring(0, stringBuffer.length() - 1);
                        upLoadPersonData(typeArr,Email);
                    }

                }else {
                    ToastUtil.showToast(getApplicationContext(),"请输入邮箱");
                }

                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 显示下载记录
     * @param dataModelList
     * @param isRefresh
     */
    @Override
    public void showDownloadRecordData(List<GetfilesRecordModel.RootDTO> dataModelList, boolean isRefresh) {

    }

    /**
     * Empty, like the other interface and list callbacks below; the outcome of the request is
     * shown from upLoadPersonData's callback instead.
     */
    @Override
    public void upLoadFinish(boolean success, String message) {

    }

    @Override
    public void showPersonalData(SimpleMember simpleMember) {

    }

    /**
     * Sends a request built from createHttpParams plus memberId, the comma-separated typeArr and
     * the email; the result reaches the user only through toasts in the callback.
     */
    public void upLoadPersonData(String typeArr, String email){
        HttpParams httpParams = createHttpParams();

        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("typeArr", typeArr);
        httpParams.put("email", email);

        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.GET_MEMBER_INFO_GETFILES))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        if (response != null) {

                            // The body is parsed as a JSON object. Success means a "result" key
                            // whose value equals "success" ignoring case; any other reply shows
                            // the server's "message" text.
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            boolean containsKey = jsonObject.containsKey("result");

                            if (containsKey && jsonObject.getString("result").toLowerCase().equals("success")) {
                                ToastUtil.showToast(getApplicationContext(), "申请下载成功");
                            } else {
                                ToastUtil.showToast(getApplicationContext(), jsonObject.getString("message"));
                            }

                        }
                    }

                    // Errors are left to StringHeaderCallback's own handling, and this override
                    // shows no toast.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 提交个人资料返回结果
     *
     * @param result 结果
     */
    @Override
    public void showEditPersonalDataResult(String result) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoadingView(boolean show, String msg) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

}
