/*
 * Bottom-anchored text entry bar with a send button. A send click only notifies the
 * viewClickListener inherited from BaseDialog and leaves the dialog open. Reading the text with
 * getContent and resetting it with clear are left to that listener.
 */
package cn.zenmedor.ipad.modules.rtc.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;

public class InputDialog extends BaseDialog {
    @Bind(R.id.et_search)
    EditText etSearch;

    public InputDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_rtc_room_input;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int initWindowAnimations() {
        return -1;
    }

    @OnClick(R.id.tb_send)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tb_send) {
            if (viewClickListener != null) {
                viewClickListener.onDialogViewClick(view);
            }
        }
    }

    public String getContent(){
        // Returns null once unbound; otherwise it returns the trimmed text, which is empty for
        // blank input.
        if(etSearch == null)return null;
        return etSearch.getText().toString().trim();
    }

    public void clear(){
        if(etSearch != null){
            // Clearing the text also drops the field's focus, and nothing happens once the view is
            // unbound.
            etSearch.setText("");
            etSearch.clearFocus();
        }
    }
}
