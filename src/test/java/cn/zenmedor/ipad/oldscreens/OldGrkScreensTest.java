/*
 * Runs the old GRK screens under Robolectric against registered answers and recorded requests. It
 * covers the collection list, the school photo picker the comparison uses, the video player when
 * its info fails, a collected course page, and the collection's retry of a failed page. Most tests
 * build a screen from the extras its caller passes and wait for a list or text to change. They
 * then read the adapter, the result intent, the web view or the last posted parameters.
 */
package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.settle;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.activity.grk.GRKCollectActivity;
import cn.zenmedor.ipad.activity.grk.GRKVideoPlayActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.fragment.internal.InternalPictureFragment;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.onet2e.SelectEntity;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

/**
 * The old exam (GRK) collection, opened for a member as the collect tab opens it, shows the
 * stand-in's works, and a page that failed is asked for again; the split-screen comparison picks
 * photos from the school's materials; collecting a video whose info failed says so, and a collected
 * course without its own id opens its news page.
 */
@RunWith(RobolectricTestRunner.class)
public class OldGrkScreensTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Rule
    public PostedRequests posted = new PostedRequests();

    @Test
    public void grkCollectShowsTheMembersWorks() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_COLLECTION_EXAM_CONTENT_LIST, "{\"result\":\"success\",\"root\":["
                + "{\"id\":61,\"title\":\"联考色彩\"},{\"id\":62,\"title\":\"联考速写\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GRKCollectActivity.class).putExtra("memberId", 1001);
        GRKCollectActivity activity = Robolectric.buildActivity(GRKCollectActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter's type is checked before its data, since the list may not have its
        // BaseQuickAdapter yet when the wait starts.
        StubServerRule.await(() -> list.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= 2);
        assertEquals("联考收藏-作品", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("联考速写", ((Posts) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(1)).getTitle());
    }

    @Test
    public void schoolPhotosPickedForTheComparisonGoBack() throws Exception {
        logIn(1, "no");
        // Both the tag list and the picture list get answers. The picture list's single photo, id
        // 91, is the one picked below.
        server.answer(HttpServerURI.FIND_ORG_WORK_PICTURE_TAG, "{\"result\":\"success\",\"root\":[]}");
        server.answer(HttpServerURI.FIND_ORG_WORK_PICTURE_LIST, "{\"result\":\"success\",\"root\":["
                + "{\"id\":91,\"attachment\":{\"fileRemotePath\":\"org/91.jpg\"}}]}");
        // as the comparison's "内部资料照片" entry opens the school's materials
        SelectEntity photos = new SelectEntity();
        // multi, maxNum and itemId set up the picker the way the comparison's entry does; the test
        // never comes near the limit of 10.
        photos.multi = true;
        photos.maxNum = 10;
        photos.itemId = 302;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InternalDataActivity.class).putExtra("SelectEntity", photos);
        InternalDataActivity screen = Robolectric.buildActivity(InternalDataActivity.class, intent).setup().get();
        layOut(screen.getWindow().getDecorView());
        RecyclerView list = null;
        // The photo tab is found by fragment class rather than by position, so the order of the
        // tabs does not matter.
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof InternalPictureFragment) list = tab.getView().findViewById(R.id.recyclerView);
        }
        RecyclerView photoList = layOut(list);
        StubServerRule.await(() -> photoList.getAdapter().getItemCount() >= 1);
        // Clicking the first photo selects it. fl_share then returns the selection as RESULT_OK,
        // with a data extra whose first Posts has id 91.
        layOut(photoList).findViewHolderForAdapterPosition(0).itemView.performClick();

        click(screen.findViewById(R.id.fl_share));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<Posts> picked = (List<Posts>) shadowOf(screen).getResultIntent().getSerializableExtra("data");
        assertEquals(Integer.valueOf(91), picked.get(0).getId());
    }

    @Test
    public void collectingAVideoWhoseInfoFailedSaysSo() throws Exception {
        logIn(1, "no");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GRKVideoPlayActivity.class)
                .putExtra("fromCode", 3).putExtra("contentFromCode", 3).putExtra("intentExamVideoId", 63);
        GRKVideoPlayActivity activity = Robolectric.buildActivity(GRKVideoPlayActivity.class, intent).setup().get();
        TextView message = activity.findViewById(R.id.tv_msg);
        StubServerRule.await(() -> "错误:获取视频信息失败!".equals(message.getText().toString()));

        // With the info missing, the collect button must answer with the not-supported toast.
        click(activity.findViewById(R.id.bt_collect));
        assertEquals("当前不支持收藏!", toast());
    }

    @Test
    public void aCollectedCourseWithoutItsOwnIdOpensItsNews() throws Exception {
        logIn(1, "no");
        // The post has no id of its own, only a news object with id 5. The page loaded must
        // therefore be the news edit page for newsId 5, not a page keyed by the post.
        Posts post = JSON.parseObject("{\"title\":\"色彩课件\",\"news\":{\"id\":5,\"url\":\"news/5.html\"}}", Posts.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseWebActivity.class).putExtra("isCollect", true)
                .putExtra("title", "色彩课件").putExtra("url", "news/5.html").putExtra("contentType", 40041)
                .putExtra("post", post).putExtra("fromCode", 3).putExtra("contentFromCode", 1).putExtra("fromType", 2);
        CourseWebActivity activity = Robolectric.buildActivity(CourseWebActivity.class, intent).setup().get();
        String loaded = Shadows.shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The expected URL is built with NetworkUrlSwitcher.getUrl, so it carries whatever host
        // the switcher gives at that moment.
        assertEquals(NetworkUrlSwitcher.getUrl(HttpServerURI.COURSE_CONTENT_NEW_EDIT) + "?newsId=5", loaded);
    }

    @Test
    public void aFailedPageOfTheCollectionIsAskedForAgain() throws Exception {
        logIn(1, "no");
        String collected = HttpServerURI.FIND_COLLECTION_EXAM_CONTENT_LIST;
        server.answer(collected, "{\"result\":\"success\",\"root\":[{\"id\":61,\"title\":\"联考色彩\"},{\"id\":62,\"title\":\"联考速写\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GRKCollectActivity.class).putExtra("memberId", 1001);
        RecyclerView list = Robolectric.buildActivity(GRKCollectActivity.class, intent).setup().get().findViewById(R.id.recycler_view);
        // More than two items means a footer row follows the two records in the adapter.
        StubServerRule.await(() -> list.getAdapter() instanceof BaseQuickAdapter && list.getAdapter().getItemCount() > 2);
        // This deletes the stored answer file for this URL, named after its path with .json. The
        // next page request is left without an answer, and the list shows that as its load-failed
        // footer.
        Files.delete(new File(server.dataDir(), URI.create(collected).getPath() + ".json").toPath());
        StubServerRule.await(() -> layOut(list).findViewById(R.id.brvah_load_fail).getVisibility() == View.VISIBLE);
        // The page number of the failed request is kept so it can be compared with the retry.
        String failedPage = posted.last(collected).get("pageNum");

        // The retry now gets a failed result, which must end loading with the load-end footer
        // instead of failing again.
        server.answer(collected, "{\"result\":\"failed\",\"message\":\"系统繁忙\"}");
        // The last adapter position is the footer. Tapping it asks for the failed page again, and
        // the retry must carry the same pageNum.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        StubServerRule.await(() -> layOut(list).findViewById(R.id.brvah_load_end).getVisibility() == View.VISIBLE);
        assertEquals(failedPage, posted.last(collected).get("pageNum"));
    }
}
