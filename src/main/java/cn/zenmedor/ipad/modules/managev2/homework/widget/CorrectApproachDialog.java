/*
 * Bottom-anchored dialog offering text, voice and homework-image choices plus a cancel button. A
 * picked choice is passed to the click listener held by BaseDialog, and every one of the four
 * buttons closes the dialog.
 */
package cn.zenmedor.ipad.modules.managev2.homework.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;

public class CorrectApproachDialog extends BaseDialog {

    @OnClick({R.id.tb_text, R.id.tb_voice, R.id.tb_homework_image, R.id.tb_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_text:
            case R.id.tb_voice:
            case R.id.tb_homework_image:
                if (viewClickListener != null) {
                    viewClickListener.onDialogViewClick(view);
                }
            // The three choice cases have no break, so after notifying the listener they fall
            // through to here and dismiss the dialog just as cancel does.
            case R.id.tb_cancel:
                dismiss();
                break;
        }
    }

    public CorrectApproachDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_homework_correct_approach;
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
