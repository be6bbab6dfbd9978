/*
 * Serializable holder for one leave record read into public fields, with no accessors or checks.
 * It links a class through the nested OrgClassBean and a member through the nested MemberBean.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class StudentLeaveBean implements Serializable {

    /**
     * classId : 1
     * createTime : 1460435961175
     * dayCount : 1
     * doneState : 3
     * endTime : 1460435902000
     * id : 5
     * memberId : 33
     * noticeMark : 0
     * orgClass : {"className":"art","id":1}
     * reason : 亲,我真的病了,请你放过我吧.
     * state : 0
     * type : 1
     */

    public int classId;
    public long createTime;
    /**
     * Typed as String, so a day count arriving as a number has to be held as text.
     */
    public String dayCount;
    public int doneState;
    public long endTime;
    public int id;
    public int memberId;
    public int noticeMark;
    public OrgClassBean orgClass;
    public String reason;
    public int state;
    public int type;
    /**
     * Not listed in the sample above; it stays 0 when the source leaves it out.
     */
    public long beginTime;

    public MemberBean member;

    /**
     * Both nested types are static and Serializable, so the whole object graph can be serialized
     * together.
     */
    public static class OrgClassBean implements Serializable {
        /**
         * className : art
         * id : 1
         */

        public String className;
        public int id;
    }

    public static class MemberBean implements Serializable {
        public String headPic;
        public int id;
        public int isPayPwd;
        public String trueName;
        public String userName;
    }
}
