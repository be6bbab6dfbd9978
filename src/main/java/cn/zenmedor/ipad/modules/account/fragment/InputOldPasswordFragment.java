/*
 * First step of changing a password. next requires a non-empty old password of at least 6
 * characters after trimming. It then asks OldPasswordPresenter to check it against the current
 * member id, shows a loading state, and stores the old password in a fresh AccountEntity.
 * showResult always tells ModifyPasswordActivity to switch page. On success it gives the activity
 * that AccountEntity, which InputNewPasswordByOldPasswordFragment later reads.
 */
package cn.zenmedor.ipad.modules.account.fragment;

import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.account.activity.ModifyPasswordActivity;
import cn.zenmedor.ipad.modules.account.entity.AccountEntity;
import cn.zenmedor.ipad.modules.account.presenter.OldPasswordPresenter;
import cn.zenmedor.ipad.modules.account.viewfeatures.OldPasswordView;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;

public class InputOldPasswordFragment extends BaseFragmentLazy<OldPasswordPresenter> implements OldPasswordView {
    @Bind(R.id.tv_hint)
    AppTextView tvHint;
    @Bind(R.id.view_bg)
    View viewBg;
    @Bind(R.id.et_old_password)
    AppEditTextView etOldPassword;
    @Bind(R.id.iv_view_eye)
    ImageView ivViewEye;
    /**
     * Replaced on every accepted next call, so a success hands over the most recently submitted
     * old password.
     */
    private AccountEntity accountEntity;

    @Override
    protected void initView() {
        // The hint is sized in pixels from text15, because getDimension returns pixels and dip is
        // false.
        SpannableString ss = new SpannableString(getString(R.string.input_old_password));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text15), false);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etOldPassword.setHint(ss);
    }

    @Override
    protected void initData() {
        mPresenter = new OldPasswordPresenter(this);
    }

    /**
     * Returns false when the input is rejected locally and no request is sent, and true once the
     * check has been requested.
     */
    public boolean next() {
        String oldPassword = etOldPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("请输入原密码");
            return false;
        }
        // The text is already trimmed, so "12345" is rejected and "123456" is accepted.
        if (oldPassword.trim().length() < 6) {
            showToast("请输入6位以上数字或字母密码");
            return false;
        }
        mPresenter.getCheckPassword(MemberInfo.getInstance().getId(), oldPassword);
        ((ModifyPasswordActivity) mActivity).showLoading(true, "验证密码中...");
        accountEntity = new AccountEntity();
        accountEntity.oldPassword = oldPassword;
        return true;
    }

    @OnClick(R.id.iv_view_eye)
    public void onViewClicked() {
        // The icon's tag must read "0" or "1". Tag 1 shows the text and stores 0, and tag 0 masks
        // it and stores 1. Any other tag throws or changes nothing.
        int watch = Integer.valueOf((String) ivViewEye.getTag());
        if(watch==1){
            etOldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivViewEye.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye));
            ivViewEye.setTag("0");
        }
        if(watch==0){
            etOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivViewEye.setImageDrawable(getResources().getDrawable(R.drawable.icon_close_eye));
            ivViewEye.setTag("1");
        }
    }

    @Override
    public void showCode(String data, boolean success) {

    }

    /**
     * switchPage receives the outcome and message first. Success then ends loading with one label
     * and passes accountEntity to the activity. Failure ends loading with a different label and
     * passes nothing.
     */
    @Override
    public void showResult(String data, boolean success) {
        ((ModifyPasswordActivity) mActivity).switchPage(success, data);
        if (success) {
            ((ModifyPasswordActivity) mActivity).showLoading(false, "完成");
            ((ModifyPasswordActivity) mActivity).setAccountEntity(accountEntity);
        } else {
            ((ModifyPasswordActivity) mActivity).showLoading(false, "密码错误");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_input_old_password;
    }
}
