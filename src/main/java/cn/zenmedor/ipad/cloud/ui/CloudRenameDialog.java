/*
 * A rename dialog whose onShow focuses the name field and opens the soft keyboard. When exactly
 * one object is selected, it also puts that object's current name in the hint, dropping a file's
 * postfix. Confirming trims and checks the input, then hides the keyboard, dismisses the dialog
 * and passes the new name to renameObject on the inherited cloudView. Cancel only dismisses.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.cloud.entity.CloudObjectFile;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;

public class CloudRenameDialog extends BaseCloudDialog {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_directory_name)
    EditText etDirectoryName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cloud_rename, container);
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Whitespace at both ends is trimmed before the check, so input made only of
                // spaces counts as empty.
                String directoryName = etDirectoryName.getText().toString().trim();

                if (TextUtils.isEmpty(directoryName)) {
                    etDirectoryName.setError("文件夹名称不能为空");
                    return;
                }

                // A slash, vertical bar, dot or space anywhere inside the trimmed name rejects it;
                // for example "new doc" or "a.txt" shows the error and keeps the dialog open.
                if (directoryName.contains("/")
                    || directoryName.contains("|")
                    || directoryName.contains(".")
                    || directoryName.contains(" ")) {
                    etDirectoryName.setError("文件名称包含非法字符");
                    return;
                }


                // The keyboard is hidden through the field's window token before dismiss removes
                // the dialog.
                hideKeyboard(etDirectoryName);
                dismiss();

                // The rename happens only if a cloudView is set; otherwise the dialog just closes.
                if (cloudView != null) {
                    cloudView.renameObject(directoryName);
                }
                break;
        }
    }

    /**
     * Makes the field focusable in touch mode and requests focus before asking the input method to
     * show, since the soft keyboard attaches to the focused view. A null field or a missing
     * service skips everything.
     */
    public void showKeyboard(EditText editText) {


        if (null != editText) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();

            InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != inputMethodManager) {
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public void hideKeyboard(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        showKeyboard(etDirectoryName);

        if (cloudView != null && cloudView.getSelectObjectList() != null && cloudView.getSelectObjectList().size() == 1) {
            EntityCloudObject entityCloudObject = cloudView.getSelectObjectList().get(0);
            if (entityCloudObject instanceof CloudObjectFile) {
                CloudObjectFile cloudObjectFile = (CloudObjectFile) entityCloudObject;

                String name = cloudObjectFile.getName();
                // Keeps the text before the last occurrence of the postfix; for example the name
                // "report.pdf" with postfix ".pdf" gives the hint "report".
                String baseName = name.substring(0, name.lastIndexOf(cloudObjectFile.getPostfix()));

                etDirectoryName.setHint(baseName);
            } else {
                etDirectoryName.setHint(entityCloudObject.getName());
            }
        }
    }
}
