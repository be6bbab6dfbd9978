/*
 * Screen that binds a phone number to the current member using an SMS code. Clicks are first
 * checked locally, then handed to the presenter's sendSmsCode or bindMobile. The presenter reports
 * back through showCode, showResult and showLoadingView. A successful send starts a 60-second
 * countdown on the send button. A successful bind stores the number on the cached member, updates
 * it in the local database, posts a BindPhoneEvent on EventBus and closes the screen.
 */
package cn.zenmedor.ipad.modules.account.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.account.presenter.BindPhonePresenter;
import cn.zenmedor.ipad.modules.account.viewfeatures.BindPhoneView;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.event.BindPhoneEvent;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseCompatActivity<BindPhonePresenter> implements BindPhoneView {
    @Bind(R.id.ib_close)
    ImageView ibClose;
    @Bind(R.id.et_mobile)
    AppEditTextView etMobile;
    @Bind(R.id.et_code)
    AppEditTextView etCode;
    @Bind(R.id.bt_send_code)
    AppTextView btSendCode;
    @Bind(R.id.loading_progress)
    ProgressBar loadingProgress;
    @Bind(R.id.ib_next)
    AppTextView ibNext;
    @Bind(R.id.ll_next)
    LinearLayout llNext;
    /**
     * Format string for the countdown label, loaded in initData and filled with the seconds left.
     */
    private String verifycode;
    private CountDownTimer timer;
    /**
     * Written by both sendCode and bindPhone, so showResult saves the number read on the most
     * recent click.
     */
    String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Member member = MemberInfo.getInstance().getMember();
        // Prefills the field when the member already has a number.
        if (member != null && !TextUtils.isEmpty(member.getMobile())) {
            etMobile.setText(String.valueOf(member.getMobile()));
        }
        SpannableString spannableString = new SpannableString(getString(R.string.input_mobile_hint));
//        设置hint大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text15), false);
        spannableString.setSpan(ass, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etMobile.setHint(spannableString);


        SpannableString ssCode = new SpannableString(getString(R.string.input_code_hint));
//        设置hint大小
        ssCode.setSpan(ass, 0, ssCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etCode.setHint(ssCode);

    }

    @Override
    protected void initData() {
        mPresenter = new BindPhonePresenter(this);
        verifycode = getString(R.string.get_verifycode);
    }


    @OnClick({R.id.ib_close, R.id.bt_send_code, R.id.ll_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                finish();

                break;
            case R.id.bt_send_code:
                sendCode();
                break;
            case R.id.ll_next:
                bindPhone();
                break;
        }
    }

    private void bindPhone() {
        mobile = etMobile.getText().toString().trim();
        String code = etCode.getText().toString().trim();

        // Only emptiness and length are checked: under 11 characters is rejected, 11 or more
        // passes. For example, "1234567890" is rejected and a 12-character entry is accepted.
        if ("".equals(mobile)) {
            showToast("请输入手机号码。");
        } else if (!"".equals(mobile) && mobile.length() < 11) {
            showToast("请输入正确的手机号码。");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else {
            mPresenter.bindMobile(mobile, code);
        }
    }
    private void sendCode() {
        mobile = etMobile.getText().toString().trim();

        if ("".equals(mobile)) {
            showToast("请输入手机号码。");
        } else if (!"".equals(mobile) && mobile.length() < 11) {
            showToast("请输入正确的手机号码。");
        } else {
            mPresenter.sendSmsCode(mobile);
        }
    }

    @Override
    public void showCode(String message, boolean result) {
        showToast(message);
        // The countdown starts only when the server accepted the request; otherwise only the
        // message is shown.
        if (result) {
            startTimer();
        }
    }

    @Override
    public void showResult(String message, boolean result) {
        // Only a successful result acts here; on failure the screen stays open.
        if (result) {
            DBplayer<Member> dbPlayer = new DBplayer<>(getApplicationContext(), Member.class);
            MemberInfo.getInstance().getMember().setMobile(mobile);
            // The cached member is changed first and then persisted, so memory and database hold
            // the same number; the event tells other subscribers about the binding.
            dbPlayer.update(MemberInfo.getInstance().getMember());
            BindPhoneEvent event = new BindPhoneEvent();
            event.setBind(true);
            EventBus.getDefault().post(event);
            finish();
        }
    }

    @Override
    public void showLoadingView(boolean isShow, String message) {
        if (isShow) {
            loadingProgress.setVisibility(View.VISIBLE);
            ibNext.setText(message);
        } else {
            loadingProgress.setVisibility(View.GONE);
            ibNext.setText(message);
        }
        // Close and next stay disabled while a request runs, so the screen can't be closed or
        // resubmitted mid-request; the send-code button is unaffected.
        setGroupEnable(!isShow);
    }

    /**
     * 设置按钮的可用状态
     *
     * @param enabled
     */
    private void setGroupEnable(boolean enabled) {
        llNext.setEnabled(enabled);
        ibClose.setEnabled(enabled);
    }

    private void startTimer() {
        setText(60);
        btSendCode.setEnabled(false);
        // 60000 ms total in 1000 ms steps, during which the button stays disabled.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59999 ms left shows as 59.
                setText(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // A separate string resource is shown once the countdown ends, and the button
                // becomes tappable again.
                btSendCode.setText(R.string.get_verifycode_1);
                btSendCode.setEnabled(true);
            }
        };
        timer.start();
    }

    private void setText(long millisUntilFinished) {
        String text = String.format(verifycode, millisUntilFinished);
        btSendCode.setText(text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is null if no code was ever sent successfully; cancelling stops ticks from
        // updating the button after destroy.
        if (timer != null) {
            timer.cancel();
        }
    }
}
