/*
 * Serializable holder pairing a send time and display label with a teacher-side and a student-side
 * message bean.
 */
package cn.zenmedor.ipad.pojo.coursetrack;

import android.text.SpannableString;

import java.io.Serializable;

public class CourseTrackGroupBean implements Serializable {
    public long sendDate;
    public SpannableString spannableString;
    public CourseTrackMsgBean teacherGroupMsg;
    public CourseTrackMsgBean studentGroupMsg;
}
