/*
 * Drives the old picture screens under Robolectric against a stub HTTP server, whose answer for
 * each endpoint path a test sets before it builds the activity. Each test logs in and builds
 * PictureNetWorkActivity or PictureActivityV2 with the same extras. It then reaches a tab's
 * fragment through the ViewPager's FragmentPagerAdapter and waits on the BaseQuickAdapter data of
 * that fragment's RecyclerView. The PostedRequests rule records the form fields the screens send,
 * so a test can read back the last request to an endpoint. One test runs its own JDK HttpServer to
 * hold a response open while a screen is destroyed.
 */
package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.Multi3DPictureActivity;
import cn.zenmedor.ipad.activity.picture.PictureActivityV2;
import cn.zenmedor.ipad.activity.picture.PictureDetailVersion2Activity;
import cn.zenmedor.ipad.activity.picture.PictureNetWorkActivity;
import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.adapter.picture.Picture3DWebPreviewActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.fragment.picture.PictureMainFragment;
import cn.zenmedor.ipad.pojo.PictureHistory;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.util.PrefUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;

/**
 * The old pictures screens, opened as MainControllerActivity opens them, show two rows of each
 * tab's list on the screen, open and close their filter panel and open a row's detail; the 3D
 * photo tab asks for its own filter tags, and a 3D photo page that failed is asked for again; the
 * multi-view tab says there is no history when the saved one's category is no longer listed, and
 * the photo tab leaves its list as it is for a page number too large for an int and calls a draw
 * code too large for an int wrong; closing the screen leaves another screen's load running.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPictureScreensTest {

    /**
     * Stub server: answer(path, body) stores the JSON returned for a path as a .json file under
     * dataDir(), and deleting that file makes requests to the path fail.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Records each request's form fields; last(path) returns the newest request's fields and is
     * null before any request to that path.
     */
    @Rule
    public PostedRequests posted = new PostedRequests();

    @Test
    public void everyTabShowsItsRows() throws Exception {
        logIn(1, "no");
        // Two rows, the minimum every tab's list must show; this one body serves the photo, 3D
        // photo and multi-view lists.
        String posts = "{\"result\":\"success\",\"root\":[{\"id\":31,\"catId\":3,\"title\":\"静物\",\"attachment\":{\"fileRemotePath\":\"/p/31.jpg\"}},"
                + "{\"id\":32,\"catId\":3,\"title\":\"石膏\",\"attachment\":{\"fileRemotePath\":\"/p/32.jpg\"}}]}";
        // Two categories; all the category and type endpoints share this body, so every tab's
        // category request succeeds.
        String cats = "{\"result\":\"success\",\"root\":[{\"id\":3,\"catName\":\"素描\",\"name\":\"素描\",\"code\":\"s\"},"
                + "{\"id\":4,\"catName\":\"色彩\",\"name\":\"色彩\",\"code\":\"c\"}]}";
        server.answer(HttpServerURI.POTHOMARK, cats);
        server.answer(HttpServerURI.POTHOMARK3D, cats);
        server.answer(HttpServerURI.FIND_THR_D_MODEL_TYPE_LIST, cats);
        server.answer(HttpServerURI.PHOTOLIST, posts);
        server.answer(HttpServerURI.PICTURE_ABBR, posts);
        server.answer(HttpServerURI.FIND_MULTI_THREE_D_LIST, posts);
        // The 3D model list takes its image from cover rather than attachment, so it gets a
        // two-row body of its own.
        server.answer(HttpServerURI.FIND_THR_D_MODEL_LIST, "{\"result\":\"success\",\"root\":["
                + "{\"id\":7,\"title\":\"石膏像\",\"cover\":{\"fileRemotePath\":\"/m/7.jpg\"}},{\"id\":8,\"title\":\"几何体\",\"cover\":{\"fileRemotePath\":\"/m/8.jpg\"}}]}");
        // Type tree read by PictureMainFragment: a first type with no children, then two types
        // with one child each.
        server.answer(HttpServerURI.INDEX_HOME_TYPE, "{\"result\":\"success\",\"root\":{\"type\":["
                + "{\"id\":1,\"name\":\"轮播\",\"children\":[]},{\"id\":2,\"name\":\"素描\",\"children\":[{\"id\":21,\"name\":\"静物\",\"icon\":\"/t/21.jpg\"}]},"
                + "{\"id\":5,\"name\":\"色彩\",\"children\":[{\"id\":51,\"name\":\"风景\",\"icon\":\"/t/51.jpg\"}]}]}}");
        // Filter tags: two top-level tags, which become the two children of the panel's left menu
        // checked below.
        server.answer(HttpServerURI.WORK_FILTRATE_ALL, "{\"result\":\"success\",\"root\":["
                + "{\"id\":61,\"name\":\"题材\",\"secondTags\":[{\"id\":62,\"name\":\"人物\"},{\"id\":63,\"name\":\"风景\"}]},"
                + "{\"id\":64,\"name\":\"年级\",\"secondTags\":[{\"id\":65,\"name\":\"高一\"}]}]}");

        // both screens: their 照片 tabs differ (PictureFragment; PictureMainFragment, whose rows are
        // types, not pictures), their 3D tabs are the same fragments
        for (Class<? extends Activity> screen : new Class[] {PictureNetWorkActivity.class, PictureActivityV2.class}) {
            // The (Serializable) cast picks one putExtra overload for the null model; a bare null
            // would match several overloads and not compile.
            Intent intent = new Intent().putExtra("id", -1).putExtra("workHomePicModle", (Serializable) null)
                    .setClass(RuntimeEnvironment.getApplication(), screen);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            ViewPager pager = activity.findViewById(R.id.viewPager);
            TabLayout tabs = activity.findViewById(R.id.tab);
            // Expected detail screen per tab index 0 to 3. A null entry means the rows are not
            // clicked, as on PictureActivityV2's photo tab, whose rows are types.
            Class<?>[] opens = {screen == PictureNetWorkActivity.class ? PictureDetailVersion2Activity.class : null,
                    PictureThreeDActivity.class, Multi3DPictureActivity.class, Picture3DWebPreviewActivity.class};
            for (int i = 0; i < 4; i++) {
                tabs.getTabAt(i).select();
                // The waits below only end if getItem returns the fragment the pager actually
                // shows, since they poll that fragment's view.
                Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
                StubServerRule.await(() -> fragment.getView() != null);
                // PictureMainFragment's list has the id recycler_view, and every other tab's list
                // has recyclerView.
                RecyclerView list = fragment.getView().findViewById(fragment instanceof PictureMainFragment ? R.id.recycler_view : R.id.recyclerView);
                BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
                StubServerRule.await(() -> rows.getData().size() >= 2);
                // Lays out the whole window so the list and its rows get real sizes; until then
                // their heights stay 0.
                layOut(activity.getWindow().getDecorView());
                String tab = screen.getSimpleName() + " " + tabs.getTabAt(i).getText() + ": ";
                assertTrue(tab + "list " + list.getHeight() + " px", list.getHeight() > 0);
                for (int r = 0; r < 2; r++) {
                    // Adapter positions count header views first, so row r sits at the header
                    // count plus r.
                    RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(rows.getHeaderLayoutCount() + r);
                    // A row counts as on the screen when it has a height and its top lies above
                    // the list's bottom edge.
                    assertTrue(tab + "row " + r, row != null && row.itemView.getHeight() > 0 && row.itemView.getTop() < list.getHeight());
                }
                if (opens[i] != null) {
                    // Clicks position 0 without the header offset, then checks that the started
                    // intent targets opens[i].
                    list.findViewHolderForAdapterPosition(0).itemView.performClick();
                    // getNextStartedActivity hands back and consumes the intent the activity
                    // started.
                    Intent detail = shadowOf(activity).getNextStartedActivity();
                    assertEquals(tab, opens[i].getName(), detail.getComponent().getClassName());
                }
            }
            // the filter icon opens the filter panel with its menus, 确定 closes it
            View panel = activity.findViewById(R.id.layout_filtrate);
            // The filter panel starts hidden.
            assertEquals(View.GONE, panel.getVisibility());
            ListView menu = activity.findViewById(R.id.lv_filtrate_left);
            click(activity.findViewById(R.id.iv_filtrate));
            // The menu gets its adapter only once the filter tags arrive, so this wait keeps the
            // child count from being read on an empty menu.
            StubServerRule.await(() -> menu.getAdapter() != null);
            layOut(activity.getWindow().getDecorView());
            assertEquals(View.VISIBLE, panel.getVisibility());
            // Two children, one for each top-level tag in the WORK_FILTRATE_ALL answer.
            assertTrue(menu.getHeight() > 0 && menu.getChildCount() == 2);
            click(activity.findViewById(R.id.bt_work_filtrate_sure));
            assertEquals(View.GONE, panel.getVisibility());
        }
    }

    @Test
    public void the3DPhotoTabsFilterAsksForItsOwnTags() throws Exception {
        logIn(1, "no");
        for (Class<? extends Activity> screen : new Class[] {PictureNetWorkActivity.class, PictureActivityV2.class}) {
            Intent intent = new Intent().putExtra("id", -1).putExtra("workHomePicModle", (Serializable) null)
                    .setClass(RuntimeEnvironment.getApplication(), screen);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // The first filter request after opening carries type 1. The non-null check comes
            // first because last returns null before any request.
            StubServerRule.await(() -> posted.last(HttpServerURI.WORK_FILTRATE_ALL) != null
                    && "1".equals(posted.last(HttpServerURI.WORK_FILTRATE_ALL).get("type")));
            ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
            // Selecting the 3D photo tab must post a new filter request whose type is 2.
            StubServerRule.await(() -> "2".equals(posted.last(HttpServerURI.WORK_FILTRATE_ALL).get("type")));
            // Finished so the next screen in the loop runs alone.
            activity.finish();
        }
    }

    @Test
    public void aFailed3DPhotoPageIsAskedForAgain() throws Exception {
        logIn(1, "no");
        String list = HttpServerURI.PICTURE_ABBR;
        server.answer(HttpServerURI.POTHOMARK3D, "{\"result\":\"success\",\"root\":[{\"id\":3,\"catName\":\"素描\",\"code\":\"s\"}]}");
        server.answer(list, "{\"result\":\"success\",\"root\":[{\"id\":31,\"title\":\"静物\",\"attachment\":{\"fileRemotePath\":\"/p/31.jpg\"}},"
                + "{\"id\":32,\"title\":\"石膏\",\"attachment\":{\"fileRemotePath\":\"/p/32.jpg\"}}]}");
        Intent intent = new Intent().putExtra("id", -1).putExtra("workHomePicModle", (Serializable) null)
                .setClass(RuntimeEnvironment.getApplication(), PictureNetWorkActivity.class);
        Activity activity = Robolectric.buildActivity(PictureNetWorkActivity.class, intent).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        Fragment fragment = ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).getItem(1);
        StubServerRule.await(() -> fragment.getView() != null);
        RecyclerView photos = fragment.getView().findViewById(R.id.recyclerView);
        // More than two items means the load-more footer follows the two photos, and reaching it
        // requests the next page.
        StubServerRule.await(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() > 2);
        // Deleting the stored answer makes the next page request fail, so the footer turns into
        // its load-fail view.
        Files.delete(new File(server.dataDir(), URI.create(list).getPath() + ".json").toPath());
        // The footer is laid out again on every poll so its current state is read.
        StubServerRule.await(() -> layOut(photos).findViewById(R.id.brvah_load_fail).getVisibility() == View.VISIBLE);
        // pageNum of the page that failed, to compare with the page the retry asks for.
        String failedPage = posted.last(list).get("pageNum");

        // An empty root for the retry ends the list, so the footer switches to its load-end view.
        server.answer(list, "{\"result\":\"success\",\"root\":[]}");
        // The last adapter item is the footer; clicking it in its failed state retries the load.
        photos.findViewHolderForAdapterPosition(photos.getAdapter().getItemCount() - 1).itemView.performClick();
        StubServerRule.await(() -> layOut(photos).findViewById(R.id.brvah_load_end).getVisibility() == View.VISIBLE);
        // The retry must ask again for the page that failed, not the page after it.
        assertEquals(failedPage, posted.last(list).get("pageNum"));
    }

    @Test
    public void multiViewHistoryOfACategoryNoLongerListedSaysThereIsNone() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.POTHOMARK3D, "{\"result\":\"success\",\"root\":[{\"id\":3,\"catName\":\"素描\",\"code\":\"s\"}]}");
        // saved when the list had more categories: its fourth one
        PictureHistory saved = new PictureHistory();
        // Position 3 is the fourth category, while the stubbed list has only one category.
        saved.setTopPosition(3);
        // Stored before the activity is built, so the multi-view tab finds this history when it
        // opens.
        PrefUtils.putObject(RuntimeEnvironment.getApplication(), "pictureMulti3dHistory", saved);
        Intent intent = new Intent().putExtra("id", -1).putExtra("workHomePicModle", (Serializable) null)
                .setClass(RuntimeEnvironment.getApplication(), PictureNetWorkActivity.class);
        Activity activity = Robolectric.buildActivity(PictureNetWorkActivity.class, intent).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(2).select();
        Fragment fragment = ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).getItem(2);
        StubServerRule.await(() -> fragment.getView() != null);
        RecyclerView categories = fragment.getView().findViewById(R.id.recyclerView_tag);
        // Go is clicked only after the category list has loaded, so the saved position is checked
        // against the loaded list.
        StubServerRule.await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 2);

        click(fragment.getView().findViewById(R.id.bt_go));
        // The no-history toast is expected here rather than an out-of-range failure.
        assertEquals("暂无任何历史记录 浏览任意照片详情可保存历史记录", toast());
    }

    @Test
    public void aPageNumberTooLargeForAnIntLeavesThePhotosAsTheyAre() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.POTHOMARK, "{\"result\":\"success\",\"root\":[{\"id\":3,\"catName\":\"素描\",\"code\":\"s\"}]}");
        server.answer(HttpServerURI.PHOTOLIST, "{\"result\":\"success\",\"root\":[{\"id\":31,\"title\":\"静物\",\"attachment\":{\"fileRemotePath\":\"/p/31.jpg\"}},"
                + "{\"id\":32,\"title\":\"石膏\",\"attachment\":{\"fileRemotePath\":\"/p/32.jpg\"}}]}");
        Intent intent = new Intent().putExtra("id", -1).putExtra("workHomePicModle", (Serializable) null)
                .setClass(RuntimeEnvironment.getApplication(), PictureNetWorkActivity.class);
        Activity activity = Robolectric.buildActivity(PictureNetWorkActivity.class, intent).setup().get();
        Fragment fragment = ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).getItem(0);
        StubServerRule.await(() -> fragment.getView() != null);
        RecyclerView photos = fragment.getView().findViewById(R.id.recyclerView);
        StubServerRule.await(() -> photos.getAdapter() != null && ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getData().size() >= 2);
        // The first row object is kept, so assertSame can show below that the data was not
        // replaced.
        Object first = ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getData().get(0);

        ((EditText) fragment.getView().findViewById(R.id.et_num)).setText("99999999999");
        click(fragment.getView().findViewById(R.id.bt_go));
        assertSame(first, ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getData().get(0));
    }

    @Test
    public void closingThePhotosScreenLetsAnotherScreensLoadFinish() throws Exception {
        logIn(1, "no");
        // another screen's load, on a server that answers it only once the photos screen is gone
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch closed = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the default.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            asked.countDown();
            try {
                closed.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and still sends the response.
                Thread.currentThread().interrupt();
            }
            byte[] body = "{\"result\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            // The declared length matches the body, so the client reads a complete response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        slow.start();
        try {
            // A one-element array lets the anonymous callback store the body while the test reads
            // it afterwards.
            String[] answer = new String[1];
            OkGo.<String>get("http://127.0.0.1:" + slow.getAddress().getPort() + "/list").execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    answer[0] = response.body();
                }
            });
            // Makes sure the request is in flight before the screen opens, so the screen is
            // destroyed while that load is waiting.
            assertTrue(asked.await(10, TimeUnit.SECONDS));

            Intent intent = new Intent().putExtra("id", -1).putExtra("workHomePicModle", (Serializable) null)
                    .setClass(RuntimeEnvironment.getApplication(), PictureNetWorkActivity.class);
            // Runs the full lifecycle to destroy; the load started above belongs to no screen and
            // must outlive whatever this screen cancels.
            Robolectric.buildActivity(PictureNetWorkActivity.class, intent).setup().pause().stop().destroy();
            closed.countDown();
            // answer[0] is set only if onSuccess runs, so it stays null if the load was cancelled
            // along with the screen.
            StubServerRule.await(() -> answer[0] != null);
        } finally {
            // Releases the handler thread if an assertion failed earlier; counting down a latch
            // already at zero does nothing.
            closed.countDown();
            // Stops the server at once, with no delay for open exchanges.
            slow.stop(0);
        }
    }

    @Test
    public void aDrawCodeTooLargeForAnIntSaysTheCodeIsWrong() throws Exception {
        logIn(1, "no");
        Intent intent = new Intent().putExtra("id", -1).putExtra("workHomePicModle", (Serializable) null)
                .setClass(RuntimeEnvironment.getApplication(), PictureNetWorkActivity.class);
        Activity activity = Robolectric.buildActivity(PictureNetWorkActivity.class, intent).setup().get();
        Fragment fragment = ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).getItem(0);
        StubServerRule.await(() -> fragment.getView() != null);

        EditText search = fragment.getView().findViewById(R.id.et_search);
        // Fifteen digits; read as a number this is 1299999999999, which is above int range.
        search.setText("001299999999999");
        // Fires the IME search action, as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入正确的会画码", toast());
    }
}
