/*
 * Bottom-anchored text input dialog with a single submit control. Callers set the hint or text and
 * then show it. On submit, the base dialog's click listener is notified before the dialog closes,
 * so the listener can still read the trimmed text through getContent. Showing asks for the soft
 * keyboard shortly after the window appears, and dismissing hides the keyboard first.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;

public class InputDialog2 extends BaseDialog {
    @Bind(R.id.et_content)
    EditText etContent;

    public InputDialog2(@NonNull Context context) {
        super(context);
    }

    /**
     * Guarded so that a call made while etContent is still unbound is silently ignored instead of
     * throwing.
     */
    public void setHint(String hint) {
        try {
            etContent.setHint(hint);
        } catch (Exception e) {
        }
    }

    public void setText(String text) {
        try {
            etContent.setText(text);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the trimmed text, so "  abc " gives "abc". On any failure, such as an unbound field,
     * it returns an empty string.
     */
    public String getContent() {
        try {
            return etContent.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void clearContent() {
        try {
            etContent.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showKeyboard(EditText mEditText) {
        if (mEditText != null) {
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager)     mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private void hideKeyboard(EditText mEditText) {
        InputMethodManager imm = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void show() {
        super.show();
        try {
            // Deferred 50 ms so that focus and the keyboard request run after the dialog window
            // has been shown.
            etContent.postDelayed(() -> showKeyboard(etContent), 50);
        } catch(Exception e) {}
    }

    @Override
    public void dismiss() {
        // Focus is cleared and the keyboard hidden before super.dismiss, while the field still has
        // a window token to pass to the input manager.
        etContent.clearFocus();
        hideKeyboard(etContent);
        super.dismiss();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_input2;
    }

    @OnClick(R.id.tb_submit_text)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tb_submit_text) {
            if(viewClickListener != null) {
                viewClickListener.onDialogViewClick(view);
            }
            dismiss();
        }
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }
}
