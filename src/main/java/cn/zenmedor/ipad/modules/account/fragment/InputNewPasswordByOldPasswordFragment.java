/*
 * Lets a signed-in member set a new password after the old one has been checked. The entered text
 * is trimmed, then tested against a strength rule. It is sent to OldPasswordPresenter with the
 * member id and the old password kept in ModifyPasswordActivity's AccountEntity. The presenter
 * answers through showResult. On success that closes the activity and writes the new password into
 * the locally stored member.
 */
package cn.zenmedor.ipad.modules.account.fragment;

import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.account.activity.ModifyPasswordActivity;
import cn.zenmedor.ipad.modules.account.entity.AccountEntity;
import cn.zenmedor.ipad.modules.account.presenter.OldPasswordPresenter;
import cn.zenmedor.ipad.modules.account.viewfeatures.OldPasswordView;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.widget.AppEditTextView;

import java.util.regex.Pattern;

public class InputNewPasswordByOldPasswordFragment extends BaseFragmentLazy<OldPasswordPresenter> implements OldPasswordView{
    @Bind(R.id.iv_view_eye)
    ImageView ivViewEye;
    @Bind(R.id.et_password)
    AppEditTextView etPassword;

    /**
     * Kept between next and showResult so the password saved locally is the one the server
     * accepted.
     */
    private String password;
    private Member member;
    @Override
    protected void initView() {
        // getDimension yields pixels, so the span is built with dip set to false to apply that
        // size to the whole hint.
        SpannableString ss = new SpannableString(getString(R.string.input_new_password));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text15), false);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etPassword.setHint(ss);
    }

    @Override
    protected void initData() {
        mPresenter = new OldPasswordPresenter(this);
    }

    public void next(){
        password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入新密码");
            return;
        }
        // The rule allows 8 to 32 non-whitespace characters, and the lookaheads reject text made
        // only of capitals, only lowercase, only digits or only symbols. For example "abcdefgh"
        // and "12345678" fail, while "abcd1234" passes.
        Pattern regex = Pattern.compile("^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{8,32}$");
        if(!regex.matcher(password).matches()){
            showToast("密码过于简单,请按照规则设置密码");
            return;
        }
        // The host must be ModifyPasswordActivity or the cast throws. InputOldPasswordFragment
        // hands it the AccountEntity holding the old password once its check succeeds.
        AccountEntity accountEntity = ((ModifyPasswordActivity)getActivity()).getAccountEntity();
        Member member = MemberInfo.getInstance().getMember();
        mPresenter.getResetPassword(member.getId(),accountEntity.oldPassword,password);
        ((ModifyPasswordActivity)getActivity()).showLoading(true,"正在改密码...");
    }

    @OnClick(R.id.iv_view_eye)
    public void onViewClicked() {
        // The icon's tag must be the text "0" or "1". A missing or non-numeric tag makes
        // Integer.valueOf throw.
        int watch = Integer.valueOf((String) ivViewEye.getTag());
        if(watch==1){
            // Tag 1 switches to the visible-password variation with the open-eye icon, then stores
            // 0.
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivViewEye.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye));
            ivViewEye.setTag("0");
        }
        // watch is read once, so after the first branch stores 0 this test still sees 1 and does
        // not undo the change.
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

    /**
     * Both outcomes show the server message and stop the loading state. Only success finishes the
     * activity and updates the stored member.
     */
    @Override
    public void showResult(String data, boolean success) {
        showToast(data);
        ((ModifyPasswordActivity)getActivity()).showLoading(false,"完成");
        if(success){
            getActivity().finish();
            DBplayer dBplayer = new DBplayer<>(getActivity(), Member.class);
            // finish only schedules closing, so getActivity still gives a context here. A null
            // result from queryByState would make setPassword throw.
            member=(Member)dBplayer.queryByState(1);
            member.setPassword(password);
            dBplayer.update(member);
        }
    }
}
