/*
 * Runs the sign-in screen: it restores saved credentials, shows an alert for a reason code passed
 * in the TAG extra, and fetches a flag that shows or hides the purchase link. A login tap runs
 * checkUser, then either applies a credential pair that switches the server environment in
 * NetworkUrlSwitcher or, once privacy consent is given, sends the account request through
 * LoginHelper; the visitor button requests tourist data instead. Both replies go through
 * getLoginDataSuccess, which builds the Member, stores it through LoginHelper and MemberInfo,
 * signs in to TIMManager when the member id is positive and then opens MainCompatActivity. The
 * isThisPage field decides whether a failure is shown on this screen or restarts it after
 * finishing SplashActivity.
 */
package cn.zenmedor.ipad.activity.start;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.AccountToPurchaseActivity;
import cn.zenmedor.ipad.activity.MainActivity;
import cn.zenmedor.ipad.activity.news.WebURLWidthLogoActivity;
import cn.zenmedor.ipad.activity.school.SchoolURLActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.im.entity.GroupInfo;
import cn.zenmedor.ipad.im.entity.UserInfo;
import cn.zenmedor.ipad.im.presentation.event.MessageEvent;
import cn.zenmedor.ipad.im.util.IMPushUtil;
import cn.zenmedor.ipad.modules.account.activity.ForgetPasswordActivity;
import cn.zenmedor.ipad.modules.account.entity.OrgConfig;
import cn.zenmedor.ipad.modules.login.activity.LoginFindForProblemActivity;
import cn.zenmedor.ipad.modules.main.activity.MainCompatActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.login.LoginHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.ui.DefaultLoadingDialog;
import cn.zenmedor.ipad.ui.dialog.CommonDialog;
import cn.zenmedor.ipad.util.ActivityStack;
import cn.zenmedor.ipad.util.CommonUtils;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.VersionUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.yinghe.whiteboardlib.Utils.BtnQuickClickUtil;

import java.util.List;

public class LoginActivity extends AppCompatActivity {

