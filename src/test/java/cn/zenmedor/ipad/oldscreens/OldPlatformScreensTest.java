/*
 * Checks old platform and main screens under Robolectric against a stub HTTP server, whose
 * endpoint answers each test sets before building the activity. One test reads a resource list's
 * adapter. Another lays out the main screen at 1280x800 dp mdpi, compares view pixel positions
 * with the 800 px height and taps with raw touch events. A third builds both tabbed controller
 * screens and collects the pages each LocalActivityManager started, by key. It then destroys each
 * controller and checks that every page is destroyed and the MessageEvent observer count is back
 * where it started; hostLocalActivities must run before those controllers are built.
 */
package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.MainActivity;
import cn.zenmedor.ipad.activity.MainControllerActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.cloud.ui.OrganizationCloudActivity;
import cn.zenmedor.ipad.im.presentation.event.MessageEvent;
import cn.zenmedor.ipad.modules.platform.activity.PlatformControllerActivity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ResourcePackageListActivity;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceAdapter;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * A platform tag's resource list, opened as the platform tabs open it, lists what the server
 * gives; the old main screen shows its retry on the screen when the home data doesn't come, and
 * after a retry that brings it, the grid of its functions in rows of three, each one on the screen
 * once the page is scrolled to it, whose last function opens its screen. The platform screen and
 * the old functions screen, closed, close the pages they started with their local activity manager.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPlatformScreensTest {

    /**
     * Stub server: answer(path, body) sets the JSON returned for an endpoint path.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void resourcePackageListShowsTheTagsResources() throws Exception {
        logIn(1, "no");
        // Two packages; the check below reads the second one's title from the adapter.
        server.answer(HttpServerURI.LIST_PUBLIC_PACKAGE, "{\"result\":\"success\",\"root\":["
                + "{\"id\":11,\"catId\":1,\"title\":\"水彩风景\",\"totalNum\":12},{\"id\":12,\"catId\":1,\"title\":\"素描静物\",\"totalNum\":8}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourcePackageListActivity.class)
                .putExtra("catId", 1).putExtra("tagId", 5).putExtra("title", "作品专题");
        ResourcePackageListActivity activity = Robolectric.buildActivity(ResourcePackageListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        PlatformResourceAdapter adapter = (PlatformResourceAdapter) list.getAdapter();
        // Waits until both packages are in the adapter before reading titles.
        StubServerRule.await(() -> adapter.getData().size() == 2);
        assertEquals("作品专题", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("素描静物", adapter.getItem(1).title);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-mdpi")
    public void mainScreenShowsItsRetryThenTheFunctionsGrid() throws Exception {
        logIn(1, "no");
        // MAIN_HOME has no answer yet, so the home load fails and the screen hides rl_main and
        // shows its retry.
        server.answer(HttpServerURI.SCHOOL_FRAGMENT_MENU, "{\"result\":\"success\",\"root\":{\"orgFunctions\":[{\"id\":1,\"name\":\"校园\","
                + "\"functions\":[{\"id\":6,\"name\":\"学校公告\"},{\"id\":7,\"name\":\"课表\"}]}],\"classes\":[{\"id\":81,\"className\":\"初一(1)班\"}]}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        View home = activity.findViewById(R.id.rl_main);
        TextView retry = activity.findViewById(R.id.tv_retry);
        StubServerRule.await(() -> home.getVisibility() == View.GONE);
        layOut(activity.getWindow().getDecorView());
        int[] at = new int[2];
        retry.getLocationInWindow(at);
        // The retry must have a height and its bottom must be no lower than 800 px.
        assertTrue(retry.isShown() && retry.getHeight() > 0 && at[1] + retry.getHeight() <= 800);
        // a retry that brings the home data: the school's picture, then its six functions' grid
        // in rows of three, each of them on the screen once the page is scrolled to it
        server.answer(HttpServerURI.MAIN_HOME, "{\"result\":\"success\",\"root\":[{\"id\":1,\"name\":\"实验中学\",\"icon\":\"/s/1.jpg\"},"
                + "{\"id\":30,\"name\":\"新闻播报\"},{\"id\":27,\"name\":\"作品\"},{\"id\":28,\"name\":\"图片\"},"
                + "{\"id\":26,\"name\":\"视频\"},{\"id\":25,\"name\":\"课程\"},{\"id\":45,\"name\":\"机构云盘\"}]}");
        click(retry);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        StubServerRule.await(() -> pager.getAdapter() != null);
        View screen = layOut(activity.getWindow().getDecorView());
        // The functions grid is the pager's first child.
        GridView grid = (GridView) pager.getChildAt(0);
        assertTrue(!retry.isShown());
        assertEquals("cells laid out", 6, grid.getChildCount());
        for (int i = 0; i < 6; i++) {
            View cell = grid.getChildAt(i);
            // Expected position from the index: cell 4 is in column 4 % 3 = 1 and row 4 / 3 = 1,
            // so its left is one cell width and its top one cell height.
            assertEquals("cell " + i + " at", (i % 3) * cell.getWidth() + "," + (i / 3) * cell.getHeight(), cell.getLeft() + "," + cell.getTop());
            // Asks the parents to scroll the whole cell into view immediately; the layOut after it
            // applies the scroll.
            cell.requestRectangleOnScreen(new Rect(0, 0, cell.getWidth(), cell.getHeight()), true);
            layOut(screen);
            cell.getLocationInWindow(at);
            // After the last pass, at holds cell 5's window position, which the tap below uses.
            assertTrue("cell " + i + " at y " + at[1], at[1] >= 0 && at[1] + cell.getHeight() <= 800);
        }
        // a tap on the last one, where it is on the screen, opens its screen
        float x = at[0] + grid.getChildAt(5).getWidth() / 2f;
        float y = at[1] + grid.getChildAt(5).getHeight() / 2f;
        // A down and an up at the same point 50 ms apart make a click rather than a long press.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the main looper by a second so the posted click runs and the activity start is
        // recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(OrganizationCloudActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheTabbedScreensDestroysTheirPages() throws Exception {
        logIn(1, "no");
        // Must run before the controllers are built, because building them starts their local
        // activities.
        hostLocalActivities();
        // Page keys per screen, in the same order as screens; the second screen has one more page.
        String[][] keys = {{"WorkActivityV2", "BookActivity", "CourseListActivity", "VideoCarouselHomeActivity", "PictureActivityV2"},
                {"WorkActivityV2", "BookActivity", "CourseListActivity", "VideoCarouselHomeActivity", "PictureActivityV2", "SchoolFragmentActivity"}};
        Class<?>[] screens = {PlatformControllerActivity.class, MainControllerActivity.class};
        for (int s = 0; s < screens.length; s++) {
            Class<? extends Activity> screen = screens[s].asSubclass(Activity.class);
            // Observer count before the screen opens; after destroy it must be the same, so the
            // screen removes every observer it adds.
            int observers = MessageEvent.getInstance().countObservers();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen,
                    new Intent(RuntimeEnvironment.getApplication(), screen)).setup();
            // Reads the screen's private activityManager field by reflection.
            LocalActivityManager manager = ReflectionHelpers.getField(controller.get(), "activityManager");
            List<Activity> pages = new ArrayList<>();
            for (String key : keys[s]) {
                // Pages are looked up while the screen is alive so that the same activity objects
                // can be checked after destroy.
                pages.add(manager.getActivity(key));
            }
            // The pager holds exactly one page per key.
            assertEquals(keys[s].length, ((ViewPager) controller.get().findViewById(R.id.view_pager)).getAdapter().getCount());

            // finish comes first so the screen is finishing when onDestroy runs, as when a user
            // closes it.
            controller.get().finish();
            controller.pause().stop().destroy();
            for (int i = 0; i < pages.size(); i++) {
                assertTrue(screen.getSimpleName() + " page " + keys[s][i], pages.get(i).isDestroyed());
            }
            assertEquals(observers, MessageEvent.getInstance().countObservers());
        }
    }

    /**
     * Lets Robolectric's ActivityThread start a LocalActivityManager's activities: on SDK 35
     * startActivityNow asks the system context's package manager for the SDK sandbox package, and
     * Robolectric has no system context and no answer for that question.
     */
    private static void hostLocalActivities() throws Exception {
        Object packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Keeps the real package manager service so every other call goes through to it unchanged.
        Object service = ReflectionHelpers.getField(packageManager, "mPM");
        Class<?> type = Class.forName("android.content.pm.IPackageManager");
        // Swaps in a proxy that answers only getSdkSandboxPackageName itself.
        ReflectionHelpers.setField(packageManager, "mPM", Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("getSdkSandboxPackageName")) {
                return "com.android.sdksandbox";
            }
            try {
                return method.invoke(service, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so callers see the service's own exception.
                throw e.getCause();
            }
        }));
        // Stands the application's base context in as the system context.
        ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mSystemContext",
                ((ContextWrapper) RuntimeEnvironment.getApplication()).getBaseContext());
    }
}
