/*
 * Sets a new password in the forgotten-password flow. next checks only that the text is non-empty
 * and at least 6 characters after trimming. It then sends the phone and code from
 * ForgetPasswordActivity's AccountEntity, plus the untrimmed password, to ForgetPasswordPresenter.
 * showResult reports the answer, and on success calls ActivityStack.finish and opens
 * LoginActivity.
 */
package cn.zenmedor.ipad.modules.account.fragment;

import android.content.Intent;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.account.activity.ForgetPasswordActivity;
import cn.zenmedor.ipad.modules.account.entity.AccountEntity;
import cn.zenmedor.ipad.modules.account.presenter.ForgetPasswordPresenter;
import cn.zenmedor.ipad.modules.account.viewfeatures.ForgetPasswordView;
import cn.zenmedor.ipad.util.ActivityStack;
import cn.zenmedor.ipad.widget.AppEditTextView;

public class InputNewPasswordByPhoneFragment extends BaseFragmentLazy<ForgetPasswordPresenter> implements ForgetPasswordView{
    @Bind(R.id.iv_view_eye)
    ImageView ivViewEye;
    @Bind(R.id.et_password)
    AppEditTextView etPassword;

    @Override
    protected void initView() {
        // The hint gets an absolute pixel size from the text15 dimension, since getDimension
        // returns pixels and dip is false.
        SpannableString ss = new SpannableString(getString(R.string.input_new_password));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text15), false);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etPassword.setHint(ss);
    }

    @Override
    protected void initData() {
        mPresenter = new ForgetPasswordPresenter(this);
    }

    public void next(){
        // The untrimmed text is what gets sent. "abcdef " passes and keeps its trailing space,
        // while " 12345 " trims to 5 characters and is rejected.
        String password = etPassword.getText().toString();
        if(TextUtils.isEmpty(password)){
            showToast("请输入新密码");
            return;
        }
        // Only length is tested here, not the character-class rule used when changing a password
        // with the old one.
        if(password.trim().length()<6){
            showToast("请输入6位以上数字或字母密码");
            return;
        }
        // The host must be ForgetPasswordActivity, otherwise the cast throws ClassCastException.
        AccountEntity accountEntity = ((ForgetPasswordActivity)getActivity()).getAccountEntity();
        mPresenter.getResetPassword(accountEntity.phone,accountEntity.code,password);
        ((ForgetPasswordActivity)getActivity()).showLoading(true,"正在改密码...");
    }

    @OnClick(R.id.iv_view_eye)
    public void onViewClicked() {
        // The tag must parse as 0 or 1. Since watch is read once, the second test cannot reverse
        // the first branch within the same tap.
        int watch = Integer.valueOf((String) ivViewEye.getTag());
        if(watch==1){
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivViewEye.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye));
            ivViewEye.setTag("0");
        }
        if(watch==0){
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivViewEye.setImageDrawable(getResources().getDrawable(R.drawable.icon_close_eye));
            ivViewEye.setTag("1");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_input_new_password;
    }

    @Override
    public void showCode(String data, boolean success) {

    }

    @Override
    public void showResult(String data, boolean success) {
        // The server text is shown whether or not the reset worked, and the loading state ends in
        // both cases.
        showToast(data);
        ((ForgetPasswordActivity)getActivity()).showLoading(false,"下一步");
        if(success){
            // After ActivityStack.finish, LoginActivity is started with the fragment's context, so
            // the member signs in again with the new password.
            ActivityStack.finish();
            Intent intent = new Intent();
            intent.setClass(getContext(), LoginActivity.class);
            startActivity(intent);
        }
    }
}
