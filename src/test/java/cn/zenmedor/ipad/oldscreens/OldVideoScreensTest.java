/*
 * Drives the old video and live screens under Robolectric. Each test logs in, registers JSON
 * answers on the server rule for the URIs the screen requests, and builds the activity or hosts
 * the fragment. It then waits with StubServerRule.await until the asynchronous load has reached an
 * adapter, lays out, and asserts on views, on the next started intent, or on the parameters the
 * posted rule recorded. Each answer is registered before the screen that asks for it is set up.
 * The helpers openDialogPlay, tapCarouselBanner and videoIndex hold the shared starts and answer
 * bodies.
 */
package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.LiveCategoryListActivity;
import cn.zenmedor.ipad.activity.video.VideoListActivity;
import cn.zenmedor.ipad.activity.video.VideoSearchListActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.widget.TextView;
import cn.zenmedor.ipad.activity.video.VideoDialogPlayActivity;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.activity.course.CourseAndLessonActivity;
import cn.zenmedor.ipad.activity.video.NewVideoPlayActivity;
import cn.zenmedor.ipad.activity.video.VideoCarouselHomeActivity;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.activity.video.VideoCarouselActivity;
import cn.zenmedor.ipad.fragment.video.LiveHomeFragment;
import cn.zenmedor.ipad.fragment.video.LiveHomeFragmentV2;
import cn.zenmedor.ipad.live.activity.LivePlayActivityV2;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import android.support.v4.app.FragmentManager;
import static cn.zenmedor.ipad.testsupport.ContentSupport.host;

