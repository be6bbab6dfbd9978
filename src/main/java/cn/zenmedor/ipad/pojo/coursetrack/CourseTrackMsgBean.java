/*
 * Serializable data for one course-track message. msgContent holds the JSON that the CourseTrack
 * subclasses parse into their own content.
 */
package cn.zenmedor.ipad.pojo.coursetrack;

import android.text.SpannableString;

import java.io.Serializable;

public class CourseTrackMsgBean implements Serializable {
    public int id;
    public int memberId;
    public String msgContent;
    public int typeCode;
    public long createTime;
    public MemberBean member;
    /**
     * transient, so it is left out of serialization and is null after deserialization.
     */
    public transient SpannableString spannableString;
    public int num;

    public static class MemberBean implements Serializable {

        public int id;
        public String userName;
        public String trueName;
        public String headPic;
        public int roleId;
        public int isPayPwd;

    }
}
