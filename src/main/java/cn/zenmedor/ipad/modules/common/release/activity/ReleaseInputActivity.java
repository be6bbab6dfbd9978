/*
 * Text-entry screen that returns what the user typed to the screen that started it. initView gives
 * the hint its own font size and adds a live character counter. The click handler, which the view
 * binder attaches, hides the keyboard first. The back button then goes back through onBackPressed.
 * The complete button returns the trimmed text as the stringContent extra with RESULT_OK and
 * finishes. initData does nothing.
 */
package cn.zenmedor.ipad.modules.common.release.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.TextWatcherCommon;

public class ReleaseInputActivity extends BaseCompatActivity {
    @Bind(R.id.tv_text_length)
    AppTextView tvTextLength;
    @Bind(R.id.et_input)
    AppEditTextView etInput;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 为hint单独设置字号
        SpannableString ss = new SpannableString(getString(R.string.input_content_hint));
        // getDimension returns a value already converted to pixels, so the span is built with dip
        // set to false; the int cast drops any fraction.
        float valueInSp = getResources().getDimension(R.dimen.text15);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) valueInSp, false);
        // The span covers the whole hint, so only the hint is resized and typed text keeps the
        // field's normal size.
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etInput.setHint(new SpannedString(ss));
        etInput.addTextChangedListener(new TextWatcherCommon() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts every character of the current text, so twelve characters typed shows
                // (12/100).
                int length = s.length();
                tvTextLength.setText(String.format("%s%s%s", "(", length, "/100)"));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_input;
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.ib_back, R.id.tb_complete})
    public void onViewClicked(View view) {
        hideSoftInputFromWindow();
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_complete:
                // Leading and trailing whitespace is dropped, so an entry made only of spaces
                // returns an empty string.
                String inputContent = etInput.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("stringContent", inputContent);//数据是使用Intent返回
                setResult(RESULT_OK, intent);//设置返回数据
                finish();
                break;
        }
    }
}
