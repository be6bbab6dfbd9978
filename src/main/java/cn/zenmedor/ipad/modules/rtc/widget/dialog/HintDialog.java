/*
 * Centered, content-width confirmation dialog that shows one message with cancel and confirm
 * buttons. The caller sets the text through setMessage while the views are bound. It hears about
 * confirmation through the viewClickListener inherited from BaseDialog, and either button closes
 * the dialog.
 */
package cn.zenmedor.ipad.modules.rtc.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;

public class HintDialog extends BaseDialog {
    @Bind(R.id.tv_message)
    TextView tvMessage;

    public HintDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_rtc_room_hint;
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int initWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int initWindowAnimations() {
        return -1;
    }

    public void setMessage(String message){
        // The guard makes the call do nothing once the binder has cleared tvMessage.
        if(tvMessage != null){
            tvMessage.setText(message);
        }
    }

    @OnClick({R.id.tb_cancel, R.id.tb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel closes the dialog without any callback.
            case R.id.tb_cancel:
                dismiss();
                break;
            case R.id.tb_sure:
                // Confirm notifies the listener before dismissing, so the listener runs while the
                // dialog is still showing; with no listener set, confirm just closes the dialog.
                if(viewClickListener != null){
                    viewClickListener.onDialogViewClick(view);
                }
                dismiss();
                break;
        }
    }
}
