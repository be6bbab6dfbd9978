/*
 * Collects a phone number and an SMS verification code: the number is prefilled from the current
 * member, the send button asks the presenter for a code, and a 60-second countdown then shows the
 * seconds left on the disabled button. The host reads the result through getMobileAndCode, which
 * validates the inputs and returns a MobileBean or null. onDestroyView cancels the countdown so it
 * stops updating the button.
 */
package cn.zenmedor.ipad.modules.mine.profile.fragment;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.mine.entity.MobileBean;
import cn.zenmedor.ipad.modules.mine.profile.presenter.MineProfileMobilePresenter;
import cn.zenmedor.ipad.modules.mine.profile.viewfeatures.MineSetMobileView;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;

public class ProfileSetMobileFragment extends BaseFragmentLazy<MineProfileMobilePresenter> implements MineSetMobileView {
    @Bind(R.id.et_mobile)
    AppEditTextView etMobile;
    @Bind(R.id.et_code)
    AppEditTextView etCode;
    @Bind(R.id.bt_send_code)
    AppTextView btSendCode;

    String mobile;
    private String verifycode;

    @Override
    protected void initView() {
        SpannableString spannableString = new SpannableString(getString(R.string.input_mobile_hint));
        // With dip set to false the span size is in pixels, taken from the text15 dimension; both
        // hints get this same size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text15), false);
        spannableString.setSpan(ass, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etMobile.setHint(spannableString);

        spannableString = new SpannableString(getString(R.string.input_code_hint));
        spannableString.setSpan(ass, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etCode.setHint(spannableString);

        if (!TextUtils.isEmpty(MemberInfo.getInstance().getMember().getMobile())) {
            etMobile.setText(MemberInfo.getInstance().getMember().getMobile());
        }
    }

    @Override
    protected void initData() {
        mPresenter = new MineProfileMobilePresenter(this);
        // Format string that setText fills with the seconds left.
        verifycode = getString(R.string.get_verifycode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_profile_set_mobile;
    }

    @OnClick({R.id.bt_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_send_code:
                sendCode();
                break;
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
    public void sendCodeFinish() {
        startTimer();
    }

    private CountDownTimer timer;

    private void startTimer() {
        setText(60);
        btSendCode.setEnabled(false);
        // 开启计时器
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds are truncated to whole seconds, e.g. 59850 ms shows as
                // 59.
                setText(millisUntilFinished / 1000);
            }

            public void onFinish() {
                // On finish a different string replaces the countdown text and the button is
                // re-enabled for another send.
                btSendCode.setText(R.string.get_verifycode_1);
                btSendCode.setEnabled(true);
            }
        };
        timer.start();
    }

    private void setText(long num) {
        String secondStr = String.format(verifycode, num);
        btSendCode.setText(secondStr);
    }

    /**
     * Shows a toast and returns null for an empty number, a number under 11 characters or an empty
     * code; otherwise returns the trimmed number with the code as typed.
     */
    public MobileBean getMobileAndCode() {
        mobile = etMobile.getText().toString().trim();
        String code = etCode.getText().toString();

        if (mobile != null && !mobile.equals("")) {
            if (mobile != null && !mobile.equals("") && mobile.length() < 11) {
                showToast("请输入正确的电话号码。");
                return null;
            } else if (TextUtils.isEmpty(code)) {
                showToast("输入验证码！");
                return null;
            } else {
                MobileBean mobileBean = new MobileBean();
                mobileBean.code = code;
                mobileBean.mobile = mobile;
                return mobileBean;
            }
        } else {
            showToast("请输入手机号码。");
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // timer stays null until the first countdown starts; cancelling keeps onTick and onFinish
        // from touching the button after the view is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
