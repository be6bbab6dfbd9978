/*
 * Opens old school administration screens under Robolectric against a stub server, with each test
 * setting its endpoint answers first. Tests then read back list data, views and posted form
 * fields. A screen started by a click is built from the intent that awaitStarted returns. The two
 * newer-home tests post EventBus events and idle the main looper, so the subscribers' updates run
 * before the nested function lists are laid out and their dot views read.
 */
package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.pull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.org.OrgClassManagerActivity;
import cn.zenmedor.ipad.activity.school.org.OrgTeaManagerActivity;
import cn.zenmedor.ipad.activity.school.schoolnew.TeaStuManagerActivityV2;
import cn.zenmedor.ipad.activity.school.teacher.TeachCurseActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.org.Teacher;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import android.widget.TextView;
import cn.zenmedor.ipad.activity.school.SchoolFragmentActivity;
import cn.zenmedor.ipad.activity.school.SchoolFragmentActivityV2;
import cn.zenmedor.ipad.pojo.event.EaseMsgEvent;
import cn.zenmedor.ipad.pojo.event.NoticeEvent;
import org.greenrobot.eventbus.EventBus;
import android.os.Looper;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowDialog;
import cn.zenmedor.ipad.activity.school.schoolnew.NoticeActivityV2;
import cn.zenmedor.ipad.pojo.org.Notice;
import static cn.zenmedor.ipad.testsupport.StartSupport.awaitStarted;
import android.support.v7.widget.Toolbar;
import cn.zenmedor.ipad.activity.school.org.OrgNewAndEditClassActivity;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.testsupport.PostedRequests;

