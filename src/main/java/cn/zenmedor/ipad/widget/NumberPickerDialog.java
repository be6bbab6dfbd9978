/*
 * Bottom-anchored dialog that lets the user pick one of five consecutive year labels centred on
 * the current year, and exposes the chosen label through getYear. The constructor fills the picker
 * right after super(context), so it relies on the base dialog having already inflated the layout
 * and bound the @Bind fields. Cancel dismisses the dialog, while confirm only forwards the click
 * to the inherited viewClickListener and leaves dismissal to it.
 */
package cn.zenmedor.ipad.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;

import java.util.Calendar;

public class NumberPickerDialog extends BaseDialog {
    @Bind(R.id.tb_cancel)
    TextView tbCancel;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tb_sure)
    TextView tbSure;
    @Bind(R.id.number_picker)
    NumberPicker numberPicker;

    public NumberPickerDialog(@NonNull Context context) {
        super(context);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // For a current year Y the labels are Y-2, Y-1, Y, Y+1 and Y+2, each followed by the 届
        // suffix.
        String yearNumbers[] = new String[]{
                String.format("%s届", year - 2),
                String.format("%s届", year - 1),
                String.format("%s届", year),
                String.format("%s届", year + 1),
                String.format("%s届", year + 2)};
        numberPicker.setDisplayedValues(yearNumbers);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(yearNumbers.length - 1);
        // Index 2 is the middle of the five labels, so the current year is preselected; with
        // wrapping off, the wheel stops at both ends.
        numberPicker.setValue(2);
        numberPicker.setWrapSelectorWheel(false);
    }

    public String getYear() {
        try {
            // The picker value is kept in 0..4 by the min and max set above, so it indexes the
            // displayed labels directly; any exception returns an empty string instead.
            return numberPicker.getDisplayedValues()[numberPicker.getValue()];
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_string_picker_normal1;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @OnClick({R.id.tb_cancel, R.id.tb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_cancel:
                dismiss();
                break;
            case R.id.tb_sure:
                // Confirm does not dismiss the dialog; the listener decides what follows and can
                // read the choice through getYear.
                if (viewClickListener != null) {
                    viewClickListener.onDialogViewClick(view);
                }
                break;
            default:
                break;
        }
    }

    public void setTitle(String title) {
        try {
            // An exception while setting the title is swallowed, and the title stays unchanged.
            tvTitle.setText(title);
        } catch (Exception e) {

        }
    }

}
