/*
 * A dialog for naming a new folder and picking one of six tags. On confirm it checks the trimmed
 * name, maps the checked radio button to a tag code, and passes both to the inherited cloudView's
 * createNewDirectory. It then hides the keyboard and dismisses. The keyboard is raised through
 * onShow when the dialog appears, and it is hidden again on both cancel and a successful confirm.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.zenmedor.ipad.R;

public class CreateDirectoryDialog extends BaseCloudDialog {

    private EditText etDirectoryName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cloud_create_directory, container);
        etDirectoryName = (EditText) view.findViewById(R.id.et_directory_name);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(etDirectoryName);
                dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String directoryName = etDirectoryName.getText().toString().trim();
                // A name that is empty after trimming, or that contains a slash, pipe, space or
                // dot, gets an error on the field, and the dialog stays open. Example: " my docs "
                // trims to "my docs" and is rejected because of its inner space.
                if (TextUtils.isEmpty(directoryName)) {
                    etDirectoryName.setError("文件夹名称不能为空");
                } else if (directoryName.contains("/") || directoryName.contains("|") || directoryName.contains(" ") || directoryName.contains(".")) {
                    etDirectoryName.setError("文件名称包含非法字符");
                } else {
                    // If no button is checked, or the checked id is not one of these six, the tag
                    // stays empty and is still passed to createNewDirectory.
                    String tag = "";
                    switch (radioGroup.getCheckedRadioButtonId()) {
                        case R.id.rb_t1: tag = "T01"; break;
                        case R.id.rb_t2: tag = "T02"; break;
                        case R.id.rb_t3: tag = "T03"; break;
                        case R.id.rb_t4: tag = "T04"; break;
                        case R.id.rb_t5: tag = "T05"; break;
                        case R.id.rb_t6: tag = "T06"; break;
                    }

                    if (cloudView != null) {
                        cloudView.createNewDirectory(directoryName, tag);
                    }
                    hideKeyboard(etDirectoryName);
                    dismiss();
                }
            }
        });
        return view;
    }

    public void showKeyboard(EditText editText) {
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(editText, 1);
            }
        }
    }

    public void hideKeyboard(EditText editText) {
        // Uses the dialog's context and the field's window token, so the field must be attached to
        // a window for the keyboard to close.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),0);
        }
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Runs as the dialog's show callback, so focus and the soft keyboard go to the name field
        // without a tap.
        showKeyboard(etDirectoryName);
    }
}
