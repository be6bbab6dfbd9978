/*
 * Screen for writing a personal signature: it shows a resized hint and a live "(n/500)" character
 * counter, closes on the close button, and sends non-empty text to the presenter on the next
 * button. The presenter receives this activity as its view, and showLoading and upDateFinish are
 * the callbacks it uses to report progress and outcome. The presenter is only created in initData,
 * so clicks assume initData has run.
 */
package cn.zenmedor.ipad.modules.mine.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.mine.presenter.PersonalCommitDataPresenter;
import cn.zenmedor.ipad.modules.mine.profile.viewfeatures.MinePersonalDataView;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.TextWatcherCommon;

/**
 * 编写个性签名页面
 */

public class PersonalDataActivity extends BaseCompatActivity<PersonalCommitDataPresenter> implements MinePersonalDataView {
    @Bind(R.id.ib_close)
    ImageView ibClose;
    @Bind(R.id.tv_text_length)
    AppTextView tvTextLength;
    @Bind(R.id.et_personal_data)
    AppEditTextView etPersonalData;
    @Bind(R.id.loading_progress)
    ProgressBar loadingProgress;
    @Bind(R.id.ll_next)
    LinearLayout llNext;
    /**
     * Result code handed to setResult after a successful save, which the starting activity
     * receives as its resultCode.
     */
    public static final int RELEASE_PERSON_DATA = 0x84;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The span covers the whole hint string, so the hint is drawn at the text15 dimension
        // (converted to pixels, hence dip=false) independent of the field's own text size.
        SpannableString ss = new SpannableString(getString(R.string.input_signature_hint));

        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text15), false);

        ss.setSpan(ass, 0, ss.length(),

                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Wrapping in SpannedString gives the hint an immutable copy of the styled text.
        etPersonalData.setHint(new SpannedString(ss));

        etPersonalData.addTextChangedListener(new TextWatcherCommon() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the full current length rather than the per-edit count
                // argument, e.g. 12 characters display "(12/500)". Nothing here stops input beyond
                // 500.
                int count_text = s.length();
                tvTextLength.setText(String.format("%s%s%s", "(", count_text, "/500)"));
            }
        });
    }

    @Override
    protected void initData() {
        // onViewClicked dereferences mPresenter, so this assignment must precede any click on
        // next.
        mPresenter = new PersonalCommitDataPresenter(this);
    }

    @OnClick({R.id.ib_close, R.id.ll_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                finish();
                break;
            case R.id.ll_next:
                String personalData = etPersonalData.getText().toString();
                // TextUtils.isEmpty is true only for zero length here, so whitespace-only text is
                // still sent.
                if (!TextUtils.isEmpty(personalData)) {
                    mPresenter.setInformation(personalData);
                } else {
                    showToast("还没有填写任何个人资料");
                }
                break;
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        // Both buttons are disabled while loading, so close cannot finish the screen mid-request
        // and next cannot send again.
        if (isShow) {
            loadingProgress.setVisibility(View.VISIBLE);
            llNext.setEnabled(false);
            ibClose.setEnabled(false);
        } else {
            loadingProgress.setVisibility(View.GONE);
            llNext.setEnabled(true);
            ibClose.setEnabled(true);
        }
    }

    @Override
    public void upDateFinish(boolean isSuccess, String str) {
        // On failure nothing happens: the screen stays open and str is not shown.
        if (isSuccess) {
            showToast(str);
            setResult(RELEASE_PERSON_DATA);
            finish();
        }
    }
}
