/*
 * DialogFragment that asks for a class name. onCreateDialog makes the window transparent and
 * registers this class as the show listener, so the soft keyboard opens on the name field once the
 * dialog appears. onStart sizes the window to a share of BasicActivity.SCREEN_WIDTH. Confirm trims
 * the input; empty input shows an error and keeps the dialog open. Otherwise confirm passes the
 * name to the listener, hides the keyboard and dismisses.
 */
package cn.zenmedor.ipad.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.util.DensityUtil;

/**
 * 创建班级
 */
public class CreateClassDialog extends DialogFragment implements DialogInterface.OnShowListener {

    private EditText etClassName;

    private OnCreateClassListener onCreateClassListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the inflated layout's own background set the
            // dialog's look.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_class, container);
        etClassName = (EditText) view.findViewById(R.id.et_class_name);
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(etClassName);
                dismiss();
            }
        });
        view.findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so it is rejected like
                // blank input.
                String className = etClassName.getText().toString().trim();
                if (TextUtils.isEmpty(className)) {
                    etClassName.setError("请输入班级名称!");
                } else {
                    if (onCreateClassListener != null) {
                        onCreateClassListener.createClass(className);
                    }
                    // The keyboard is hidden before dismissing because the field's window token is
                    // still valid at this point.
                    hideKeyboard(etClassName);
                    dismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // Screens whose DensityUtil size is under 7 get 85% of the width and the rest get
                // 68%; for example, a SCREEN_WIDTH of 1200 with size 8 gives 816 px. This runs in
                // onStart because the dialog window exists by then, and setLayout overrides
                // earlier window sizing.
                float widthF = DensityUtil.getScreenSize(getActivity()) < 7 ? .85f : .68f;
                int width = (int) (BasicActivity.SCREEN_WIDTH * widthF);
                dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * False before the dialog is created and after it is gone, not only while it is hidden.
     */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Requests focus before asking for the input method, since the keyboard attaches to the
     * focused view.
     */
    public void showKeyboard(EditText editText) {
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            // 请求获得焦点
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                // 调用系统输入法
                inputManager.showSoftInput(editText, 1);
            }
        }
    }

    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Runs once the window is visible; opening the keyboard earlier can be ignored because the
        // field is not yet attached.
        showKeyboard(etClassName);
    }

    public void setOnCreateClassListener(OnCreateClassListener onCreateClassListener) {
        this.onCreateClassListener = onCreateClassListener;
    }

    public interface OnCreateClassListener {
        void createClass(String className);
    }
}
