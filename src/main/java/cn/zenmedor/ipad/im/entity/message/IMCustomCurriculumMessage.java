/*
 * Shows a custom chat message that shares one lesson from a class timetable. The constructor
 * decodes the first element's JSON payload into CustomClassScheduleContent. showMessage fills
 * class, course, date, teacher, description and cover into the bubble, and makes a tap open
 * TimeTableDayCurriculumHistoryRecordsContentActivity for that lesson. Private helpers format
 * epoch-millisecond times and weekday names, read the logged-in member from the local database,
 * and build a query string from member and lesson ids.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.config.MessageMatrix;
import cn.zenmedor.ipad.im.entity.custom.CustomClassScheduleContent;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.modules.curriculum.activity.TimeTableDayCurriculumHistoryRecordsContentActivity;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 课表分享
 */
public class IMCustomCurriculumMessage extends IMMessage {

    /**
     * Used as the Intent extra key for a boolean flag set when opening the lesson.
     */
    private static final String RECORDS = "RECORDS";

    /**
     * Parsed timetable content; null when the payload cannot be decoded.
     */
    private CustomClassScheduleContent customClassScheduleContent;

    /**
     * Uses the same two-stage parse as the other custom messages; any exception is printed and
     * swallowed, leaving the content null.
     */
    public IMCustomCurriculumMessage(TIMMessage message) {
        this.message = message;
        TIMElem elem = message.getElement(0);
        //自定义消息
        if (elem != null && elem instanceof TIMCustomElem) {
            byte[] data = ((TIMCustomElem) elem).getData();
            //获取自定义消息数据
            String customHistoryMessageStr = new String(data);
            try {
                CustomContentRoot root = JSONObject.parseObject(customHistoryMessageStr, CustomContentRoot.class);
                customClassScheduleContent = JSONObject.parseObject(root.content, CustomClassScheduleContent.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void save() {

    }

    /**
     * Starts by clearing the bubble, then returns early with nothing attached when the content is
     * null; showStatus runs only on the full path.
     */
    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder holder, Context context) {
        //清除气泡及状态UI
        clearView(holder);
        //开始设置数据
        View view = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_curriculum, null);

        if (customClassScheduleContent == null) return;

        CustomClassScheduleContent.ContentAttachmentBean contentAttachment = customClassScheduleContent.contentAttachment;
        //提取内容区
        if (contentAttachment != null) {
            TextView tv_class_name = view.findViewById(R.id.tv_class_name);
            TextView tv_schedule_name = view.findViewById(R.id.tv_schedule_name);
            TextView tv_schedule_date = view.findViewById(R.id.tv_schedule_date);
            TextView tv_schedule_time = view.findViewById(R.id.tv_schedule_time);
            TextView tv_schedule_type = view.findViewById(R.id.tv_schedule_type);
            TextView tv_members_teach = view.findViewById(R.id.tv_members_teach);
            TextView tv_schedule_desc = view.findViewById(R.id.tv_schedule_desc);

            tv_class_name.setText(contentAttachment.className);
            // Day is treated as epoch milliseconds and shown as a date plus weekday.
            tv_schedule_date.setText(formatScheduleDate(contentAttachment.Day));
            tv_schedule_name.setText(contentAttachment.courseName);
            tv_members_teach.setText(contentAttachment.teacherName);
            // A placeholder is used when the description is empty.
            tv_schedule_desc.setText(TextUtils.isEmpty(contentAttachment.courseDesc) ? "该课程暂无描述" : contentAttachment.courseDesc);
        }

        //提取图片
        CustomCoverAttachment coverAttachment = customClassScheduleContent.coverAttachment;
        if (coverAttachment != null) {
            SimpleDraweeView contentImg = view.findViewById(R.id.iv_fresco);
            String imgUrl = coverAttachment.coverUrl;
            // The cover URL is resized for CUSTOM_SCHEDULE_IMAGE_WIDTH before loading.
            imgUrl = ImageViewUtils.getAutoImageSizeUrl(imgUrl, MessageMatrix.CUSTOM_SCHEDULE_IMAGE_WIDTH);
            contentImg.setImageURI(Uri.parse(imgUrl));
        }

        FrameLayout bubbleContainerView = getBubbleContainerView(holder);
        bubbleContainerView.addView(view);
        bubbleContainerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToClassScheduleView(context);
            }
        });