/**
 * The old video list, opened for an art type as the old video home opens it, lists the stand-in's
 * videos; the old video player shows a video with its detail, a video without a cover too, and keeps
 * its header over the related courses; the video home shows its 视频 tab also when the org answers no
 * modules, and that tab shows its first video set in a banner on the screen, whose page opens that
 * video, and the course screen's 对照 tab shows its banner's pages above its list; a live category's
 * list shows a room whose cover has no path, and the video search shows a series' update; the newer
 * live home shows its categories and lists the one chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class OldVideoScreensTest {

    /**
     * Holds the answer body registered with answer() for each HTTP URI; its static
     * await(condition) is what every test uses to wait for a load that finishes after setup()
     * returns.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Records the parameters sent to each URI: all(uri) gives them in send order and last(uri) the
     * newest, each read as a map from parameter name to string, so get("pageNum") yields "1", not
     * 1.
     */
    @Rule
    public PostedRequests posted = new PostedRequests();

    @Test
    public void videoListShowsTheTypesVideos() throws Exception {
        logIn(1, "no");
        // The two entries keep their order in the adapter, so index 1 below is the second root
        // element, 速写入门.
        server.answer(HttpServerURI.LISTNEWSBYPARAM, "{\"result\":\"success\",\"root\":["
                + "{\"id\":51,\"title\":\"色彩基础\",\"videoAtta\":{\"fileRemotePath\":\"video/51.mp4\"},\"coverAtta\":{\"fileRemotePath\":\"img/51.jpg\"}},"
                + "{\"id\":52,\"title\":\"速写入门\",\"videoAtta\":{\"fileRemotePath\":\"video/52.mp4\"},\"coverAtta\":{\"fileRemotePath\":\"img/52.jpg\"}}]}");
        // These extras select what the list requests: type 4, art type code "sketch" and the title
        // 素描, passed as given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("type", 4).putExtra("artTypeCode", "sketch").putExtra("title", "素描");
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // The load is asynchronous, so the test waits until both entries are in before reading
        // index 1; a plain assert right after setup() could see an empty list.
        StubServerRule.await(() -> adapter.getData().size() >= 2);
        assertEquals("速写入门", ((Video) adapter.getData().get(1)).getTitle());
    }

    @Test
    public void dialogPlayShowsTheVideoAndItsCommentCount() throws Exception {
        logIn(1, "no");
        // commentCount 3 in this answer is what later turns the comments button text into 评论(3).
        server.answer(HttpServerURI.VIDEO_INFO, "{\"result\":\"success\",\"root\":{\"id\":53,\"title\":\"水彩风景\",\"commentCount\":3}}");
        // the header above the recommended videos holds the title and the buttons
        RecyclerView list = openDialogPlay(53, "水彩风景", new Attachment());
        // The title is asserted at once because it comes from the Video in the intent, not from
        // the answer.
        assertEquals("水彩风景", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // held from here: a later layout of the list on the test's window may take the header out
        TextView comments = list.findViewById(R.id.bt_commint);
        // The view is held in a local before waiting, and the wait is needed because the count
        // only arrives with the VIDEO_INFO answer, after setup.
        StubServerRule.await(() -> "评论(3)".equals(comments.getText().toString()));
    }

    @Test
    public void dialogPlayShowsAVideoWithoutCover() throws Exception {
        logIn(1, "no");
        // A null cover here, where the other tests pass new Attachment(), covers a Video whose
        // coverAtta is absent.
        RecyclerView list = openDialogPlay(54, "线描", null);
        assertEquals("线描", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void dialogPlayKeepsItsHeaderOverTheRelatedCourses() throws Exception {
        logIn(1, "no");
        RecyclerView list = openDialogPlay(53, "水彩风景", new Attachment());
        // Switching to the related courses rebuilds the list's content, so the list is laid out
        // again and the header searched for afresh.
        list.findViewById(R.id.rl_about_course).performClick();
        TextView title = layOut(list).findViewById(R.id.tv_title);
        // A missing header gives null, so the assertion fails with a message comparing null to the
        // title rather than a NullPointerException.
        assertEquals("水彩风景", title == null ? null : title.getText().toString());
    }

    /** Opens the old video player for a video as the video lists do, and lays out its list. */
    private static RecyclerView openDialogPlay(int id, String title, Attachment cover) {
        // Only id, title and cover are set; every other field of the Video keeps its default.
        Video video = new Video();
        video.setId(id);
        video.setTitle(title);
        video.setCoverAtta(cover);
        // The video travels as the serializable "video" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDialogPlayActivity.class).putExtra("video", video);
        VideoDialogPlayActivity activity = Robolectric.buildActivity(VideoDialogPlayActivity.class, intent).setup().get();
        // layOut hands back the view it was given, laid out, so the caller can find header views
        // such as tv_title.
        return layOut((RecyclerView) activity.findViewById(R.id.recycler_view_recommend));
    }

    @Test
    public void videoHomeWithoutModulesShowsTheVideoTab() throws Exception {
        logIn(1, "no");
        // An answer with no root stands for an org with no modules; the home must still build its
        // tabs.
        server.answer(HttpServerURI.FIND_LIVE_FUNCTION, "{\"result\":\"success\"}");
        VideoCarouselHomeActivity activity = Robolectric.buildActivity(VideoCarouselHomeActivity.class).setup().get();

        ViewPager tabs = activity.findViewById(R.id.view_pager);
        // The pager's adapter is set only once the FIND_LIVE_FUNCTION answer has been handled, so
        // its absence means loading is not done.
        StubServerRule.await(() -> tabs.getAdapter() != null);
        assertEquals("视频", ((MyPagerAdapter) tabs.getAdapter()).getItem(0).getTitle());
    }

    @Test
    public void bannerHeadersShowTheirPages() throws Exception {
        logIn(1, "no");
        // Both live flags are "0"; with that answer the first tab must still be 视频, checked below.
        server.answer(HttpServerURI.FIND_LIVE_FUNCTION, "{\"result\":\"success\",\"root\":{\"hhlLive\":\"0\",\"orgLive\":\"0\"}}");
        // Two sets: the first, 推荐, feeds the banner, and its first video 静物写生 is the one the tap
        // must open.
        server.answer(HttpServerURI.VIDEO_INDEX_V2, "{\"result\":\"success\",\"root\":["
                + "{\"title\":\"推荐\",\"list\":[{\"id\":61,\"title\":\"静物写生\"},{\"id\":62,\"title\":\"人像速写\"}]},"
                + "{\"title\":\"素描\",\"list\":[{\"id\":63,\"title\":\"几何体\"},{\"id\":64,\"title\":\"石膏像\"}]}]}");
        VideoCarouselHomeActivity activity = Robolectric.buildActivity(VideoCarouselHomeActivity.class).setup().get();

        // the 视频 tab is the first, shown on opening; its banner is the list's header
        ViewPager tabs = activity.findViewById(R.id.view_pager);
        StubServerRule.await(() -> tabs.getAdapter() != null);
        // A layout pass lets the fragment's list bind its header, so the banner view exists before
        // it is looked up.
        layOut(activity.getWindow().getDecorView());
        BaseFragment videos = ((MyPagerAdapter) tabs.getAdapter()).getItem(0);
        assertEquals("视频", videos.getTitle());
        RecyclerView list = videos.getView().findViewById(R.id.recycler_view);
        View banner = list.findViewById(R.id.banner);
        // The banner's first child is the pager whose adapter and height are checked.
        ViewPager pages = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        StubServerRule.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        // A second layout runs after the pages arrive; without it the pager could still measure
        // zero high.
        View screen = layOut(activity.getWindow().getDecorView());
        assertTrue(pages.getHeight() > 0);

        // a tap in the banner's middle opens the page's video, the first set's first
        int[] at = new int[2];
        // The banner's position in window coordinates plus half its size gives the tap point; a
        // banner at x 0 and 1024 wide is tapped at x 512.
        banner.getLocationInWindow(at);
        float x = at[0] + banner.getWidth() / 2f;
        float y = at[1] + banner.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at one point make a tap, dispatched through the decor view so
        // the touch reaches the pager as a real touch would.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the click work posted by the tap before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("静物写生", ((Video) play.getSerializableExtra("video")).getTitle());

        // the course screen's 对照 tab has the same banner header, with its pages, and no block below its list
        server.answer(HttpServerURI.INTEGRA_TIONTEACH_INDEX, "{\"result\":\"success\",\"root\":{\"top\":["
                + "{\"id\":71,\"cover\":{\"fileRemotePath\":\"img/71.jpg\"}},{\"id\":72,\"cover\":{\"fileRemotePath\":\"img/72.jpg\"}}]}}");
        // The course screen is built after its INTEGRA_TIONTEACH_INDEX answer, whose top list
        // holds two pages with covers.
        CourseAndLessonActivity course = Robolectric.buildActivity(CourseAndLessonActivity.class).setup().get();
        ViewPager courseTabs = course.findViewById(R.id.viewPager);
        StubServerRule.await(() -> courseTabs.getAdapter() != null);
        layOut(course.getWindow().getDecorView());
        View compare = ((MyPagerAdapter) courseTabs.getAdapter()).getItem(0).getView();
        // rv_one holds the banner as its header, and the banner's first child is again its pager.
        ViewPager comparePages = (ViewPager) ((ViewGroup) compare.findViewById(R.id.rv_one).findViewById(R.id.banner)).getChildAt(0);
        StubServerRule.await(() -> comparePages.getAdapter() != null && comparePages.getAdapter().getCount() > 0);
        // As on the video tab, a layout after the pages arrive gives the pager its height.
        layOut(course.getWindow().getDecorView());
        assertTrue(comparePages.getHeight() > 0);
        // rv_one being exactly as tall as the tab's view means nothing is laid out below the list.
        assertEquals(compare.getHeight(), compare.findViewById(R.id.rv_one).getHeight());
    }

    @Test
    public void liveCategoryListShowsARoomWhoseCoverHasNoPath() throws Exception {
        logIn(1, "no");
        // The attachment carries only an id, with no fileRemotePath, which is the cover case the
        // list must tolerate.
        server.answer(HttpServerURI.FIND_LIVE_HOME_LIST, "{\"result\":\"success\",\"root\":["
                + "{\"id\":91,\"title\":\"素描直播\",\"roomNum\":1024,\"state\":1,\"attachment\":{\"id\":910}}]}");
        LiveCategoryListActivity activity = Robolectric.buildActivity(LiveCategoryListActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // findViewHolderForAdapterPosition only finds rows that have been laid out, so the list
        // goes through layOut first.
        TextView title = layOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("素描直播", title.getText().toString());
    }

    @Test
    public void videoSearchShowsASeriesUpdate() throws Exception {
        logIn(1, "no");
        // series 1 and num 12 drive the update label, expected to read 更新到 12 集.
        server.answer(HttpServerURI.FOUND_VIDEOS, "{\"result\":\"success\",\"root\":["
                + "{\"id\":65,\"title\":\"素描基础\",\"series\":1,\"num\":12,\"coverAtta\":{\"fileRemotePath\":\"img/65.jpg\"}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSearchListActivity.class).putExtra("searchContent", "素描");
        VideoSearchListActivity activity = Robolectric.buildActivity(VideoSearchListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= 1);
        TextView update = layOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_update_num);
        // The label is checked visible as well as its text, since a series entry is what shows it.
        assertEquals(View.VISIBLE, update.getVisibility());
        assertEquals("更新到 12 集", update.getText().toString());
    }

    @Test
    public void dialogPlayAsksForTheNextRecommendedPageAtTheListsEnd() throws Exception {
        logIn(1, "no");
        // Every RECOMMEND_VIDEO request gets this same two-item answer, so later pages keep
        // arriving.
        server.answer(HttpServerURI.RECOMMEND_VIDEO, "{\"result\":\"success\",\"root\":["
                + "{\"id\":81,\"title\":\"静物\"},{\"id\":82,\"title\":\"风景\"}]}");
        RecyclerView list = openDialogPlay(53, "水彩风景", new Attachment());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waiting for the first page makes sure the first request has gone out before the scroll.
        StubServerRule.await(() -> adapter.getData().size() == 2);

        // the person scrolls to the list's end, where the next page is asked for
        list.scrollToPosition(adapter.getItemCount() - 1);
        layOut(list);
        // At least two requests must go out: the first page on opening and the next one from
        // reaching the end.
        StubServerRule.await(() -> posted.all(HttpServerURI.RECOMMEND_VIDEO).size() >= 2);
        // The pages are numbered from "1", and the end of the list asks for "2".
        assertEquals("1", posted.all(HttpServerURI.RECOMMEND_VIDEO).get(0).get("pageNum"));
        assertEquals("2", posted.all(HttpServerURI.RECOMMEND_VIDEO).get(1).get("pageNum"));
    }

    @Test
    public void liveHomeShowsACategoryWithoutIcon() throws Exception {
        logIn(1, "no");
        // The category carries no icon field, and root is empty, so only the tag list has content.
        server.answer(HttpServerURI.INDEX_LIVE, "{\"result\":\"success\",\"categorys\":[{\"id\":1,\"name\":\"素描\"}],\"root\":[]}");
        LiveHomeFragment home = host(new LiveHomeFragment());

        RecyclerView tags = home.getView().findViewById(R.id.recycler_view_tag);
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) tags.getAdapter()).getData().size() == 1);
        TextView name = layOut(tags).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertEquals("素描", name.getText().toString());
    }

    @Test
    public void liveHomeV2ShowsItsCategoriesAndListsTheChosenOne() throws Exception {
        logIn(1, "no");
        // Only one category is answered, id 7 named 素描.
        server.answer(HttpServerURI.INDEX_LIVE, "{\"result\":\"success\",\"categorys\":[{\"id\":7,\"name\":\"素描\"}]}");
        LiveHomeFragmentV2 home = host(new LiveHomeFragmentV2());

        RecyclerView categories = home.getView().findViewById(R.id.recycler_view_tag);
        // Two entries are expected although one was answered: the V2 home puts its own entry
        // first, so 素描 sits at position 1. Waiting for the first FIND_LIVE_HOME_LIST request too
        // keeps the later last() from seeing the opening request.
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) categories.getAdapter()).getData().size() == 2
                && posted.last(HttpServerURI.FIND_LIVE_HOME_LIST) != null);
        View sketch = layOut(categories).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("素描", ((TextView) sketch.findViewById(R.id.tv_name)).getText().toString());
        sketch.performClick();
        // The click must send the chosen category's id, 7, as the catId string.
        StubServerRule.await(() -> "7".equals(posted.last(HttpServerURI.FIND_LIVE_HOME_LIST).get("catId")));
    }

    @Test
    public void liveHomeLoadedAgainShowsTheNewBanner() throws Exception {
        logIn(1, "no");
        // The first answer has two lives, ids 11 and 12, in the banner.
        server.answer(HttpServerURI.INDEX_LIVE, "{\"result\":\"success\",\"categorys\":[],\"root\":["
                + "{\"id\":1,\"name\":\"推荐\",\"liveHomes\":[{\"id\":11},{\"id\":12}]}]}");
        LiveHomeFragment home = host(new LiveHomeFragment());
        StubServerRule.await(() -> ((ViewPager) home.getView().findViewById(R.id.view_pager)).getAdapter() != null);

        // the page is shown again (its view made anew), and the home now answers one live
        server.answer(HttpServerURI.INDEX_LIVE, "{\"result\":\"success\",\"categorys\":[],\"root\":["
                + "{\"id\":1,\"name\":\"推荐\",\"liveHomes\":[{\"id\":21}]}]}");
        // Detaching and attaching with commitNow destroys and remakes the fragment's view
        // synchronously, which makes the home load again.
        FragmentManager fragments = home.getFragmentManager();
        fragments.beginTransaction().detach(home).commitNow();
        fragments.beginTransaction().attach(home).commitNow();
        // The pager is looked up after the attach; a reference taken before it would belong to the
        // dropped view.
        ViewPager banner = home.getView().findViewById(R.id.view_pager);
        StubServerRule.await(() -> banner.getAdapter() != null);
        // One page means the banner shows the second answer, not the first one's two.
        assertEquals(1, banner.getAdapter().getCount());
        layOut(banner).getChildAt(0).performClick();
        Intent play = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(LivePlayActivityV2.class.getName(), play.getComponent().getClassName());
        // Id 21 exists only in the second answer, so the started live comes from the new data.
        assertEquals(21, play.getIntExtra("liveHomeId", 0));
    }

    @Test
    public void carouselBannerShowsTheNetworksVideos() throws Exception {
        logIn(1, "no");
        // a first visit leaves the index answer in the cache
        server.answer(HttpServerURI.VIDEO_INDEX_V2, videoIndex("旧推荐", 2));
        // The first visit is only there to fill the cache with the 旧推荐 index.
        VideoCarouselActivity first = Robolectric.buildActivity(VideoCarouselActivity.class).setup().get();
        RecyclerView firstSets = first.findViewById(R.id.recycler_view_content);
        // videoIndex makes two sets; the first goes to the banner, so the content list holds the
        // other one alone.
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) firstSets.getAdapter()).getData().size() == 1);

        // the next visit gets the cached index first, then the server's new one
        server.answer(HttpServerURI.VIDEO_INDEX_V2, videoIndex("新推荐", 1));
        VideoCarouselActivity next = Robolectric.buildActivity(VideoCarouselActivity.class).setup().get();
        RecyclerView sets = next.findViewById(R.id.recycler_view_content);
        // The list may first show the cached 旧推荐素描 set, so the wait holds until the set's title is
        // 新推荐素描 from the new answer.
        StubServerRule.await(() -> {
            java.util.List<?> data = ((BaseQuickAdapter<?, ?>) sets.getAdapter()).getData();
            return data.size() == 1 && "新推荐素描".equals(((cn.zenmedor.ipad.pojo.video.VideoSet) data.get(0)).getTitle());
        });
        ViewPager banner = next.findViewById(R.id.h_infinite_viewpager);
        // The banner's count must be the new answer's 1, not the cached 2.
        assertEquals(1, banner.getAdapter().getCount());
    }

    @Test
    public void carouselBannerPlaysAVideoWithoutSeries() throws Exception {
        logIn(1, "no");
        // This video has no series field at all.
        VideoCarouselActivity activity = tapCarouselBanner("{\"id\":61,\"title\":\"静物写生\","
                + "\"videoAtta\":{\"fileRemotePath\":\"video/61.mp4\"},\"coverAtta\":{\"fileRemotePath\":\"img/61.jpg\"}}");
        // After the tap the screen's tv_title shows the tapped video's title.
        assertEquals("静物写生", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void carouselBannerPlaysAVideoWithoutCover() throws Exception {
        logIn(1, "no");
        // This one has series 0 and no coverAtta.
        VideoCarouselActivity activity = tapCarouselBanner("{\"id\":62,\"title\":\"人像速写\",\"series\":0,"
                + "\"videoAtta\":{\"fileRemotePath\":\"video/62.mp4\"}}");
        assertEquals("人像速写", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Opens the old video home with {@code video} alone in its banner and taps that page. */
    private VideoCarouselActivity tapCarouselBanner(String video) throws Exception {
        // One set with the one video, so the banner has a single page.
        server.answer(HttpServerURI.VIDEO_INDEX_V2, "{\"result\":\"success\",\"root\":[{\"title\":\"推荐\",\"list\":[" + video + "]}]}");
        VideoCarouselActivity activity = Robolectric.buildActivity(VideoCarouselActivity.class).setup().get();
        ViewPager banner = activity.findViewById(R.id.h_infinite_viewpager);
        // Waiting for a count of exactly 1 means the answer has been applied.
        StubServerRule.await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 1);
        // Laying out gives the pager a child view at index 0 to click.
        layOut(activity.getWindow().getDecorView());
        banner.getChildAt(0).performClick();
        return activity;
    }

    /** A video index whose first set, the banner's, holds {@code count} videos, and a second set. */
    private static String videoIndex(String name, int count) {
        // Builds the first set's list: videoIndex("新推荐", 1) gives one video with id 60 and title
        // 新推荐0, and a count of 2 adds id 61 titled 新推荐1.
        StringBuilder videos = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // A comma goes before each entry after the first, and file paths follow the index, so
            // the videos are video/60.mp4 and video/61.mp4.
            videos.append(i == 0 ? "" : ",").append("{\"id\":").append(60 + i).append(",\"title\":\"").append(name).append(i)
                    .append("\",\"series\":1,\"videoAtta\":{\"fileRemotePath\":\"video/6").append(i)
                    .append(".mp4\"},\"coverAtta\":{\"fileRemotePath\":\"img/6").append(i).append(".jpg\"}}");
        }
        // The second set's title is the name followed by 素描, with an empty list; the carousel test
        // waits on that title.
        return "{\"result\":\"success\",\"root\":[{\"title\":\"" + name + "\",\"list\":[" + videos + "]},"
                + "{\"title\":\"" + name + "素描\",\"list\":[]}]}";
    }
}
