/*
 * Screen where a member either generates an invitation code with a use count or joins an
 * organization by entering an account name. onCreate inflates the layout and binds the views,
 * initView sets the toolbar title, and initData chooses the invite type from the member's
 * organization id. Each button goes through onViewClicked, where a check method stores the trimmed
 * input in a field before the matching request is sent through SchoolHelper. Each request calls
 * uiSwitch(1) before sending and uiSwitch(2) in both success and error callbacks, then parses the
 * JSON response into a toast or the code text view.
 */
package cn.zenmedor.ipad.activity.school;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

//邀请加入机构
public class InvitatActivity extends BasicActivity{
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_account_num)
    EditText etAccountNum;
    @Bind(R.id.passwordWrapper)
    TextInputLayout passwordWrapper;
    @Bind(R.id.btn_join_invite)
    Button btnJoinInvite;
    @Bind(R.id.et_invite_num)
    EditText etInviteNum;
    @Bind(R.id.til_invite_num)
    TextInputLayout tilInviteNum;
    @Bind(R.id.btn_invite)
    Button btnInvite;
    @Bind(R.id.tv_invite_num)
    TextView tvInviteNum;
    /**
     * Default is 1; initData overwrites it before any click can use it.
     */
    int type=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitat);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        initToolbar(toolbar, false, true, "邀请加入机构");

    }

    @Override
    protected void initData() {
        super.initData();
        // A reallyorgId of 5 gives type 1; 0 or a negative value gives type 2.
        if(member.getReallyorgId()>0){
            type=1;
        }else {
            type=2;
        }

    }

    @OnClick({R.id.btn_invite, R.id.btn_join_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_invite:
                if(checkNum()){
                    // checkNum has already stored the trimmed text in num, which is parsed here as
                    // a decimal int, e.g. "5" becomes 5.
                    getInvite(type,Integer.valueOf(num));
                }
                break;
            case R.id.btn_join_invite:
                if(checkUserName()){
                    joinOrgByName();
                }
                break;
        }
    }

    /**
     * Written by checkUserName and read by joinOrgByName, so the check must run first.
     */
    private String userName;

    private boolean checkUserName(){
        userName = etAccountNum.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToast(this, "请输入用户名");
            return false;
        }
        return true;
    }
    private void joinOrgByName() {
        uiSwitch(1);
        SchoolHelper.getJoinInvitat(member, userName, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Switching the UI back in both callbacks keeps it from being stuck in the state
                // set by uiSwitch(1) when a request fails.
                uiSwitch(2);
                setJoinInvite(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                uiSwitch(2);
                super.onError(response);
            }
        });
    }

    private void setJoinInvite(String data) {
        try {
            // The reply is expected to carry a top-level "message" string; any parse failure is
            // caught and only logged, so no toast appears.
            JSONObject jsonObject = JSONObject.parseObject(data);
            String message = jsonObject.getString("message");
            ToastUtil.showToast(this,message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String num;
    private boolean checkNum(){
        num=etInviteNum.getText().toString().trim();
        if(TextUtils.isEmpty(num)){
            ToastUtil.showToast(this,"请输入使用次数!");
            return false;
        }
        return true;
    }

    /**
     *
     * @param type
     * @param num  使用次数
     */
    public void getInvite(int type,int num) {
        uiSwitch(1);
        // The organization id comes from the logged-in member, not from user input.
        SchoolHelper.getInvitat(member, member.getOrgId(),type, num, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                setInvitat(response.body());
            }

            @Override
            public void onError(Response<String> response) {
               showToast("请求失败");
                uiSwitch(2);
                super.onError(response);
            }
        });
    }

    private void setInvitat(String data) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(data);
            // The code sits inside a "root" object; if root is absent, getJSONObject returns null,
            // the next line throws, and the catch leaves tvInviteNum unchanged.
            JSONObject root = jsonObject.getJSONObject("root");
            String code = root.getString("code");
            tvInviteNum.setText(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
