/*
 * Shows each student-control entry as a row with the student's name and a switch icon for its
 * state. A state of 1 gives the "yes" switch, and any other value gives the "no" switch.
 */
package cn.zenmedor.ipad.im.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.entity.StudentControlBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IMStudentControlAdapter extends BaseQuickAdapter<StudentControlBean, BaseViewHolder> {


    public IMStudentControlAdapter(Context mContext, @Nullable List<StudentControlBean> data) {
        super(R.layout.item_im_student_control, data);
        // mContext is the base adapter's field; rows inflate the layout given to super.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentControlBean item) {
        helper.setText(R.id.tv_name, item.name);
        int type = item.state;
        ImageView ivTeacherControl = helper.getView(R.id.iv_teacher_control);
        // Only the exact value 1 counts as on; 0, negatives or any other number all show the off
        // icon.
        if (type == 1) {
            ivTeacherControl.setImageResource(R.drawable.icon_im_setting_switch_yes);
        } else {
            ivTeacherControl.setImageResource(R.drawable.icon_im_setting_switch_no);
        }
    }

}