    private final static int UPDATE_TOKEN_SUCCESS = 12;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.bt_login)
    Button btLogin;
    @Bind(R.id.cb_password)
    CheckBox cbPassword;
    @Bind(R.id.tv_app)
    TextView tvAppVersion;
    @Bind(R.id.tv_account_to_purchase)
    TextView tvAccountToPurchase;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Bind(R.id.tb_privacy_pre)
    TextView tbPrivacypre;

    @Bind(R.id.tb_person_agreement)
    TextView tb_person_agreement;

    @Bind(R.id.ck_privacy_pre)
    CheckBox ckprivacypre;

    @Bind(R.id.togglePasswordVisibility)
    ImageView togglePasswordVisibility;
    /**
     * Trimmed input captured by checkUser. doLogin, setIP and getLoginDataSuccess read these
     * values, so checkUser must run before any of them.
     */
    private String mUserName;
    private String mPassWord;

    /**
     * Filled from XGPushConfig in login just before LoginByToken sends it with the credentials.
     */
    private String token;
    private DefaultLoadingDialog loadingDialog;
    private InputMethodManager inputManager;
    private String networkEnvironment;
    /**
     * 登陆异常提示
     */
    CommonDialog loginErrorDialog;
    CommonDialog privacyDialog;
    /**
     * Starts true and is set to true again in onStart; login and loginTourist overwrite it with
     * their argument. Every failure path reads it to choose between showing an error here and
     * restarting this screen.
     */
    private boolean isThisPage = true;
    private boolean isPasswordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initNetWorkEnvironment();
        tvVersion.setText(String.format("%s%s", "V", VersionUtil.getVerName(getApplicationContext())));
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both values default to an empty string, so a first launch leaves the fields empty and
        // the remember box unchecked.
        String savePersonName = PrefUtils.getString(this, "PERSON_USER_NAME", "");
        String savePersonPw = PrefUtils.getString(this, "PERSON_PW", "");
        if (!TextUtils.isEmpty(savePersonName)) {
            etUsername.setText(savePersonName);
        }
        if (!TextUtils.isEmpty(savePersonPw)) {
            etPassword.setText(savePersonPw);
            // The remember box is checked only when a password was saved, so it shows whether the
            // last checkUser kept the password.
            cbPassword.setChecked(true);
        } else {
            cbPassword.setChecked(false);
        }
        etPassword.clearFocus();
        etUsername.clearFocus();
        tvAppVersion.setText("当前软件版本：V" + VersionUtil.getVerName(this));
        getApplePayState();
        // Codes 1003, 10001 and 10002 each open an alert. A missing extra gives 0, and 0 or any
        // other code shows nothing.
        int flag = getIntent().getIntExtra("TAG", 0);
        switch (flag) {
            case 1003:
                alertDialog("签名已过期，请重新登录！");
                break;
            case 10001://被踢下线
                alertDialog("账号已在其他设备登陆");
                break;
            case 10002://口令过期
                alertDialog("账号关键信息变更,请重新登陆");
                break;
        }
        // The flag is flipped before the helper runs, because the helper reads it to choose the
        // mode.
        togglePasswordVisibility.setOnClickListener(view -> {
            isPasswordVisible = !isPasswordVisible;
            togglePasswordVisibility();
        });
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#FA6E00"));
        togglePasswordVisibility.setImageTintList(colorStateList);
    }

    /**
     * Applies isPasswordVisible. In visible mode the input type shows the text and the open icon
     * is used; otherwise the text class with the password variation masks it and the closed icon
     * is used. The same tint is applied again after each icon change.
     */
    private void togglePasswordVisibility() {
        if (isPasswordVisible) {
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            togglePasswordVisibility.setImageResource(R.drawable.icon_password_open);
            ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#FA6E00"));
            togglePasswordVisibility.setImageTintList(colorStateList);
        } else {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            togglePasswordVisibility.setImageResource(R.drawable.icon_password_close);
            ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#FA6E00"));
            togglePasswordVisibility.setImageTintList(colorStateList);
        }
        // Puts the cursor after the last character again once the input type has changed.
        etPassword.setSelection(etPassword.length());
    }

    /**
     * Runs when an intent is delivered to the existing instance and checks its TAG against the
     * same codes as onCreate. setIntent is not called, so getIntent still returns the earlier
     * intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int flag = intent.getIntExtra("TAG", 0);
            switch (flag) {
                case 1003:
                    alertDialog("签名已过期，请重新登录！");
                    break;
                case 10001://被踢下线
                    alertDialog("账号已在其他设备登陆");
                    break;
                case 10002://口令过期
                    alertDialog("账号关键信息变更,请重新登陆");
                    break;
            }
        }
    }

    /**
     * Single-button alert; the null listener means the button only dismisses it.
     */
    private void alertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage(msg).setPositiveButton("确定", null);
        builder.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isThisPage = true;
    }

    /**
     * Shows the purchase link only for a reply whose result equals "success" in any case and whose
     * root.value is nonzero. For example, {"result":"SUCCESS","root":{"value":1}} shows it. A
     * value of 0, a missing root (the exception is caught and value stays 0), unparsable text or a
     * network error all hide it.
     */
    private void getApplePayState() {
        // Tagging the request with this activity lets OkGo requests be cancelled by that tag.
        PostRequest<String> stringPostRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.GET_APPLE_PAY_STATE)).tag(this);
        stringPostRequest.execute(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json;
                try {
                    json = JSONObject.parseObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                    json = null;
                }
                if (json == null || !"success".equalsIgnoreCase(json.getString("result"))) {
                    showPayStatus(false);
                } else {
                    int value = 0;
                    try {
                        value = json.getJSONObject("root").getIntValue("value");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (value != 0) {
                        showPayStatus(true);
                    } else {
                        showPayStatus(false);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                showPayStatus(false);
                super.onError(response);
            }
        });
    }

    /**
     * Any exception from the visibility change is caught and printed, so a late reply never
     * propagates an error.
     */
    public void showPayStatus(boolean isShow) {
        try {
            tvAccountToPurchase.setVisibility(isShow ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 前往关于我们
     */
    private void goAboutUsActivity() {
        Intent intent = new Intent(this, WebURLWidthLogoActivity.class);
        intent.putExtra("title", "关于我们");
        // These page paths are appended to HttpServerURI.OUTURL directly rather than going through
        // NetworkUrlSwitcher.getUrl, unlike the help page below.
        intent.putExtra("url", HttpServerURI.OUTURL + "/aboutNew.html");
        startActivity(intent);
    }

    private void goCustomerServiceCenterActivity() {
        Intent intent = new Intent(this, WebURLWidthLogoActivity.class);
        intent.putExtra("title", "客服中心");
        intent.putExtra("url", HttpServerURI.OUTURL + "/customerServiceCenter.html");
        startActivity(intent);
    }

    /**
     * Single handler for all bound clickable views, dispatched by view id. Ids that are bound but
     * not listed in the switch do nothing.
     */
    @OnClick({R.id.tv_question, R.id.tv_forget_password, R.id.tbLoginError, R.id.bt_login, R.id.bt_visitor_login, R.id.tv_about, R.id.tv_customer_service_center, R.id.tv_account_to_purchase, R.id.tb_privacy_pre, R.id.tb_person_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.tbLoginError:
                goLoginFindForProblemActivity();
                break;
            case R.id.bt_login:
                // BtnQuickClickUtil adds a second throttle on login, on top of the binder's
                // debouncing, so rapid taps do not send duplicate requests.
                if (BtnQuickClickUtil.isNotQuickClick()) {
                    doLogin();
                }
                break;
            case R.id.bt_visitor_login:
                loginTourist(isThisPage);
                break;
            case R.id.tv_about:
                goAboutUsActivity();
                break;
            case R.id.tv_customer_service_center:
                goCustomerServiceCenterActivity();
                break;
            case R.id.tv_account_to_purchase:
                startActivity(new Intent(this, AccountToPurchaseActivity.class));
                break;
            case R.id.tv_question:
                Intent intent = new Intent();
                intent.setClass(this, SchoolURLActivity.class);
                intent.putExtra("url", NetworkUrlSwitcher.getUrl("/SchoolManage/helpAndFeedback/views/helpAndFeedback.html"));
                startActivity(intent);
                break;
            case R.id.tb_person_agreement:
                //用户协议
                Intent intent2 = new Intent(this, WebURLWidthLogoActivity.class);
                intent2.putExtra("title", "用户协议");
                intent2.putExtra("url", HttpServerURI.OUTURL + "/userAgreementProNew.html");
                startActivity(intent2);
                break;
            case R.id.tb_privacy_pre:
                Intent intent3 = new Intent(this, WebURLWidthLogoActivity.class);
                intent3.putExtra("title", "用户个人隐私政策");
                intent3.putExtra("url", HttpServerURI.OUTURL + "/privacyPolicyNew.html");
                startActivity(intent3);
                break;
        }
    }

    /**
     * 登陆
     */
    private void doLogin() {
        // Branches are tested in order, so "80" with "00" matches the second branch before the
        // later "80" pairs are reached. For example, "80"/"00" selects OUTLINE and clears netIP;
        // "6666" with any password, such as "x", selects INNER and stores "x" as netIP; "80"/"81"
        // stores "81" and selects OUTLINE. None of these pairs sends a login request. Every other
        // pair needs the privacy box checked and otherwise opens the consent dialog.
        if (checkUser()) {
            if (mUserName.equals("24") && mPassWord.equals("00")) {
                innerNet();
                PrefUtils.putString(this, "netIP", "");
                NetworkUrlSwitcher.netIP = "";
            } else if (mUserName.equals("80") && mPassWord.equals("00")) {
                outNet();
                PrefUtils.putString(this, "netIP", "");
                NetworkUrlSwitcher.netIP = "";
            } else if (mUserName.equals("6666")) {
                innerNet();
                setIP();
            } else if (mUserName.equals("80") && mPassWord.equals("81")) {
                setIP();
                outNet();
            } else if (mUserName.equals("80") && mPassWord.equals("83")) {
                setIP();
                outNet();
            } else {
                if (!ckprivacypre.isChecked()) {
                    showPrivacyDialog();
                } else {
                    login(mUserName, mPassWord, isThisPage);
                }
            }
        }
    }

    private void goLoginFindForProblemActivity() {
        startActivity(new Intent(this, LoginFindForProblemActivity.class));
    }

    /**
     * Stores the password text as netIP, both in preferences and in the in-memory switcher.
     */
    private void setIP() {
        PrefUtils.putString(this, "netIP", mPassWord);
        NetworkUrlSwitcher.netIP = mPassWord;
    }

    public void outNet() {
        NetworkUrlSwitcher.CURRENT_NETWORK = "OUTLINE";
        // Persisting the choice lets initNetWorkEnvironment restore it on the next onCreate.
        PrefUtils.putString(this, "NETWORK_ENVIRONMENT", NetworkUrlSwitcher.CURRENT_NETWORK);
        Snackbar.make(btLogin, "你已切换到外网,使用外网账号吧", Snackbar.LENGTH_SHORT).show();
    }

    public void innerNet() {
        NetworkUrlSwitcher.CURRENT_NETWORK = "INNER";
        PrefUtils.putString(this, "NETWORK_ENVIRONMENT", NetworkUrlSwitcher.CURRENT_NETWORK);
        Snackbar.make(btLogin, "你已切换到内网,使用内网账号吧", Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Reads and trims both fields, then checks the password before the username. When both are
     * empty, both toasts show and focus ends on the username, because its check runs second. It
     * returns false on empty input or when there is no network, and true otherwise.
     */
    private boolean checkUser() {
        mUserName = etUsername.getText().toString().trim();
        mPassWord = etPassword.getText().toString().trim();
        // Hides the soft keyboard before any toast or request.
        inputManager.hideSoftInputFromWindow(btLogin.getWindowToken(), 0);
        View focusView = null;
        boolean cancel = false;
        if (TextUtils.isEmpty(mPassWord)) {
            String error = getString(R.string.error_pwd_required);
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            focusView = etPassword;
            cancel = true;
        }
        if (TextUtils.isEmpty(mUserName)) {
            String error = getString(R.string.error_name_required);
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            focusView = etUsername;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
            return false;
        }
        if (!CommonUtils.isNetworkAvailable(this)) {
            String msg = getString(R.string.message_send_failed);
            ToastUtil.showToast(this, msg);
            return false;
        } else {
            // The password is always non-empty by this point. Credentials are saved before the
            // server replies, so a failed attempt still replaces the stored values, and an
            // unchecked remember box erases the stored password.
            if (!TextUtils.isEmpty(mPassWord)) {
                PrefUtils.putString(this, "PERSON_USER_NAME", mUserName);
                if (cbPassword.isChecked()) {
                    PrefUtils.putString(this, "PERSON_PW", mPassWord);
                } else {
                    PrefUtils.putString(this, "PERSON_PW", "");
                }
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The loading dialog is created once and reused, so it keeps the message set by whichever of
     * login or loginTourist created it first. It is shown only when isThisPage is true.
     */
    protected void login(final String userName, final String passWord, boolean isThisPage) {
        if (loadingDialog == null) {
            loadingDialog = new DefaultLoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage("正在登录···");
        }
        if (isThisPage) {
            loadingDialog.show();
        }
        this.isThisPage = isThisPage;
        LogUtil.d("login", "userName:" + userName);
        this.token = XGPushConfig.getToken(this);
        // 登陆
        LoginByToken(userName, passWord, isThisPage);
    }

    protected void loginTourist(boolean isThisPage) {
        if (loadingDialog == null) {
            loadingDialog = new DefaultLoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage("加载中···");
        }
        if (isThisPage) {
            loadingDialog.show();
        }
        this.isThisPage = isThisPage;
        getTouristInfo(isThisPage);
    }

    /**
     * A successful reply is passed on with an empty password, which then reaches
     * LoginHelper.setMember. On error a toast appears, and when isThisPage is false SplashActivity
     * is finished and this screen is restarted.
     */
    private void getTouristInfo(final boolean isThisPage) {
        LoginHelper.getTouristInfo(new StringHeaderCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getLoginDataSuccess(response.body(), "");
            }

            @Override
            public void onError(Response<String> response) {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                }
                ToastUtil.showToast(BasicApplication.getContext(), "请检查网络连接!");
                if (!isThisPage) {
                    Intent intent = new Intent();
                    ActivityStack.finish(SplashActivity.class);
                    intent.setClass(LoginActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                super.onError(response);
            }
        });
    }

    /**
     * 使用token登陆
     */
    private void LoginByToken(final String userName, final String passWord, boolean isThisPage) {
        LoginHelper.getLoginData(userName, passWord, token, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getLoginDataSuccess(response.body(), passWord);
            }

            // The loading dialog is always dismissed before the error dialog opens. Any exception
            // from the dismissal is ignored.
            @Override
            public void onError(Response<String> response) {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                }
                showLoginErrorDialog("提示", "登陆失败,请检查网络连接!");
                if (!isThisPage) {
                    Intent intent = new Intent();
                    ActivityStack.finish(SplashActivity.class);
                    intent.setClass(LoginActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                super.onError(response);
            }
        });
    }

    /**
     * The default is "OUTLINE". A stored value that is neither "OUTLINE" nor "INNER" leaves
     * NetworkUrlSwitcher's current values unchanged.
     */
    private void initNetWorkEnvironment() {
        networkEnvironment = PrefUtils.getString(this, "NETWORK_ENVIRONMENT", "OUTLINE");
        if ("OUTLINE".equals(networkEnvironment)) { // 外网环境
            NetworkUrlSwitcher.CURRENT_NETWORK = "OUTLINE";
            NetworkUrlSwitcher.netIP = PrefUtils.getString(this, "netIP", "");
        } else if ("INNER".equals(networkEnvironment)) { //内网环境
            NetworkUrlSwitcher.CURRENT_NETWORK = "INNER";
            NetworkUrlSwitcher.netIP = PrefUtils.getString(this, "netIP", "");
        }
    }

    /**
     * Parses the reply, builds the member and decides where to go next. Unparsable text, a failure
     * without an "expired" state, or a missing root ends here.
     */
    private void getLoginDataSuccess(String string, String passWord) {
        LogUtil.d(this, "getLoginDataSuccess:" + string);
        JSONObject json;
        try {
            json = JSONObject.parseObject(string);
        } catch (Exception e) {
            e.printStackTrace();
            json = null;
        }
        if (json == null) {
            splashLoginError();
            return;
        }
        String state = "no";
        // Example: {"result":"failed","state":"expired"} sets state to "yes" and continues with
        // the nested reply shape. {"result":"failed","message":"m"} shows "m" in the error dialog
        // when isThisPage is true, and otherwise restarts the screen.
        if (json.containsKey("result") && json.getString("result").toLowerCase().equals("failed")) {
            if (json.containsKey("state") && "expired".equalsIgnoreCase(json.getString("state"))) {
                state = "yes";
            } else {
                if (isThisPage) {
                    showLoginErrorDialog("提示", json.getString("message"));
                } else {
                    splashLoginError();
                }
                return;
            }
        }
        if (!json.containsKey("root")) {
            splashLoginError();
            return;
        }
        // aiUrl is reset to an empty string when absent, so a value from an earlier login does not
        // remain.
        if (json.containsKey("aiUrl")) {
            PrefUtils.putString(this, "aiUrl", json.getString("aiUrl"));
        } else {
            PrefUtils.putString(this, "aiUrl", "");
        }
        if (json.containsKey("memberLevel")) {
            JSONObject obj = json.getJSONObject("memberLevel");
            if (obj != null) {
                PrefUtils.putLong(this, "puaseTime", obj.getLong("puaseTime"));
            }
        }
        String signature;
        // A normal reply holds the member directly in root, with signature at the top level. An
        // expired reply nests both under root, as root.member and root.signature.
        if ("no".equalsIgnoreCase(state)) {
            member = JSONObject.parseObject(json.getString("root"), Member.class);
            signature = json.getString("signature");
        } else {
            try {
                member = JSONObject.parseObject(json.getJSONObject("root").getJSONObject("member").toJSONString(),
                        Member.class);
                signature = json.getJSONObject("root").getString("signature");
            } catch (Exception e) {
                e.printStackTrace();
                // If the nested parse fails, signature becomes the text "null", and member keeps
                // whatever it held before.
                signature = "null";
            }
        }
        if (member != null) {
            member.setExpired(state);
        }
        if (json.containsKey("orgConfigs")) {
            try {
                List<OrgConfig> orgConfigs = JSONArray.parseArray(json.getString("orgConfigs"), OrgConfig.class);
                member.setOrgConfigs(orgConfigs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only -1 and 1 are handled. With -1 a toast appears and the splash fallback runs; with
        // any other value nothing further happens, and the loading dialog has already been
        // dismissed.
        int code = LoginHelper.setMember(this, member, passWord);
        if (code == -1) {
            ToastUtil.showToast(this, "登录失败");
            splashLoginError();
        } else if (code == 1) {
            member.setSignature(signature);
            MemberInfo.getInstance().setMember(member);
            // mUserName comes from the last checkUser call. On the tourist path it holds whatever
            // that call left, or null if none ran.
            PrefUtils.putString(this, "loginName", mUserName);
            UserInfo.getInstance().setId(member.getUserName());
            UserInfo.getInstance().setUserSig(signature);
            // Members with an id greater than 0 sign in to the chat server first; any other member
            // goes straight to the main screen.
            if (member.getId() > 0) {
                loginIm(member.getUserName(), signature);
            } else {
                goMainCompatActivity();
            }
        }
    }

    /**
     * Returns early if the activity is finishing. The dialog is shown only on this page and only
     * if it is not already showing, so a retry from onImLoginError does not show it twice.
     */
    private void loginIm(final String identifier, final String userSig) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new DefaultLoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage("正在登录···");
        }
        if (!isFinishing() && isThisPage && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        LogUtil.d(this, "loginIm,identifier:" + identifier);
        TIMManager.getInstance().login(identifier,
                userSig, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        try {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        onImLoginError(identifier, userSig, code, desc);
                    }

                    @Override
                    public void onSuccess() {
                        try {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        onImLoginSuccess();
                    }
                });
    }

    /**
     * The IM helpers are set up before the main screen opens. Offline push is turned on with both
     * remind sounds set to null.
     */
    private void onImLoginSuccess() {
        IMPushUtil.getInstance().init();
        MessageEvent.getInstance();
        GroupInfo.getInstance();
        TIMOfflinePushSettings settings =
                new TIMOfflinePushSettings();
        settings.setEnabled(true);
        settings.setC2cMsgRemindSound(null);
        settings.setGroupMsgRemindSound(null);
        TIMManager.getInstance().setOfflinePushSettings(settings);

        // Matches the manufacturer string exactly. Push registration happens only when
        // shouldMiInit confirms the main process.
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            if (shouldMiInit()) {
                MiPushClient.registerPush(getApplicationContext(), "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
            }
        }
        goMainCompatActivity();
    }

    /**
     * Finishing this activity keeps it out of the back stack behind the main screen.
     */
    private void goMainCompatActivity() {
        Intent intent = new Intent(this, MainCompatActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * With code 6208 on this page, the sign-in is retried immediately with the same identifier and
     * signature; in splash mode the screen restarts and a toast explains why. Any other code shows
     * a toast with the numeric code, after restarting the screen when isThisPage is false.
     */
    private void onImLoginError(String identifier, String userSig, int errCode, String errMsg) {
        switch (errCode) {
            case 6208:
                if (!isThisPage) {
                    splashLoginError();
                    ToastUtil.showToast(this, "你的账号已在其他终端登录,重新登录");
                } else {
                    loginIm(identifier, userSig);
                }
                break;
            default:
                if (!isThisPage) {
                    splashLoginError();
                }
                ToastUtil.showToast(this, "登录聊天服务器失败 CODE:" + errCode);
        }
    }

    private void goMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private Member member;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };

    /**
     * 显示登陆失败弹框
     */
    private void showLoginErrorDialog(String title, String content) {
        // Any earlier error dialog is dismissed, so only the newest one is shown.
        if (loginErrorDialog != null) {
            loginErrorDialog.dismiss();
        }
        loginErrorDialog = new CommonDialog.Builder(LoginActivity.this)
                .setTitle(title)
                .setContent(content)
                .setLeftBtnText("查看更多详情")
                .setRightBtnText("好的，了解")
                .addListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void onClickLeftBtn() {
                        goLoginFindForProblemActivity();
                    }

                    @Override
                    public void onClickRightBtn() {

                    }
                }).show().builder();
    }

    /**
     * 显示隐私条款弹框
     */
    private void showPrivacyDialog() {
        // Agreeing checks the privacy box and runs doLogin again, which re-reads both fields
        // through checkUser. Declining leaves the box unchecked, so the next tap opens this dialog
        // again.
        if (privacyDialog != null) {
            privacyDialog.dismiss();
        }
        privacyDialog = new CommonDialog.Builder(LoginActivity.this)
                .setTitle("")
                .setContent("用户协议和隐私政策等指引：进入下一步前，请先阅读并同意我们的《用户协议》《隐私政策》")
                .setLeftBtnText("不同意")
                .setRightBtnText("同意并继续")
                .addListener(new CommonDialog.CommonDialogListener() {
                    @Override
                    public void onClickLeftBtn() {
                    }

                    @Override
                    public void onClickRightBtn() {
                        LoginActivity.this.ckprivacypre.setChecked(true);
                        doLogin();
                    }
                }).show().builder();
    }

    /**
     * Does nothing when isThisPage is true. Otherwise it finishes SplashActivity through
     * ActivityStack and starts a new LoginActivity; this instance is not finished here.
     */
    private void splashLoginError() {
        if (!isThisPage) {
            Intent intent = new Intent();
            ActivityStack.finish(SplashActivity.class);
            intent.setClass(LoginActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Returns true only when one running process has this process's pid and a name equal to the
     * package name, which means the code is running in the main process.
     */
    private boolean shouldMiInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