/**
 * The old org teacher list, opened as the old school home opens it, lists the stand-in's
 * teachers of the member's org; the old school home shows the latest notice, and its notices entry
 * lists the school's notices; an edited class, saved as the class list opens it, keeps its state;
 * the class list, pulled when its last class is gone, shows no class; the student list of a
 * teacher without a saved class stops its spinner, also after a pull;
 * the teaching courses show a course's three pictures; the newer school home dots its notices and
 * messages entries in any section when they have news, and clears the messages dot once opened.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSchoolAdminScreensTest {

    /**
     * Stub server: answer(path, body) sets the JSON returned for an endpoint path.
     */
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Records each request's form fields; last(path) is null until a request to that path is sent.
     */
    @Rule
    public PostedRequests posted = new PostedRequests();

    @Test
    public void orgTeacherListShowsTheOrgsTeachers() throws Exception {
        logIn(1, "no");
        // Two teachers; the check reads the second one's name.
        server.answer(HttpServerURI.FOUNDORGANIZATIONMEMBER, "{\"result\":\"success\",\"root\":["
                + "{\"id\":71,\"trueName\":\"李老师\"},{\"id\":72,\"trueName\":\"张老师\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrgTeaManagerActivity.class);
        OrgTeaManagerActivity activity = Robolectric.buildActivity(OrgTeaManagerActivity.class, intent).setup().get();

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // Waits for both teachers before reading by index.
        StubServerRule.await(() -> adapter.getData().size() >= 2);
        assertEquals("张老师", ((Teacher) adapter.getData().get(1)).getTrueName());
    }

    @Test
    public void oldSchoolHomeShowsTheLatestNotice() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.SCHOOL_FRAGMENT_MENU, "{\"result\":\"success\",\"root\":{\"orgFunctions\":[],"
                + "\"classes\":[{\"id\":81,\"className\":\"初一(1)班\"}],\"lastestOrgNotice\":{\"content\":\"明天放假\"}}}");
        SchoolFragmentActivity activity = Robolectric.buildActivity(SchoolFragmentActivity.class).setup().get();

        RecyclerView menu = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> menu.getAdapter() != null);
        // Laying out the menu binds its rows, so the notice text view exists and is filled.
        TextView notice = layOut(menu).findViewById(R.id.tv_last_notice);
        assertEquals("明天放假", notice.getText().toString());
        // Loading a menu that has a notice must not raise a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void oldSchoolHomeNoticesListTheSchoolsNotices() throws Exception {
        logIn(1, "no");
        // A single function, at position 0 of the first section's inner list, which the click
        // below opens.
        server.answer(HttpServerURI.SCHOOL_FRAGMENT_MENU, "{\"result\":\"success\",\"root\":{\"orgFunctions\":[{\"id\":1,\"name\":\"校园\","
                + "\"functions\":[{\"id\":6,\"name\":\"学校公告\",\"type\":\"1\"}]}],\"classes\":[{\"id\":81,\"className\":\"初一(1)班\"}]}}");
        server.answer(HttpServerURI.NEW_FIND_NOTICE, "{\"result\":\"success\",\"root\":["
                + "{\"id\":31,\"title\":\"运动会通知\"},{\"id\":32,\"title\":\"期末考试安排\"}]}");
        SchoolFragmentActivity activity = Robolectric.buildActivity(SchoolFragmentActivity.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> menu.getAdapter() != null);
        // The first section's inner function list is found only after the menu rows are laid out.
        RecyclerView functions = layOut(menu).findViewById(R.id.rv_item);
        layOut(functions).findViewHolderForAdapterPosition(0).itemView.performClick();

        // awaitStarted returns the intent the click started, and the notices screen is built from
        // it.
        NoticeActivityV2 notices = Robolectric.buildActivity(NoticeActivityV2.class, awaitStarted()).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) notices.findViewById(R.id.recyclerView)).getAdapter();
        StubServerRule.await(() -> adapter.getData().size() == 2);
        // Second notice title, read after both have loaded.
        assertEquals("期末考试安排", ((Notice) adapter.getData().get(1)).getTitle());
    }

    @Test
    public void editedClassKeepsItsState() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.MODIFYCLASS, "{\"result\":\"success\",\"message\":\"修改成功\"}");
        OrgClasses orgClass = new OrgClasses();
        orgClass.setId(81);
        orgClass.setClassName("初一(1)班");
        orgClass.setTeacherId(71);
        // State 1 is the class's current state; the save must send it back unchanged.
        orgClass.setState(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrgNewAndEditClassActivity.class)
                .putExtra("isEdit", true).putExtra("orgClasses", orgClass);
        OrgNewAndEditClassActivity activity = Robolectric.buildActivity(OrgNewAndEditClassActivity.class, intent).setup().get();

        // saved without touching the state buttons: the class stays not started (1)
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_save).getActionView().performClick();
        // Waits for the modify request to be posted before reading its fields.
        StubServerRule.await(() -> posted.last(HttpServerURI.MODIFYCLASS) != null);
        // The state form field is the string "1" from the intent's class.
        assertEquals("1", posted.last(HttpServerURI.MODIFYCLASS).get("state"));
    }

    @Test
    public void classListPulledEmptyDropsTheOldClasses() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FINDCLASSLIST, "{\"result\":\"success\",\"root\":[{\"id\":81,\"className\":\"初一(1)班\"}]}");
        OrgClassManagerActivity activity = Robolectric.buildActivity(OrgClassManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> classes = (BaseQuickAdapter<?, ?>) list.getAdapter();
        StubServerRule.await(() -> classes.getData().size() == 1);

        // the last class is gone, and a pull loads the list again
        server.answer(HttpServerURI.FINDCLASSLIST, "{\"result\":\"success\",\"root\":[]}");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Waits for the first load's refresh to end before the pull.
        StubServerRule.await(() -> !refresh.isRefreshing());
        // The pull reloads the list against the empty answer.
        pull(list);
        // The one class is dropped once the empty list arrives.
        StubServerRule.await(() -> classes.getData().isEmpty());
    }

    @Test
    public void studentListWithoutAClassStopsItsSpinner() throws Exception {
        logIn(1, "no");
        // Built with no answers set for its lists.
        TeaStuManagerActivityV2 activity = Robolectric.buildActivity(TeaStuManagerActivityV2.class).setup().get();

        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // The spinner must stop after the first load.
        StubServerRule.await(() -> !refresh.isRefreshing());
        pull(activity.findViewById(R.id.recyclerView));
        // It must stop again after a pull.
        StubServerRule.await(() -> !refresh.isRefreshing());
    }

    @Test
    public void teachCourseShowsACoursesThreePictures() throws Exception {
        logIn(1, "no");
        // One course with three attachments, one for each picture view in the row.
        server.answer(HttpServerURI.MY_CURSE, "{\"result\":\"success\",\"root\":[{\"post\":{\"id\":31,\"title\":\"色彩课\","
                + "\"news\":{\"url\":\"c/31.html\"},\"attachments\":[{\"fileRemotePath\":\"/c/1.jpg\"},"
                + "{\"fileRemotePath\":\"/c/2.jpg\"},{\"fileRemotePath\":\"/c/3.jpg\"}]}}]}");
        TeachCurseActivity activity = Robolectric.buildActivity(TeachCurseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for the single course row.
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

        // Laid out so the row's view holder exists at position 0.
        View row = layOut(list).findViewHolderForAdapterPosition(0).itemView;
        for (int picture : new int[] {R.id.iv_icon1, R.id.iv_icon2, R.id.iv_icon3}) {
            // A controller is present once an image request was set on the picture view.
            assertTrue(((SimpleDraweeView) row.findViewById(picture)).hasController());
        }
    }

    @Test
    public void schoolHomeV2DotsTheNoticesEntryOfALaterSection() throws Exception {
        logIn(1, "no");
        // Two sections; the notices function is the only entry of the second section.
        server.answer(HttpServerURI.SCHOOL_FRAGMENT_MENU, "{\"result\":\"success\",\"root\":{\"orgFunctions\":["
                + "{\"id\":1,\"name\":\"校园\",\"functions\":[{\"id\":8,\"name\":\"内部数据\",\"type\":\"1\"}]},"
                + "{\"id\":2,\"name\":\"教务\",\"functions\":[{\"id\":6,\"name\":\"学校公告\",\"type\":\"1\"}]}],"
                + "\"classes\":[{\"id\":81,\"className\":\"初一(1)班\"}]}}");
        SchoolFragmentActivityV2 activity = Robolectric.buildActivity(SchoolFragmentActivityV2.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> menu.getAdapter() != null);
        // Laid out so the sections' rows exist before the event arrives.
        layOut(menu);

        // a new notice reaches the school home
        NoticeEvent event = new NoticeEvent();
        // Marks the event for the school home.
        event.setHome(true);
        EventBus.getDefault().post(event);
        // Runs the main looper's queued work so the subscriber's update takes effect.
        shadowOf(Looper.getMainLooper()).idle();

        // Position 1 is the second section; the inner list is laid out after the outer one so its
        // first entry, the notices function, is bound.
        RecyclerView notices = layOut(layOut(menu).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_item));
        View point = notices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_point);
        assertEquals(View.VISIBLE, point.getVisibility());
    }

    @Test
    public void schoolHomeV2DotsAndClearsTheMessagesEntryOfALaterSection() throws Exception {
        logIn(1, "no");
        // Two sections; the messages function is the only entry of the second section.
        server.answer(HttpServerURI.SCHOOL_FRAGMENT_MENU, "{\"result\":\"success\",\"root\":{\"orgFunctions\":["
                + "{\"id\":1,\"name\":\"校园\",\"functions\":[{\"id\":8,\"name\":\"内部数据\",\"type\":\"1\"}]},"
                + "{\"id\":2,\"name\":\"交流\",\"functions\":[{\"id\":7,\"name\":\"消息\",\"type\":\"1\"}]}],"
                + "\"classes\":[{\"id\":81,\"className\":\"初一(1)班\"}]}}");
        SchoolFragmentActivityV2 activity = Robolectric.buildActivity(SchoolFragmentActivityV2.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> menu.getAdapter() != null);
        layOut(menu);

        // a new message reaches the school home, then the messages entry is opened
        EaseMsgEvent event = new EaseMsgEvent();
        // Marks that a new message has arrived.
        event.setMsg(true);
        EventBus.getDefault().post(event);
        // Runs the queued main looper work so the dot is applied before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView messages = layOut(layOut(menu).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_item));
        assertEquals(View.VISIBLE, messages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_point).getVisibility());

        // Opening the messages entry must clear its dot.
        messages.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Lets the main looper run what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again after the click, because the rows may be bound again and the old holders
        // are then stale.
        messages = layOut(layOut(menu).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_item));
        assertEquals(View.GONE, messages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_point).getVisibility());
    }
}
