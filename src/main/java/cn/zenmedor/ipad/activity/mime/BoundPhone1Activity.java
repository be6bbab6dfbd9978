/*
 * Lets the user enter a phone number and a verification code. It then either binds the number to
 * the signed-in member or, when the intent's isFroget flag is true, submits it to the
 * find-password request. Tapping the reset-code text asks the server to send a code, then shows a
 * sixty-second countdown kept in timer and timeLeft, so onPause can cancel it and onResume can
 * restart it with the time still left. Both actions check the number first: an empty number is
 * rejected, and so is one shorter than eleven characters. A successful bind stores the new mobile
 * in the local Member table, posts a LoginEvent and closes the screen.
 */
package cn.zenmedor.ipad.activity.mime;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.mine.MineHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.event.LoginEvent;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */
public class BoundPhone1Activity extends BasicActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.phone_layout_all)
    LinearLayout phoneLayoutAll;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_bound)
    Button btnBound;
    @Bind(R.id.btn_upbone_phone)
    Button btnUpbonePhone;
    @Bind(R.id.tv_change_phone)
    Button tvChangePhone;
    @Bind(R.id.ll_check_phone)
    LinearLayout llCheckPhone;
    @Bind(R.id.ll_bound_phone)
    LinearLayout llBoundPhone;
    @Bind(R.id.usernameWrapper)
    TextInputLayout usernameWrapper;
    @Bind(R.id.codeWrapper)
    TextInputLayout codeWrapper;
    @Bind(R.id.tv_reset_identify)
    TextView tvResetIdentify;
    /**
     * Countdown that keeps the reset-code text disabled; null until the first code has been sent.
     */
    private CountDownTimer timer;
    /**
     * Milliseconds left on the countdown, updated on each tick and set to 0 on finish; onResume
     * restarts the timer only while this is above zero.
     */
    private long timeLeft;
    /**
     * Format pattern for the countdown label, loaded in initData; setText fills it with the
     * remaining seconds.
     */
    private String verifycode;
    /**
     * Trimmed phone number from the last send or bind click; the network callbacks read this
     * field, not the edit text.
     */
    private String mobile;
    /**
     * Read from the intent extra, default false; it chooses between findpwd and boundPhone and
     * decides whether the current number and the email menu are shown.
     */
    private boolean isFroget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bound);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        llBoundPhone.setVisibility(View.VISIBLE);
        // The toolbar title comes from the caller's intent extra "title".
        String title = getIntent().getStringExtra("title");
        initToolbar(toolbar, false, true, title);
    }

    @Override
    protected void initData() {
        super.initData();
        isFroget = getIntent().getBooleanExtra("isFroget", false);
        // In find-password mode the current number is not shown; otherwise it is shown only when
        // the member has one.
        if (!isFroget && (member.getMobile() != null)) {
            tvPhone.setText(member.getMobile());
        }
        verifycode = getString(R.string.get_verifycode);
    }

    private void sendCode() {
        // trim drops surrounding spaces before the checks, and the result is kept in mobile for
        // getSendCode.
        mobile = etPhoneNum.getText().toString().trim();
        if (mobile == null || "".equals(mobile)) {
            Snackbar.make(toolbar, "请输入手机号码。", Snackbar.LENGTH_SHORT).show();
        } else if (mobile != null && !"".equals(mobile) && mobile.length() < 11) {
            Snackbar.make(toolbar, "请输入正确的手机号码。", Snackbar.LENGTH_SHORT).show();
        } else {
            getSendCode();
        }
    }

    private void getSendCode() {
        // The request sends the member and the stored mobile; the countdown only starts once the
        // server confirms.
        MineHelper.getSendCode(member, mobile, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // If the response or its body is null, nothing is shown and the countdown does not
                // start.
                if (response != null && response.body() != null) {
                    JSONObject jsonObj = null;
                    try {
                        jsonObj = JSONObject.parseObject(response.body());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A body that fails to parse leaves jsonObj null, and a body without "result"
                    // also counts as failure; both fall to the wrong-number message. "SUCCESS"
                    // still matches because the value is lowercased first.
                    boolean found = jsonObj != null && jsonObj.containsKey("result");
                    if (found && (jsonObj.getString("result").toLowerCase()).equals("success")) {
                        Snackbar.make(toolbar, "发送验证码成功", Snackbar.LENGTH_SHORT).show();
                        startTimer();
                    } else {
                        Snackbar.make(toolbar, "请输入正确的手机号码。", Snackbar.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * Shared handler for the reset-code text and the bind button, told apart by view id.
     */
    @OnClick({R.id.tv_reset_identify, R.id.btn_bound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset_identify:
                sendCode();
                break;
            case R.id.btn_bound:
                // The number is read again here instead of reusing the one from the send step, so
                // a number edited after the code was sent is the one submitted.
                mobile = etPhoneNum.getText().toString().trim();
                // The code is not trimmed, so a code made only of spaces passes the empty check
                // below.
                String code = etCode.getText().toString();
                if (mobile == null || "".equals(mobile)) {
                    Snackbar.make(toolbar, "请输入手机号码。", Snackbar.LENGTH_SHORT).show();
                    return;
                } else if (mobile != null && !"".equals(mobile) && mobile.length() < 11) {
                    Snackbar.make(toolbar, "请输入正确的电话号码。", Snackbar.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    Snackbar.make(toolbar, "输入验证码！", Snackbar.LENGTH_SHORT).show();
                    return;
                } else {
                    // Runs once all three checks pass and before the request is sent; each
                    // callback below calls uiSwitch again when the reply arrives.
                    uiSwitch(1);
                    if(isFroget){
                        findpwd(code);
                    }else {
                        boundPhone(code);
                    }
                }
                break;
        }
    }

    private void findpwd(String code){
        // Sends the number and code without the member. The server's "message" is shown as it is,
        // and a body that fails to parse shows nothing.
        MineHelper.getFindPwd(mobile,code,new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                try {
                    JSONObject object = JSONObject.parseObject(response.body());
                    Snackbar.make(toolbar,object.getString("message"),Snackbar.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    private void boundPhone(String code) {
        // Passes the member, the number, the code and the constant 1 to the bind request.
        MineHelper.getBoundPhone(member, mobile, code, 1, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                uiSwitch(2);
                JSONObject object = null;
                try {
                    object = JSONObject.parseObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // equalsIgnoreCase on a missing result is false, so a body without "result" goes
                // to the failure toast.
                if (object != null&&"success".equalsIgnoreCase(object.getString("result"))) {
                    try {
                        // The member's mobile is set before the database update so the stored row
                        // carries the new number. The LoginEvent with login true is posted before
                        // finish closes this screen.
                        DBplayer<Member> dBplayer = new DBplayer<>(getApplicationContext(), Member.class);
                        member.setMobile(mobile);
                        dBplayer.update(member);
                        LoginEvent loginEvent = new LoginEvent();
                        loginEvent.setLogin(true);
                        EventBus.getDefault().post(loginEvent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A reply that did not parse gets the plain failure text; one that parsed
                    // shows the server's message after the prefix.
                    if (object != null) {
                        ToastUtil.showToast(BoundPhone1Activity.this, "绑定失败:"+object.getString("message"));
                    } else {
                        ToastUtil.showToast(BoundPhone1Activity.this, "绑定失败");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("绑定失败，请稍后再试");
                uiSwitch(3);
                super.onError(response);
            }
        });
    }


    private void startTimer() {
        // The label shows 60 at once, and the text is disabled so further taps cannot ask for
        // another code until onFinish enables it again.
        setText(60);
        tvResetIdentify.setEnabled(false);
        // 1000 * 60 = 60,000 ms, a one-minute lock.
        timeLeft = 1000 * 60;
        timer = newTimer(timeLeft);
        timer.start();
    }

    private CountDownTimer newTimer(long millis) {
        // Ticks every 1000 ms. onResume uses the same factory to continue from the saved
        // remainder.
        return new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft = millisUntilFinished;
                // Integer division drops the fraction: 45,300 ms left shows 45.
                setText(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                timeLeft = 0;
                // At the end the label switches to a different string resource and the text
                // becomes clickable again.
                tvResetIdentify.setText(R.string.get_verifycode_1);
                tvResetIdentify.setEnabled(true);
            }
        };
    }

    private void setText(long l) {
        // The remaining seconds are passed as a long into the verifycode pattern.
        String time = String.format(verifycode, l);
        tvResetIdentify.setText(time);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The email option appears only in find-password mode; tapping its action view opens
        // EmailFindPwdActivity.
        if(isFroget) {
            getMenuInflater().inflate(R.menu.menu_email, menu);
            menu.findItem(R.id.action_circle).getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(BoundPhone1Activity.this, EmailFindPwdActivity.class));
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling stops the ticks while the screen is hidden; timeLeft keeps the last tick's
        // value for onResume.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling start() on the old timer would count a full minute again, so a new one is built
        // from timeLeft; for example, pausing with 38,000 ms left resumes from 38 seconds. Before
        // any code has been sent timer is null, so nothing starts.
        if (timer != null && timeLeft > 0) {
            timer = newTimer(timeLeft);
            timer.start();
        }
    }
}
