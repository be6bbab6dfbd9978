/*
 * Binds each CourseMain to an item_time_hastory row. The attachment's remote path, resized to a
 * width of DensityUtil.dip2px(mContext, 80) when non-empty, is loaded as the icon. The course
 * name, the teacher's true name and the formatted open time are read from the nested org course
 * and member.
 */
package cn.zenmedor.ipad.timetable.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.timetable.model.CourseMain;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HastoryCourseAdapter extends BaseQuickAdapter<CourseMain, BaseViewHolder> {

    public HastoryCourseAdapter(Context context, List<CourseMain> list) {
        super(R.layout.item_time_hastory, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseMain item) {
        SimpleDraweeView iv_icon = (SimpleDraweeView) holder.getView(R.id.iv_icon);
        // A null attachment gives an empty path, which is passed to Uri.parse without resizing.
        String fileRemotePath = item.getAttachment() != null ? item.getAttachment().getFileRemotePath() : "";
        String pic_url = !TextUtils.isEmpty(fileRemotePath) ? ImageViewUtils.getAutoImageSizeUrlByWidth(fileRemotePath, DensityUtil.dip2px(mContext, 80)) : fileRemotePath;
        try {
            iv_icon.setImageURI(Uri.parse(pic_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each text is cleared first and then set only when its source is present, so a missing
        // value leaves the view empty.
        holder.setText(R.id.tv_course_name, "");
        holder.setText(R.id.tv_teacher_name, "");
        holder.setText(R.id.tv_time, "");
        // Without an org course, all three texts stay empty, including the time, even when
        // getOpenTime has a value.
        if (item.getOrgCourse() != null) {
            if (item.getOrgCourse().getName() != null) {
                holder.setText(R.id.tv_course_name, item.getOrgCourse().getName());
            }
            if (item.getOrgCourse().getMember() != null && item.getOrgCourse().getMember().getTrueName() != null) {
                holder.setText(R.id.tv_teacher_name, item.getOrgCourse().getMember().getTrueName());
            }
            if (!TextUtils.isEmpty(item.getOpenTime())) {
                // The open time must be a numeric string: Long.valueOf throws
                // NumberFormatException on anything else, and nothing here catches it. The parsed
                // number is formatted by DateUtil.getYYMMDDh.
                holder.setText(R.id.tv_time, DateUtil.getYYMMDDh(Long.valueOf(item.getOpenTime())));
            }
        }
        ImageView iv_check = (ImageView) holder.getView(R.id.iv_check);


    }
}
