/*
 * Covers the contacts page in two tests that share a StubServerRule for HTTP answers and a
 * PostedRequests rule that records posted parameters. The first test creates an IM group and
 * replays a cold start through SplashActivity until MainCompatActivity is started. It then hosts
 * IMContactsFragment in a bare AppCompatActivity, checks that the group is listed, and opens the
 * teacher list and the three other contact screens. The second test opens the search screen from
 * the fragment and checks which name, if any, each Enter press posts to the person and group
 * search endpoints.
 */
package cn.zenmedor.ipad.modules.im.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.start.SplashActivity;
import cn.zenmedor.ipad.modules.main.activity.MainCompatActivity;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.im.entity.GroupInfo;
import cn.zenmedor.ipad.im.entity.GroupProfile;
import cn.zenmedor.ipad.modules.im.activity.IMContactsClassActivity;
import cn.zenmedor.ipad.modules.im.activity.IMContactsFriendsActivity;
import cn.zenmedor.ipad.modules.im.activity.IMContactsManagerActivity;
import cn.zenmedor.ipad.modules.im.activity.IMContactsTeacherActivity;
import cn.zenmedor.ipad.im.ui.activity.IMChatSearchActivity;
import cn.zenmedor.ipad.modules.im.adapter.IMContactsGroupItemAdapter;
import cn.zenmedor.ipad.testsupport.ContentSupport;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import com.tencent.imsdk.TIMGroupManager;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static cn.zenmedor.ipad.testsupport.IMTestSupport.createGroup;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.idle;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.login;
import static cn.zenmedor.ipad.testsupport.ContentSupport.settle;
import static cn.zenmedor.ipad.testsupport.StartSupport.TEACHER_LOGIN;
import static cn.zenmedor.ipad.testsupport.StartSupport.awaitStarted;
import static cn.zenmedor.ipad.testsupport.StartSupport.context;
import static cn.zenmedor.ipad.testsupport.StartSupport.logInTeacher;
import static cn.zenmedor.ipad.testsupport.StartSupport.saveServerSetting;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opened first after the app's login, the contacts page lists the member's groups under links
 * to the class, teacher, manager and friend lists (a teacher of role 1 sees them all); the teacher
 * list shows the school's teachers; the search looks people or groups up by the name typed.
 */
@RunWith(RobolectricTestRunner.class)
public class IMContactsFragmentTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * last(uri) gives the parameters of the latest request posted to that endpoint as a map, or
     * null when none was posted; the search test relies on both cases.
     */
    @Rule
    public PostedRequests posted = new PostedRequests();

    @Test
    public void listsMyGroupsAndOpensTheTeacherList() throws Exception {
        // the IM stand-in holds a group of the member
        login("teacher01");
        // createGroup returns the new group's id, which is kept to find the same group in the
        // adapter's data later.
        String groupId = createGroup(new TIMGroupManager.CreateGroupParam("Public", "三年级书法"));
        // a new start of the app (no group cache yet): the saved member logs in to the server and to IM
        GroupInfo.getInstance().clear();
        saveServerSetting(server);
        PrefUtils.putInt(context(), "lastCode", 1000);
        // The login answer is registered before the splash screen is set up, so the first login
        // request already receives it.
        server.answer(HttpServerURI.LOGIN, TEACHER_LOGIN);
        logInTeacher("Teacher2024");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // awaitStarted waits for the next started activity; the start must end on the main screen
        // before the contacts page is hosted.
        assertEquals(MainCompatActivity.class.getName(), awaitStarted().getComponent().getClassName());
        settle(1000);

        // A bare AppCompatActivity hosts the fragment, and commitNow attaches it synchronously, so
        // getView is ready on the following lines.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        IMContactsFragment fragment = new IMContactsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();

        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        boolean listed = false;
        // The loop ORs a match over every adapter item, so the group may sit at any position; id
        // and name must match on the same item.
        for (GroupProfile group : ((IMContactsGroupItemAdapter) list.getAdapter()).getData()) {
            listed |= groupId.equals(group.getIdentify()) && "三年级书法".equals(group.getName());
        }
        assertTrue(listed);

        activity.findViewById(R.id.tv_contacts_teacher).performClick();
        // getNextStartedActivity returns the intent the click started without running it; the same
        // intent is reused below to build the teacher screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMContactsTeacherActivity.class.getName(), next.getComponent().getClassName());
        // The host is ended before the teacher screen is built from the captured intent.
        controller.pause().stop().destroy();

        // the teacher list shows the school's teachers; the other lists hold their fragments too
        server.answer(HttpServerURI.FIND_IM_ORG_MEMBER_LIST, "{\"result\":\"success\",\"root\":[{\"id\":7,\"userName\":\"t7\",\"trueName\":\"李老师\"}]}");
        RecyclerView teachers = Robolectric.buildActivity(IMContactsTeacherActivity.class, next).setup().get().findViewById(R.id.recycler_view);
        // The adapter may still be null right after setup, so the condition checks it before the
        // count and is polled until the answer has arrived.
        StubServerRule.await(() -> teachers.getAdapter() != null && teachers.getAdapter().getItemCount() == 1);
        for (Class<? extends FragmentActivity> screen : Arrays.asList(IMContactsClassActivity.class, IMContactsManagerActivity.class, IMContactsFriendsActivity.class)) {
            // Each screen is started without an intent; the check is only that its first fragment
            // was added and inflated a view.
            assertNotNull(Robolectric.buildActivity(screen).setup().get().getSupportFragmentManager().getFragments().get(0).getView());
        }
    }

    @Test
    public void searchesPeopleOrGroupsByTheNameTyped() throws Exception {
        login("c6search");
        // host attaches the fragment to an activity and returns it; the click's started intent is
        // then taken by started() to build the search screen.
        IMContactsFragment contacts = ContentSupport.host(new IMContactsFragment());
        ContentSupport.click(contacts.getView().findViewById(R.id.search_button));
        IMChatSearchActivity search = Robolectric.buildActivity(IMChatSearchActivity.class, ContentSupport.started()).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        // Enter on the empty box sends nothing; on a name it sends the name alone
        enter(box);
        // No request is expected here, so the test waits a fixed time instead of polling and then
        // checks that nothing was posted.
        ContentSupport.settle(300);
        assertNull(posted.last(HttpServerURI.FIND_ORG_USER));
        box.append("刘");
        enter(box);
        StubServerRule.await(() -> posted.last(HttpServerURI.FIND_ORG_USER) != null);
        // The posted name must be exactly the typed character, with nothing added.
        assertEquals("刘", posted.last(HttpServerURI.FIND_ORG_USER).get("name"));

        // the second tab searches groups
        TabLayout tabs = search.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        box.append("刘");
        enter(box);
        StubServerRule.await(() -> posted.last(HttpServerURI.FIND_ORG_IM_GROUP) != null);
        assertEquals("刘", posted.last(HttpServerURI.FIND_ORG_IM_GROUP).get("name"));
    }

    /**
     * Sends a full key press, down then up, so the box reacts whichever action its listener
     * handles.
     */
    private static void enter(View box) {
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }
}
