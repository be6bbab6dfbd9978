/*
 * Shows a signature input with a sized hint and a label that tracks how many characters are typed;
 * the host reads the text through getSignature.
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
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.TextWatcherCommon;

public class ProfileSetSignatureFragment extends BaseFragmentLazy {
    @Bind(R.id.et_signature)
    AppEditTextView etSignature;
    @Bind(R.id.tv_text_length)
    AppTextView tvTextLength;

    @Override
    protected void initView() {
        SpannableString spannableString = new SpannableString(getString(R.string.input_signature_hint));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text15), false);
        spannableString.setSpan(ass, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etSignature.setHint(new SpannedString(spannableString));
        // Fires on every change to the input, so the label follows edits as well as typing, and it
        // keeps its layout text until the first change.
        etSignature.addTextChangedListener(new TextWatcherCommon() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int textLength = charSequence.length();
                // Builds the label from the new length, e.g. typing hello gives (5/20); the 20 is
                // fixed text.
                tvTextLength.setText(String.format("%s%s%s", "(", textLength, "/20)"));
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_profile_set_signature;
    }


    public String getSignature() {
        // Returns the input untrimmed; empty input gives an empty string.
        return etSignature.getText().toString();
    }
}
