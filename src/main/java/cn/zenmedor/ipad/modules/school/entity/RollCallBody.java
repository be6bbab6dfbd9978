/*
 * Serializable roll-call entry for one member. It holds ids, a state code, millisecond punch-card
 * and update times, a nested member summary, and the check-attendance record, which carries only
 * an id that the sample pairs with checkAttenId.
 */
package cn.zenmedor.ipad.modules.school.entity;

import cn.zenmedor.ipad.pojo.SimpleMember;

import java.io.Serializable;

public class RollCallBody implements Serializable {

    /**
     * id : 1
     * memberId : 1
     * checkAttenId : 1
     * state : 1
     * punchCardTime : 1614076066000
     * updateTime : 1614076053000
     * member : {"name":"...","id":...,"nickName":"...","photoRemotePath":"..."}
     * checkAtten : {"id":6155}
     */

    public int id;
    public int memberId;
    public int checkAttenId;
    public int state;
    public long punchCardTime;
    public long updateTime;
    public SimpleMember member;
    public CheckAttenBean checkAtten;

    public static class CheckAttenBean implements Serializable {
        /**
         * id : 6155
         */

        public int id;
    }
}
