/*
 * Bottom-anchored text input dialog with a submit label. Showing it focuses the field and raises
 * the soft keyboard after a short delay, and dismissing it clears focus and hides the keyboard
 * first. A tap on submit passes the view to the inherited viewClickListener, which can read the
 * text with getContent, and then closes the dialog.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;

/**
 * Built on cn.zenmedor.ipad.base.BaseDialog, not the BaseDialog in this package.
 */
public class InputDialog extends cn.zenmedor.ipad.base.BaseDialog {

    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tb_submit_text)
    TextView tbSubmitText;

    public InputDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }

    /**
     * Any exception is swallowed, and the hint is left unchanged.
     */
    public void setHint(String hint) {
        try {
            etContent.setHint(hint);
        } catch (Exception e) {
        }
    }

    public void setButtonText(String text) {
        try {
            tbSubmitText.setText(text);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the trimmed text, or an empty string if reading it throws; " ok " comes back as
     * "ok".
     */
    public String getContent() {
        try {
            return etContent.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void clearContent() {
        try {
            etContent.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showKeyboard(EditText editText) {
        // A null field is ignored. The field is made focusable before requestFocus, because a view
        // that is not focusable refuses focus.
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) editText
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(editText, 1);
            }
        }
    }

    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void show() {
        super.show();
        try {
            // 延迟展示键盘
            etContent.postDelayed(() -> showKeyboard(etContent), 50);
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        // This runs before super.dismiss because hideSoftInputFromWindow needs the field's window
        // token, which the field has only while the dialog's window is attached.
        etContent.clearFocus();
        hideKeyboard(etContent);
        super.dismiss();
    }

    @OnClick(R.id.tb_submit_text)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_submit_text:
                // The listener runs before dismiss, so it can read the text while the dialog is
                // still open.
                if (null != viewClickListener) {
                    viewClickListener.onDialogViewClick(view);
                }
                dismiss();
                break;
        }
    }
}
