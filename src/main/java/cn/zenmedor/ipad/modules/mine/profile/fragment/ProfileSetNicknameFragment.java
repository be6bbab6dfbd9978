/*
 * Shows a nickname input with a hint sized by the text15 dimension, and lets the host read the
 * typed nickname through getNickName.
 */
package cn.zenmedor.ipad.modules.mine.profile.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.widget.AppEditTextView;

public class ProfileSetNicknameFragment extends BaseFragmentLazy {
    @Bind(R.id.et_nick_name)
    AppEditTextView etNickName;

    @Override
    protected void initView() {
        SpannableString spannableString = new SpannableString(getString(R.string.input_nickname_hint));
        // dip is false, so the dimension's pixel value sets the hint size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text15), false);
        spannableString.setSpan(ass, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etNickName.setHint(new SpannedString(spannableString));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_profile_set_nickname;
    }

    @Override
    protected void initData() {
    }


    public String getNickName() {
        // Returns the text exactly as typed, untrimmed, and an empty string when nothing is
        // entered; call only while views are bound.
        return etNickName.getText().toString();
    }
}
