/*
 * Binds attendance records to roll-call rows. Each row shows the member's real name, the class
 * name and the sign-in start time formatted as yyyy-MM-dd HH:mm. The member's head picture is
 * loaded into the icon through Fresco.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.OrgCheckAttendance;
import cn.zenmedor.ipad.util.DataCompareUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CallTheRollListAdapter extends BaseQuickAdapter<OrgCheckAttendance, BaseViewHolder> {

    public CallTheRollListAdapter(Context context, List<OrgCheckAttendance> data) {
        super(R.layout.item_call_the_roll_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgCheckAttendance attendance) {
        helper.setText(R.id.tv_name, attendance.getMember().getTrueName())
                .setText(R.id.tv_class_name, attendance.getClassName())
                .setText(R.id.tv_time, "签到开始时间 : " + DataCompareUtil.getDateTimeString(attendance.getCreateTime(), "yyyy-MM-dd HH:mm"));
        SimpleDraweeView iconView = helper.getView(R.id.iv_icon);
        // A null member makes this block throw. The exception is only logged, and the icon keeps
        // its previous image.
        try {
            Uri uri = Uri.parse(attendance.getMember().getHeadPic());
            iconView.setImageURI(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
