/*
 * Bottom-anchored dialog with clear and cancel buttons: clear forwards the click to
 * viewClickListener when one is set, and either button then dismisses the dialog.
 */
package cn.zenmedor.ipad.modules.managev2.interaction.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;

public class InteractionFunctionDialog extends BaseDialog {

    public InteractionFunctionDialog(@NonNull Context context) {
        super(context);
    }

    @OnClick({R.id.tb_clear, R.id.tb_cancel})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tb_clear) {
            // With no listener set, clear just closes the dialog without acting.
            if (viewClickListener != null) {
                viewClickListener.onDialogViewClick(v);
            }
        }
        // Runs for both buttons after the listener, so the listener sees the dialog still showing.
        dismiss();
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_manage_v2_interaction_function;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }
}
