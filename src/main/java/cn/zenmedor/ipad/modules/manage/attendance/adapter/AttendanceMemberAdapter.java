/*
 * Fills each row of a SimpleMember list, using the item_manage_attendance_member layout. Each row
 * shows the member's avatar, name and the time of day of createTime.
 */
package cn.zenmedor.ipad.modules.manage.attendance.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AttendanceMemberAdapter extends BaseQuickAdapter<SimpleMember, BaseViewHolder> {
    public AttendanceMemberAdapter(List<SimpleMember> members) {
        super(R.layout.item_manage_attendance_member, members);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleMember item) {
        SimpleDraweeView ivFresco = helper.getView(R.id.iv_fresco);
        // The avatar URL is requested at width 100 through ImageUrlUtils, and the drawee view
        // loads it.
        ivFresco.setImageURI(ImageUrlUtils.getImageUrlWithWidth(item.headPic,100));
        helper.setText(R.id.tv_date, formatDate(item.createTime));
        helper.setText(R.id.tv_name, item.trueName);
    }

    private String formatDate(long timeInMillis) {
        // A zero or negative time shows an empty string instead of a 1970 time.
        if (timeInMillis <= 0)
            return "";
        // Only hours and minutes appear, in 24-hour form and the default time zone, so 14:05 local
        // displays as 14:05.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return simpleDateFormat.format(new Date(timeInMillis));
    }
}
