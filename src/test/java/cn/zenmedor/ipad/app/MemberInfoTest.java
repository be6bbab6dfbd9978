/*
 * Builds members from JSON with hand-made OrgConfig lists and passes them through
 * LoginHelper.setMember. It then reads the MemberInfo singleton for the switches, the role and the
 * display name. A return value of 1 from setMember is checked before any flag. The @After hook
 * clears the singleton so a member never leaks into other tests.
 */
package cn.zenmedor.ipad.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.zenmedor.ipad.modules.account.entity.OrgConfig;
import cn.zenmedor.ipad.okgo.login.LoginHelper;
import cn.zenmedor.ipad.pojo.Member;

/**
 * The organisation switches come with the login answer as orgConfigs codes; after LoginHelper
 * stores the member, MemberInfo answers them: screenshots are on unless "org.no.screenshot" is
 * present, the other switches are on only when their value is "1".
 */
@RunWith(RobolectricTestRunner.class)
public class MemberInfoTest {

    /**
     * The url field carries the switch's value, such as "1" or "0". The screenshot code is given a
     * null value because only its presence matters.
     */
    private static OrgConfig config(String code, String url) {
        OrgConfig orgConfig = new OrgConfig();
        orgConfig.code = code;
        orgConfig.url = url;
        return orgConfig;
    }

    @After
    public void forget() {
        // Runs after every test, whether it passed or failed, so later classes start with no
        // member.
        MemberInfo.getInstance().setMember(null);
    }

    @Test
    public void orgConfigCodesBecomeMemberFlags() {
        // roleId 1 is read as a teacher here. In the next test, roleId 2 is read as a student.
        Member member = JSON.parseObject("{\"id\":5,\"roleId\":1,\"orgId\":3,\"userName\":\"t01\",\"trueName\":\"王老师\"}", Member.class);
        // Traced against the checks below: the screenshot code with no value turns screenshots
        // off, and "0" leaves class creation off. Chat group, hidden internal data and IM history
        // are on with "1". School link and class group are absent, so they are off.
        member.setOrgConfigs(Arrays.asList(
                config("org.no.screenshot", null),
                config("org.allow.create.chat.group", "1"),
                config("org.allow.create.class", "0"),
                config("org.hide.internal.info", "1"),
                config("org.allow.show.im.history", "1")));
        // The activity is only built, not set up, and that is enough for setMember to store the
        // member.
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        assertEquals(1, LoginHelper.setMember(activity, member, "pw"));

        MemberInfo info = MemberInfo.getInstance();
        assertFalse(info.screenShotEnable());
        assertTrue(info.createChatGroupEnable());
        assertFalse(info.createClassEnable());
        assertTrue(info.hideInternalData());
        assertTrue(info.isAllowShowImHistory());
        assertFalse(info.schoolLinkEnable());
        assertFalse(info.createClassGroupEnable());
        assertTrue(info.isTeacher());
        assertEquals("王老师", info.getName());
    }

    @Test
    public void screenshotsStayOnWithoutTheCode() {
        Member member = JSON.parseObject("{\"id\":6,\"roleId\":2,\"orgId\":3}", Member.class);
        // Only the school-link code is present, so screenshots stay on and the school link is on.
        member.setOrgConfigs(Arrays.asList(config("org.home.school.link", "1")));
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        assertEquals(1, LoginHelper.setMember(activity, member, "pw"));

        assertTrue(MemberInfo.getInstance().screenShotEnable());
        assertTrue(MemberInfo.getInstance().schoolLinkEnable());
        assertTrue(MemberInfo.getInstance().isStudent());
    }
}
