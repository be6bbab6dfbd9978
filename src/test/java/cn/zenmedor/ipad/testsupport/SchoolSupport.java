/*
 * Creates a logged-in member of school 1 with a chosen role and class by inserting a Member row
 * and setting it on MemberInfo. It also reports which activity class was started next, read
 * through ContentSupport.started.
 */
package cn.zenmedor.ipad.testsupport;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Member;

/**
 * For the school tab, homework, notice and class tests: a member of school 1 in a class, as
 * LoginHelper.setMember leaves it, and the next screen started (the rest is in ContentSupport).
 */
public final class SchoolSupport {

    private SchoolSupport() {
    }

    /** roleId 1 teacher, 2 student, 4 administrator; classId 0 means in no class. */
    public static Member logIn(int roleId, int classId) {
        // The fixed id 1001 is what the tests' server answers use as memberId and teacher id.
        Member member = new Member();
        member.setId(1001);
        member.setUserName("member01");
        member.setTrueName("王芳");
        member.setRoleId(roleId);
        member.setOrgId(1);
        member.setClassId(classId);
        member.setState(1);
        // The database row is written first and then the in-memory member, so screens reading
        // either source see the same member.
        new DBplayer<>(RuntimeEnvironment.getApplication(), Member.class).insert(member);
        MemberInfo.getInstance().setMember(member);
        return member;
    }

    /** The class name of the next screen started, or null. */
    public static String startedClass() {
        Intent intent = ContentSupport.started();
        // Assumes the started intent names its component explicitly.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
