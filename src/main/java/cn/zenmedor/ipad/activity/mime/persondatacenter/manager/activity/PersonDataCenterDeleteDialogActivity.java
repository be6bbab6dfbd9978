/*
 * Confirms and carries out clearing of the user's personal information. Agree sends an edit-member
 * POST for the current member id that sets head picture, nick name, true name, mood description,
 * sex and mobile to empty strings. It then clears the locally stored strings through PrefUtils and
 * closes the dialog. Exit only closes it. The server reply arrives later on the callback, which
 * shows a toast on success.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class PersonDataCenterDeleteDialogActivity extends Activity implements View.OnClickListener {

    LinearLayout ll_exit;
    LinearLayout ll_agree;
    EditText et_dialog;
    TextView tv_title;
    TextView tv_hint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.item_person_data_delete_dialog);
        // Outside touches are ignored, so only exit or agree ends the dialog.
        setFinishOnTouchOutside(false);

        ll_exit = (LinearLayout) findViewById(R.id.ll_exit);
        ll_agree = (LinearLayout) findViewById(R.id.ll_agree);

        et_dialog = (EditText) findViewById(R.id.et_dialog);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_hint = (TextView) findViewById(R.id.tv_hint);

        ll_exit.setOnClickListener(this);
        ll_agree.setOnClickListener(this);

        tv_hint.setText("是否清除所有个人信息设置");
    }

    protected HttpParams createHttpParams() {
        HttpParams params = new HttpParams();
        // orgId goes into the request only when it is positive; for orgId 0 the server receives
        // memberId and the empty profile fields alone.
        if (MemberInfo.getInstance().getOrgId() > 0)
            params.put("orgId", MemberInfo.getInstance().getOrgId());
        return params;
    }

    private static final String TAG = "aaa";
    //删除个人信息
    public void deletePersonalInfo() {
        HttpParams params = createHttpParams();
        Log.d(TAG, "deletePersonalInfo: " + MemberInfo.getInstance().getId());
        params.put("memberId", MemberInfo.getInstance().getId());
        // Each profile field is sent as an empty string, so the edit request carries blank values
        // for all six fields.
        params.put("headPic", "");
        params.put("nickName", "");
        params.put("trueName", "");
        params.put("moodDesc", "");
        params.put("sex", "");
        params.put("mobile", "");
        // With FIRST_CACHE_THEN_REQUEST, OkGo consults its cache for this request before sending
        // it to the network.
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.EDIT_MEMBER_INFO))
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringHeaderCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null){
                            // Success is reported to the user only through this toast; failures
                            // are just logged below.
                            ToastUtil.showToast(PersonDataCenterDeleteDialogActivity.this,"清除成功");
                        }
                        Log.d(TAG, "onSuccess: "+response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.d(TAG, "onSuccess: "+response.body());
                    }

                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_exit:
                //页面销毁
                finish();
                break;
            case R.id.ll_agree:
                //清除个人信息设置
                deletePersonalInfo();
                // deletePersonalInfo returns once the request is queued, so the local preferences
                // are cleared and the dialog finishes without waiting for the server's answer.
                PrefUtils.clearString(getApplicationContext());
                finish();
                break;
        }
    }
}
