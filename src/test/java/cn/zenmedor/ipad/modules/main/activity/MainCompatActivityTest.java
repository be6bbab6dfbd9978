/*
 * Tests how the main screen starts up for members that SchoolSupport.logIn sets up before each
 * MainCompatActivity is built. The tab count and the landing tab depend on the member's school and
 * id. A tourist leaving the platform tab is sent to login, and a newer privacy version from the
 * server opens the agreement. A weak password raises a prompt that leads to the change screen, and
 * a notice event posted on EventBus shows the notice dialog. Started intents are read through
 * ContentSupport.started.
 */
package cn.zenmedor.ipad.modules.main.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.start.AgreementActivity;
import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.im.entity.message.IMCustomNoticeMessage;
import cn.zenmedor.ipad.modules.account.activity.ModifyPasswordActivity;
import cn.zenmedor.ipad.modules.managev2.home.fragment.ManageHomeFragment;
import cn.zenmedor.ipad.modules.managev2.notice.entity.NoticeEvent;
import cn.zenmedor.ipad.modules.managev2.notice.widget.NoticeDialog;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen's tabs, the tourist's limit, the privacy version, a weak password and an urgent notice. */
@RunWith(RobolectricTestRunner.class)
public class MainCompatActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Called only after the member is set, so the screen starts with that member.
     */
    private static MainCompatActivity open() {
        return Robolectric.buildActivity(MainCompatActivity.class).setup().get();
    }

    /** A member of no school sees platform, message and mine, and lands on message. */
    private static Member memberOfNoSchool() {
        Member member = logIn(1, 0);
        // Setting the org id to 0 after logIn leaves the member in no school.
        member.setOrgId(0);
        return member;
    }

    @Test
    public void aMemberOfASchoolHasFiveTabsAndLandsOnMessages() {
        logIn(1, 5);
        MainCompatActivity main = open();
        ViewPager pager = main.viewPager;
        assertEquals(5, main.tabLayout.getTabCount());
        // With five tabs the pager lands on index 3, the message tab, as the name check below
        // confirms.
        assertEquals(3, pager.getCurrentItem());
        // each tab shows its name
        TextView messages = main.tabLayout.getTabAt(3).getCustomView().findViewById(android.R.id.text1);
        assertEquals(main.getString(R.string.message), messages.getText().toString());
        pager.setCurrentItem(0);
        // Switching to page 0 must have added a ManageHomeFragment; the stream accepts any added
        // fragment of that type.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ManageHomeFragment && f.isAdded()));
    }

    @Test
    public void theMineTabShowsItsUnreadBadge() {
        memberOfNoSchool();
        MainCompatActivity main = open();
        // Set to 150, the badge reads "99", so counts above 99 are capped.
        main.setDynamicUnread(150);
        // the message tab holds a TabLayout of its own under the same id: the screen's own is its field
        TabLayout tabs = main.tabLayout;
        // The last tab is the mine tab, whose custom view holds the dynamic unread badge.
        TextView badge = tabs.getTabAt(tabs.getTabCount() - 1).getCustomView().findViewById(R.id.tv_unread_dynamic);
        assertEquals("99", badge.getText().toString());
    }

    @Test
    public void aTouristLeavingThePlatformTabIsSentToLogin() {
        // Setting the member's id to -1 gives the tourist case.
        logIn(1, 0).setId(-1);
        MainCompatActivity main = open();
        ViewPager pager = main.viewPager;
        assertEquals(2, pager.getCurrentItem());
        // The result is discarded so that the next call returns only the intent caused by the page
        // change.
        started();
        pager.setCurrentItem(3);
        // Leaving the tab both starts LoginActivity and finishes the main screen.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerPrivacyVersionOpensTheAgreement() throws Exception {
        memberOfNoSchool();
        // The version endpoint is answered before the screen opens; the await then polls started
        // intents until the agreement screen appears with a "version" extra of "1".
        server.answer(HttpServerURI.GET_MEMBER_INFO_VERSION, "{\"result\":\"success\",\"root\":\"2\"}");
        open();
        StubServerRule.await(() -> {
            Intent next = started();
            return next != null && AgreementActivity.class.getName().equals(next.getComponent().getClassName())
                    && "1".equals(next.getStringExtra("version"));
        });
    }

    @Test
    public void aWeakPasswordPromptsTheChange() {
        // The password is set on the member before the screen opens, as the prompt is checked
        // right after setup.
        memberOfNoSchool().setPassword("123456");
        open();
        // Picks, among all shown dialogs, the AlertDialog whose message starts with the
        // weak-password text; get() fails the test if none matches.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && d.findViewById(android.R.id.message) != null
                        && ((TextView) d.findViewById(android.R.id.message)).getText().toString().startsWith("你的密码过于简单"))
                .findFirst().get();
        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(ModifyPasswordActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void anUrgentNoticePopsUp() {
        memberOfNoSchool();
        open();
        TIMCustomElem elem = new TIMCustomElem();
        // The element's data is JSON whose content field is itself a JSON string, hence the
        // doubled escapes; the same type code appears outside and inside the nested content.
        elem.setData(("{\"typeCode\":15,\"content\":\"{\\\"id\\\":61,\\\"typeCode\\\":15,"
                + "\\\"contentAttachment\\\":{\\\"title\\\":\\\"紧急通知\\\",\\\"memo\\\":\\\"明天停课\\\"}}\"}").getBytes());
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // The dialog is read right after the post, so it must be shown synchronously on the
        // EventBus delivery.
        EventBus.getDefault().post(new NoticeEvent(new IMCustomNoticeMessage(message)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoticeDialog && dialog.isShowing());
        // The dialog's content view shows the memo from the nested contentAttachment.
        assertEquals("明天停课", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    }
}
