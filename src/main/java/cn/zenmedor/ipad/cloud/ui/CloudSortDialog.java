/*
 * A sort and filter dialog. The user picks a sort key with the name or time row, a metadata type
 * from the radio group, then an order button. The order button dismisses the dialog, maps the key
 * and order to a CloudSortType and passes it with the chosen metadata type to the inherited
 * cloudView. The key and type live in fields between clicks, so the values picked earlier apply
 * when an order is pressed; if nothing was picked, they default to name and null.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.cloud.entity.CloudSortType;

public class CloudSortDialog extends BaseCloudDialog {

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.radioButton_name)
    RadioButton radioButtonName;
    @Bind(R.id.radioButton_time)
    RadioButton radioButtonTime;

    private int sortTypeNum = 1;// 1 按名称排序 2按时间排序

    /**
     * Stays null until a type option is checked, and the first radio option sets it back to null,
     * so a null type is passed on.
     */
    private String metadataType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cloud_sort, container);
        ButterKnife.bind(this, view);

        // Each listed checked id maps to a fixed type code; an id not listed leaves the previous
        // value in place.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_t0:
                        metadataType = null;
                        break;
                    case R.id.rb_t1:
                        metadataType = "T01";
                        break;
                    case R.id.rb_t2:
                        metadataType = "T02";
                        break;
                    case R.id.rb_t3:
                        metadataType = "T03";
                        break;
                    case R.id.rb_t4:
                        metadataType = "T04";
                        break;
                    case R.id.rb_t5:
                        metadataType = "T05";
                        break;
                    case R.id.rb_t6:
                        metadataType = "T06";
                        break;
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.view_sort_name, R.id.view_sort_time, R.id.tv_inverted, R.id.tv_positive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_sort_name:
                // Both buttons are set explicitly so the checked key always matches sortTypeNum.
                radioButtonName.setChecked(true);
                radioButtonTime.setChecked(false);

                sortTypeNum = 1;

                break;
            case R.id.view_sort_time:
                radioButtonName.setChecked(false);
                radioButtonTime.setChecked(true);

                sortTypeNum = 2;
                break;
            case R.id.tv_inverted:
                dismiss();

                sortFiltrateObjectList(2);
                break;
            case R.id.tv_positive:
                dismiss();
                sortFiltrateObjectList(1);
                break;
        }
    }

    /**
     * Maps the stored key and the order to one of four types. For example, sortTypeNum 2 (time)
     * with sortNum 2 from the inverted button gives TIME_INVERTED, and with sortNum 1 from the
     * positive button gives TIME_POSITIVE.
     */
    private void sortFiltrateObjectList(int sortNum) {
        CloudSortType cloudSortType = null;

        if (sortTypeNum == 1) {
            switch (sortNum) {
                case 1:
                    cloudSortType = CloudSortType.NAME_POSITIVE;
                    break;
                case 2:
                    cloudSortType = CloudSortType.NAME_INVERTED;
                    break;
            }
        } else if (sortTypeNum == 2) {
            switch (sortNum) {
                case 1:
                    cloudSortType = CloudSortType.TIME_POSITIVE;
                    break;
                case 2:
                    cloudSortType = CloudSortType.TIME_INVERTED;
                    break;
            }
        }

        // Without a cloudView the chosen sort is dropped, even though the dialog has already been
        // dismissed.
        if (cloudView != null) {
            cloudView.sortFiltrateListObjectList(metadataType, cloudSortType);
        }
    }

}
