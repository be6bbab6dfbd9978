/*
 * A profile form step that shows one true-name input, fills it in and locks it when a name is
 * already stored, and hands the typed text back through getTrueName.
 */
package cn.zenmedor.ipad.modules.mine.profile.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.widget.AppEditTextView;

public class ProfileSetTrueNameFragment extends BaseFragmentLazy {

    @Bind(R.id.et_true_name)
    AppEditTextView etTrueName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_profile_set_true_name;
    }

    @Override
    protected void initView() {
        //输入提示文字使用 text15 尺寸
        SpannableString ss = new SpannableString(getString(R.string.input_true_name_hint));
        // Passing false means the size is in pixels, which matches the pixel value getDimension
        // returns, so the hint is drawn at the text15 size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text15), false);
        ss.setSpan(ass, 0, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString ssr = new SpannedString(ss);
        etTrueName.setHint(ssr);
    }

    @Override
    protected void initData() {
        // Once a true name exists it can only be viewed here, not changed.
        if (!TextUtils.isEmpty(MemberInfo.getInstance().getTrueName())) {
            etTrueName.setText(MemberInfo.getInstance().getTrueName());
            etTrueName.setEnabled(false);
        }
    }

    public String getTrueName() {
        return etTrueName.getText().toString();
    }
}
