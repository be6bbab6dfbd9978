/*
 * Centered, content-width dialog that asks for text under a title. The caller fills in the title,
 * hint and starting text through the setters, which do nothing once the views are unbound. It
 * receives the entered text through OnInputTextListener when confirm is pressed, and cancel and
 * confirm both close the dialog.
 */
package cn.zenmedor.ipad.modules.rtc.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;

public class InputTextDialog extends BaseDialog {

    @Bind(R.id.et_text)
    EditText etText;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Optional; when it is null, confirm just closes the dialog.
     */
    private OnInputTextListener onInputTextListener;

    public InputTextDialog(@NonNull Context context) {
        super(context);
    }

    public void setInputText(String message){
        if(etText != null){
            etText.setText(message);
        }
    }

    public void setTitle(String title){
        if(tvTitle != null){
            tvTitle.setText(title);
        }
    }

    public void setHintTitle(String hintTitle){
        if(etText != null){
            etText.setHint(hintTitle);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_input_text;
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

    @OnClick({R.id.tb_cancel, R.id.tb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel closes the dialog without calling the listener.
            case R.id.tb_cancel:
                dismiss();
                break;
            case R.id.tb_sure:
                if(onInputTextListener != null){
                    // The text is passed untrimmed and may be empty. etText is read without a null
                    // check, so confirm must only run while the views are bound.
                    onInputTextListener.onInputContent(etText.getText().toString());
                }
                dismiss();
                break;
        }
    }

    public void setOnInputTextListener(OnInputTextListener onInputTextListener) {
        this.onInputTextListener = onInputTextListener;
    }

    /**
     * A single callback that receives the raw text from the confirm button.
     */
    public interface OnInputTextListener{
        void onInputContent(String content);
    }
}