        showStatus(holder);
    }

    /**
     * Returns without navigating if content, attachment or context is missing.
     */
    private void navToClassScheduleView(Context context) {

        if (customClassScheduleContent == null || customClassScheduleContent.contentAttachment == null)
            return;

        CustomClassScheduleContent.ContentAttachmentBean contentAttachment = customClassScheduleContent.contentAttachment;

        if (context == null) return;

        // contentId is sent as courseId, along with a true share flag and a true RECORDS flag.
        Intent intent = new Intent(context, TimeTableDayCurriculumHistoryRecordsContentActivity.class);
        intent.putExtra("courseId", contentAttachment.contentId);
        intent.putExtra("share", true);
        intent.putExtra(RECORDS, true);
        context.startActivity(intent);
    }

    /**
     * 返回消息概要，没有特定的定义，依据场景所定
     */
    @Override
    public String getSummary() {
        // A non-empty revoke summary wins over the fixed course-share label.
        if (!TextUtils.isEmpty(getRevokeSummary())) {
            return getRevokeSummary();
        } else {
            return "课程分享";
        }
    }

    @Override
    public void showMessage(BaseViewHolder holder, Context context) {

    }

    /**
     * Formats with the device's default locale and time zone. A timestamp falling on a Wednesday
     * yields "yyyy-MM-dd 周三" with the digits filled in.
     */
    private String formatScheduleDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateFormat = simpleDateFormat.format(date);
        return dateFormat + " " + getWeek(date);
    }

    /**
     * Both ends are formatted as 24-hour HH:mm, prefixed by the getHours() > 12 test. For example,
     * 14:30 becomes "下午14:30" and 09:05 becomes "上午09:05", joined as "上午09:05 - 下午14:30".
     */
    private String formatScheduleTime(long startTime, long endTime) {
        Date startDate = new Date(startTime);
        Date endDate = new Date(endTime);
        String startTimeStr;
        String endTimeStr;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        startTimeStr = (startDate.getHours() > 12) ? ("下午" + simpleDateFormat.format(startDate)) : ("上午" + simpleDateFormat.format(startDate));
        endTimeStr = (endDate.getHours() > 12) ? ("下午" + simpleDateFormat.format(endDate)) : ("上午" + simpleDateFormat.format(endDate));
        return startTimeStr + " - " + endTimeStr;
    }

    private String getWeek(Date date) {
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the
        // Sunday-first array; Monday is 2, which maps to index 1 and "周一". Negative results are
        // clamped to 0.
        int week_index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0) {
            week_index = 0;
        }
        return weeks[week_index];
    }

    /**
     * Loads the Member stored with state 1 through DBplayer.
     */
    private boolean checkMemberRoleStudent() {
        DBplayer<Member> dBplayer = new DBplayer<>(BasicApplication.getContext(), Member.class);
        Member member = dBplayer.queryByState(1);
        // True only when that member exists and its roleId equals 2.
        return member != null && member.getRoleId() != null && member.getRoleId().intValue() == 2;
    }

    /**
     * 组装课程表URL
     */
    private String assembleClassScheduleUrl(String originUrl, int classId, int courseId, long courseTime) {
        // Without a current member the original URL is returned untouched.
        Member member = MemberInfo.getInstance().getMember();
        if (member == null) {
            return originUrl;
        }
        // A null member id, org id or role id is each replaced by 1, and classId is appended under
        // two names. For example, base "u" with id 7, null org, role 2, class 3, course 5 and time
        // 100 gives
        // "u?memberId=7&orgId=1&roleId=2&classId=3&shareClassId=3&shareCourseId=5&shareCourseTime=100".
        String url = originUrl + (member.getId() == null ? "?memberId=1" : "?memberId=" + member.getId());
        url = url + (member.getOrgId() == null ? "&orgId=1" : "&orgId=" + member.getOrgId());
        url = url + (member.getRoleId() == null ? "&roleId=1" : "&roleId=" + member.getRoleId());
        url = url + "&classId=" + classId; //班级ID
        url = url + "&shareClassId=" + classId; //分享的班级ID
        url = url + "&shareCourseId=" + courseId; //课节ID
        url = url + "&shareCourseTime=" + courseTime; //上课时间
        return url;
    }

}
