/*
 * Text editor opened for a result, like the one-field editor but with a live "typed/max" counter
 * under the field. Title, hint and length limits arrive as intent extras, and maxLength is
 * enforced while typing by an input filter. The activity itself is the field's TextWatcher and
 * updates the counter on every change. On confirm the trimmed text is checked for emptiness and
 * minLength and returned as the "text" extra.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;
import cn.zenmedor.ipad.util.ToastUtil;

public class EditControllerTwoActivity extends BasicActivity implements TextWatcher {
    @Bind(R.id.title_layout)
    IMChatSummaryTitleLayout titleLayout;
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.tv_length)
    TextView tvLength;

    private String title;
    private String hint;
    /**
     * -1, the default when the extra is absent, disables the minimum-length check.
     */
    private int minLength;
    /**
     * Defaults to 10. It is both the typing cap and the denominator shown in the counter.
     */
    private int maxLength;

    public static void navToEditControllerTwo(Activity context, String title, String hint, int minLength, int maxLength, int requestCode) {
        context.startActivityForResult(new Intent(context, EditControllerTwoActivity.class)
                .putExtra("title", title)
                .putExtra("hint", hint)
                .putExtra("minLength", minLength)
                .putExtra("maxLength", maxLength), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_controller_two);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered before the filter and hint are set. Only later user edits trigger the
        // counter, which is why it is also set by hand at the end of initView.
        editText.addTextChangedListener(this);
        title = getIntent().getStringExtra("title");
        hint = getIntent().getStringExtra("hint");
        minLength = getIntent().getIntExtra("minLength", -1);
        maxLength = getIntent().getIntExtra("maxLength", 10);
        titleLayout.setTitle(title);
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
        // The watcher does not fire for the initially empty field, so the counter starts at
        // "0/max" here.
        tvLength.setText("0/" + maxLength);
    }

    /**
     * Works on the trimmed text, so whitespace-only input is treated as empty. With minLength 2
     * and input " a ", the length is 1 and the result is refused with a toast.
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
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Reads the field directly and counts the untrimmed text, so spaces count. For example, "ab "
     * with maxLength 10 shows "3/10", even though the confirm check would trim it to length 2.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String edit = editText.getText().toString();
        if (TextUtils.isEmpty(edit)) {
            tvLength.setText("0/" + maxLength);
            return;
        }
        tvLength.setText(String.valueOf(edit.length()) + "/" + maxLength);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
