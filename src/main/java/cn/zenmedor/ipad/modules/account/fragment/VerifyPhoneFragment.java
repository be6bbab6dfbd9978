/*
 * First step of the forgot-password flow: the user enters a mobile number, asks for an SMS code
 * and submits the code for checking. When the bundle carries a number, the field is filled and
 * locked. A click on the send button goes through sendCode to ForgetPasswordPresenter.getCode,
 * whose answer arrives in showCode and starts a 60-second countdown that keeps the button
 * disabled. next validates the input, builds accountEntity and asks the presenter to check the
 * code, and showResult then tells the activity to switch page and, on success, hands it
 * accountEntity. The host must be a ForgetPasswordActivity, because every loading and page call
 * casts to it.
 */
package cn.zenmedor.ipad.modules.account.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.account.activity.ForgetPasswordActivity;
import cn.zenmedor.ipad.modules.account.entity.AccountEntity;
import cn.zenmedor.ipad.modules.account.presenter.ForgetPasswordPresenter;
import cn.zenmedor.ipad.modules.account.viewfeatures.ForgetPasswordView;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;

/**
 * 验证手机号码
 */
public class VerifyPhoneFragment extends BaseFragmentLazy<ForgetPasswordPresenter> implements ForgetPasswordView {
    @Bind(R.id.tv_hint)
    AppTextView tvHint;
    @Bind(R.id.tv_phone_tips)
    AppTextView tvPhoneTips;
    @Bind(R.id.et_mobile)
    AppEditTextView etMobile;
    @Bind(R.id.tv_code_tips)
    AppTextView tvCodeTips;
    @Bind(R.id.et_code)
    AppEditTextView etCode;
    @Bind(R.id.bt_send_code)
    AppTextView btSendCode;

    private CountDownTimer timer;                //计时器

    private String mobile;
    /**
     * Built by next before the check request goes out, and handed to the activity only when
     * showResult reports success, so it holds the phone and code that were checked.
     */
    AccountEntity accountEntity;
    /**
     * Label pattern from R.string.verification_code, loaded in initView and filled with the
     * seconds left by setText.
     */
    private String verifiable;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_phone;
    }

    @Override
    protected void initView() {
        verifiable = getString(R.string.verification_code);

        SpannableString ss = new SpannableString(getString(R.string.input_mobile_hint));
        // The size is the text15 dimension in pixels, since the dip flag is false, and the same
        // span is applied to both hints so they share one size whatever the input text size is.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text15), false);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etMobile.setHint(ss);

        SpannableString ssc = new SpannableString(getString(R.string.input_code_hint));
        ssc.setSpan(ass, 0, ssc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etCode.setHint(ssc);
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        // A missing bundle gives an empty phone, and a bundle without the key gives null; initData
        // treats both as no phone.
        phone = bundle == null ? "" : bundle.getString("phone");
    }

    @Override
    protected void initData() {
        // The presenter is created here, so sendCode and next both need initData to have run
        // first.
        mPresenter = new ForgetPasswordPresenter(this);

        if (!TextUtils.isEmpty(phone)) {
            etMobile.setText(String.valueOf(phone));
            // Locking the field means sendCode and next always read the number that was passed in.
            etMobile.setEnabled(false);
        }
    }

    /**
     * 点击获取验证码
     */
    private void sendCode() {
        hideSoftInputFromWindow();

        mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号码。");
            return;
        }
        // 验证手机号码长度
        if (mobile != null && !"".equals(mobile) && mobile.length() < 11) {
            showToast("请输入正确的手机号码。");
            return;
        }
        ((ForgetPasswordActivity)getActivity()).showLoading(true, "正在获取验证码...");
        mPresenter.getCode(mobile);
    }

    /**
     * 设置计时器
     */
    private void startTimer() {
        // Shows 60 at once, so the label changes as soon as the button is disabled rather than
        // waiting for the first tick.
        setText(60L);

        btSendCode.setEnabled(false);
        // Runs 60000 ms with a tick every 1000 ms, and each tick shows whole seconds left: 42500
        // ms left shows 42. onFinish restores the get-code label and re-enables the button.
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                btSendCode.setText(R.string.get_verifycode_1);
                btSendCode.setEnabled(true);
            }
        };
        timer.start();
    }

    private void setText(long text) {
        try {
            // verifiable is used as a format pattern with the seconds as its argument; if
            // formatting throws, the exception is printed and the label keeps its previous text.
            String format = String.format(verifiable, text);
            btSendCode.setText(format);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.bt_send_code)
    public void onViewClicked() {
        sendCode();
    }

    /**
     * 下一步
     */
    public boolean next() {
        mobile = etMobile.getText().toString().trim();
        String code = etCode.getText().toString();

        if (mobile == null || "".equals(mobile)) {
            showToast("请输入手机号码。");
            return false;
        }
        // 验证手机号码长度
        if (mobile != null && !"".equals(mobile) && mobile.length() < 11) {
            showToast("请输入正确的电话号码");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("输入验证码！");
            return false;
        }

        // The entity is kept in a field because showResult needs it once the server answers.
        accountEntity = new AccountEntity();
        accountEntity.code = code;
        //手机号
        accountEntity.phone = mobile;

        // cancel does not call onFinish, so it is called here to restore the button's label and
        // enable it.
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }

        ((ForgetPasswordActivity)getActivity()).showLoading(true, "校验中...");
        mPresenter.getCheckCode(mobile, code);

        return true;
    }

    protected void hideSoftInputFromWindow() {
        // The window token comes from the focused view; with nothing focused, the keyboard is left
        // as it is.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public void showCode(String result, boolean isSuccess) {//验证码
        // Runs for success and failure alike: the toast shows the given message, loading ends, and
        // the countdown starts in both cases because isSuccess is not checked.
        showToast(result);
        ((ForgetPasswordActivity) getActivity()).showLoading(false, "下一步");
        startTimer();
    }

    @Override
    public void showResult(String result, boolean isSuccess) {//校验验证码
        ((ForgetPasswordActivity) mActivity).switchPage(isSuccess, result);
        if (isSuccess) {
            ((ForgetPasswordActivity) mActivity).showLoading(false, "完成");
            ((ForgetPasswordActivity) mActivity).setAccountEntity(accountEntity);
        } else {
            ((ForgetPasswordActivity) mActivity).showLoading(false, "验证码错误");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks and skips onFinish, so neither touches btSendCode after
        // the view is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
