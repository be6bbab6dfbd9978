/*
 * Holds the logged-in Member in a lazily created singleton and derives every user field and org
 * switch from it. When nothing has been set, getMember reads the stored row with state 1. Each
 * accessor may therefore query the database until a member is found, and a failed query is printed
 * and gives null. With no member, accessors give 0, an empty string or the switch's default.
 */
package cn.zenmedor.ipad.app;

import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Member;

/**
 * 当前登录的用户。登录成功后由 LoginHelper.setMember 放入；进程重启后第一次读取时从数据库里
 * state 为 1 的用户恢复。机构开关来自登录返回的 orgConfigs（见 LoginHelper.setMember）。
 */
public class MemberInfo {

    private static MemberInfo instance;

    private Member member;

    public MemberInfo() {
    }

    public static synchronized MemberInfo getInstance() {
        if (instance == null) {
            instance = new MemberInfo();
        }
        return instance;
    }

    public void setMember(Member member) {
        // Passing null clears the cached member, so the next getMember reads the database again.
        this.member = member;
    }

    public Member getMember() {
        // Without a context there is no lookup, so before the Application exists this returns null
        // without touching the database.
        if (member == null && BasicApplication.getContext() != null) {
            try {
                member = new DBplayer<>(BasicApplication.getContext(), Member.class).queryByState(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return member;
    }

    private static int intOf(Integer value) {
        // Unboxes a possibly null Integer; for example, a member with no stored classId gives 0
        // instead of a NullPointerException.
        return value == null ? 0 : value;
    }

    public int getId() {
        Member m = getMember();
        return m == null ? 0 : intOf(m.getId());
    }

    /**
     * 1 老师，2 学生，4 管理员
     */
    public int getRoleId() {
        Member m = getMember();
        return m == null ? 0 : intOf(m.getRoleId());
    }

    public int getOrgId() {
        Member m = getMember();
        return m == null ? 0 : intOf(m.getOrgId());
    }

    public int getClassId() {
        Member m = getMember();
        return m == null ? 0 : intOf(m.getClassId());
    }

    /**
     * 学生所在班级（登录时从 school 取得）
     */
    public int getStudentClassId() {
        // Gives the same value as getClassId; the member has no separate student class field.
        return getClassId();
    }

    /**
     * 学习状态，2 为已毕业
     */
    public int getLearnState() {
        Member m = getMember();
        return m == null ? 0 : intOf(m.getLearningState());
    }

    public String getUserName() {
        Member m = getMember();
        // Only a missing member gives an empty string; a member whose field is null still returns
        // null.
        return m == null ? "" : m.getUserName();
    }

    public String getTrueName() {
        Member m = getMember();
        return m == null ? "" : m.getTrueName();
    }

    public String getNickName() {
        Member m = getMember();
        return m == null ? "" : m.getNickName();
    }

    /**
     * 显示用的名字：真实姓名，没有时用昵称
     */
    public String getName() {
        String trueName = getTrueName();
        // For example, a trueName of null or "" with a nickName of "nick" gives "nick"; the
        // nickname itself may still be null.
        return trueName == null || trueName.isEmpty() ? getNickName() : trueName;
    }

    public String getPassword() {
        Member m = getMember();
        return m == null ? "" : m.getPassword();
    }

    public String getHeadPic() {
        Member m = getMember();
        return m == null ? "" : m.getHeadPic();
    }

    public String getOrgName() {
        Member m = getMember();
        return m == null ? "" : m.getOrgName();
    }

    public String getOrgHeadPic() {
        Member m = getMember();
        return m == null ? "" : m.getOrgHeadPic();
    }

    public boolean isTeacher() {
        return getRoleId() == 1;
    }

    public boolean isStudent() {
        return getRoleId() == 2;
    }

    public boolean isManager() {
        return getRoleId() == 4;
    }

    /**
     * 登录返回 state 为 expired 时账号已过期
     */
    public boolean isExpired() {
        Member m = getMember();
        // The match ignores case, so "YES" counts too; null or any other value means not expired.
        return m != null && "yes".equalsIgnoreCase(m.getExpired());
    }

    // 以下为机构配置 orgConfigs 的开关

    public boolean hideInternalData() {
        Member m = getMember();
        // These string switches are on only for exactly "1"; values such as "true" or " 1" count
        // as off.
        return m != null && "1".equals(m.getHideInternalData());
    }

    public boolean createClassEnable() {
        Member m = getMember();
        return m != null && "1".equals(m.getCreateClassEnable());
    }

    public boolean createChatGroupEnable() {
        Member m = getMember();
        // This switch is stored as a number, unlike the string switches beside it; null reads as
        // 0, which means off.
        return m != null && intOf(m.getCreateChatGroupEnable()) == 1;
    }

    public boolean createClassGroupEnable() {
        Member m = getMember();
        return m != null && "1".equals(m.getCreateClassGroupEnable());
    }

    /**
     * 默认可以截屏，只有配置了 org.no.screenshot 时关闭
     */
    public boolean screenShotEnable() {
        Member m = getMember();
        // Defaults the other way: it is on when there is no member, or for any value other than
        // exactly "0", including null.
        return m == null || !"0".equals(m.getScreenShotEnable());
    }

    public boolean schoolLinkEnable() {
        Member m = getMember();
        return m != null && "1".equals(m.getSchoolLinkEnable());
    }

    public boolean isAllowShowImHistory() {
        Member m = getMember();
        return m != null && "1".equals(m.getOrgAllowShowImHistory());
    }
}
