/*
 * Single-field text editor that other screens open for a result. The caller passes a title, a hint
 * and length limits through the intent. maxLength caps what can be typed through an input filter.
 * On confirm the trimmed text is checked against emptiness and minLength, and then returned as the
 * "text" extra with RESULT_OK before the screen closes.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;
import cn.zenmedor.ipad.util.ToastUtil;

public class EditControllerOneActivity extends BasicActivity {
    @Bind(R.id.title_layout)
    IMChatSummaryTitleLayout titleLayout;
    @Bind(R.id.edit_text)
    EditText editText;

    private String title;
    private String hint;
    /**
     * -1 means no minimum. That is also the value used when the caller passes no extra.
     */
    private int minLength;
    /**
     * Upper bound on typed characters, defaulting to 10. It is applied through the input filter,
     * so it is never checked again on confirm.
     */
    private int maxLength;

    public static void navToEditControllerOne(Activity context, String title, String hint, int minLength, int maxLength, int requestCode) {
        context.startActivityForResult(new Intent(context, EditControllerOneActivity.class)
                .putExtra("title", title)
                .putExtra("hint", hint)
                .putExtra("minLength", minLength)
                .putExtra("maxLength", maxLength), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edittext_controller_one);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        title = getIntent().getStringExtra("title");
        hint = getIntent().getStringExtra("hint");
        minLength = getIntent().getIntExtra("minLength", -1);
        maxLength = getIntent().getIntExtra("maxLength", 10);
        titleLayout.setTitle(title);
        // The LengthFilter replaces any filters the layout set on the field and caps the length of
        // the raw input, including spaces that are later trimmed.
        InputFilter[] inputFilter = {new InputFilter.LengthFilter(maxLength)};
        editText.setFilters(inputFilter);
        editText.setHint(hint);
        titleLayout.getSureButtonView().setVisibility(View.VISIBLE);
        titleLayout.setOnTitleMenuClickListener(new IMChatSummaryTitleLayout.OnTitleMenuClickListener() {
            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onSureClick(View view) {
                setResult();
            }
        });
    }

    /**
     * Validates the trimmed text, so whitespace-only input counts as empty. For example, with
     * minLength 3 the input " ab " trims to "ab" of length 2 and is rejected with a toast. "abc"
     * is returned and the activity finishes.
     */
    private void setResult() {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(this, "您还没有输入任何内容");
            return;
        }
        if (minLength != -1 && text.length() < minLength) {
            ToastUtil.showToast(this, "最少输入" + minLength + "个字符");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("text", text);
        // Calls the framework's two-argument setResult, not this no-argument helper.
        setResult(RESULT_OK, intent);
        finish();
    }
}
