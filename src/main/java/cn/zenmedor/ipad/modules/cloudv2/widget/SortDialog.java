/*
 * Shows a centred sort dialog. The user first taps the name or time row, then taps one of two
 * order buttons. That tap closes the dialog and sends the matching CloudSortType to the CloudView.
 * The chosen field is kept in sortTypeNum between clicks, and the radio buttons are checked by
 * hand on each row tap.
 */
package cn.zenmedor.ipad.modules.cloudv2.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;
import cn.zenmedor.ipad.cloud.entity.CloudSortType;
import cn.zenmedor.ipad.modules.cloudv2.viewfeatures.CloudView;

/**
 * 【对话框】排序
 */

public class SortDialog extends BaseDialog {
    @Bind(R.id.radioButton_name)
    RadioButton radioButtonName;
    @Bind(R.id.radioButton_time)
    RadioButton radioButtonTime;
    private CloudView cloudView;
    /**
     * 1 means name and 2 means time. It starts at name, so confirming without tapping a row sorts
     * by name.
     */
    private int sortTypeNum = 1;

    public SortDialog(@NonNull Context context, CloudView cloudView) {
        super(context);
        this.cloudView = cloudView;
    }

    @Override
    protected int initWidth() {
        // Example: a 2048 px wide screen gives 1433, since 1433.6 is truncated by the cast.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.7f);
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_cloud_sort_v2;
    }

    @Override
    protected int initWindowAnimations() {
        return 0;
    }

    @OnClick({R.id.fl_name, R.id.fl_date, R.id.tv_inverted, R.id.tv_positive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_name:
                radioButtonName.setChecked(true);
                radioButtonTime.setChecked(false);
                sortTypeNum = 1;
                break;
            case R.id.fl_date:
                radioButtonName.setChecked(false);
                radioButtonTime.setChecked(true);
                sortTypeNum = 2;
                break;
            // Inverted maps to position 2 and positive to position 1. dismiss is called before the
            // sort request is made.
            case R.id.tv_inverted:
                dismiss();
                sortFiltrateObjectList(2);
                break;
            case R.id.tv_positive:
                dismiss();
                sortFiltrateObjectList(1);
                break;
            default:
                break;
        }
    }

    /**
     * Combines sortTypeNum with position. Example: time (2) with position 2 gives TIME_INVERTED.
     * Any other pair would leave the type null.
     */
    private void sortFiltrateObjectList(int position) {
        CloudSortType cloudSortType = null;
        switch (sortTypeNum) {
            case 1:
                if (position == 1) {
                    cloudSortType = CloudSortType.NAME_POSITIVE;
                } else if (position == 2) {
                    cloudSortType = CloudSortType.NAME_INVERTED;
                }
                break;
            case 2:
                if (position == 1) {
                    cloudSortType = CloudSortType.TIME_POSITIVE;
                } else if (position == 2) {
                    cloudSortType = CloudSortType.TIME_INVERTED;
                }
                break;
            default:
                break;
        }
        // metadataType is always passed as null; nothing is sent when no CloudView was given to
        // the constructor.
        if (cloudView != null) {
            cloudView.sortFiltrateListObjectList(null, cloudSortType);
        }
    }
}
