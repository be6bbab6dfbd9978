/*
 * Robolectric tests for the older book and offline screens. They cover the collected books list,
 * the offline finished-downloads tab's delete with nothing chosen, and the offline screen's two
 * resource pages. They also check that the page overview stops refreshing on a failed reply, and
 * that a downloaded book opens and takes a bookmark. The book-content tests share downloadedBook,
 * which logs in and mounts external storage before a Goods is built, and open, which starts the
 * reader with that Goods.
 */
package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.host;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.frameZip;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.ContentSupport.picture;
import static cn.zenmedor.ipad.testsupport.ContentSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.BookCollectActivity;
import cn.zenmedor.ipad.activity.book.BookContentActivity;
import cn.zenmedor.ipad.activity.book.BookOnLineMarkActivity;
import cn.zenmedor.ipad.activity.offline.AllOffLineActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.fragment.offline.NewDownLoadOverFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.BookMark;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.util.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.nio.file.Files;

/**
 * The old collected books, opened for a member as the collect tab opens it, lists the stand-in's
 * books; the offline screen's resources tab holds the finished downloads and the collections; the
 * offline resources' delete, with nothing downloaded, says that nothing is chosen; a
 * book's page overview stops loading when the server has no pages; a downloaded book is extracted
 * when reopened, a cover among its pages too, and an extracted book takes a bookmark.
 */
@RunWith(RobolectricTestRunner.class)
public class OldBookScreensTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void bookCollectShowsTheMembersBooks() throws Exception {
        logIn(1, "no");
        // Two collected goods, each with a zip path and a cover attachment.
        server.answer(HttpServerURI.COLLECTBOOKLIST, "{\"result\":\"success\",\"root\":{\"collectGoods\":["
                + "{\"id\":41,\"name\":\"色彩基础\",\"zipUrl\":\"book/41.zip\",\"attachment\":{\"fileRemotePath\":\"img/41.jpg\"}},"
                + "{\"id\":42,\"name\":\"速写入门\",\"zipUrl\":\"book/42.zip\",\"attachment\":{\"fileRemotePath\":\"img/42.jpg\"}}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookCollectActivity.class).putExtra("memberId", 1001);
        BookCollectActivity activity = Robolectric.buildActivity(BookCollectActivity.class, intent).setup().get();

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // Waits on the adapter's data, not on laid-out rows, so no layout pass is needed.
        StubServerRule.await(() -> adapter.getData().size() >= 2);
        // Position 1 holds the second goods of the reply.
        assertEquals("速写入门", ((Goods) adapter.getData().get(1)).getName());
    }

    @Test
    public void offlineDeleteWithNothingDownloadedSaysNothingIsChosen() throws Exception {
        logIn(1, "no");
        // External storage is marked mounted before the fragment is hosted, for the screens that
        // read from storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the offline screen's finished-downloads tab (its own pager can't be built here)
        View downloads = host(new NewDownLoadOverFragment()).getView();

        // its 视频, 图集 and 照片 lists, each empty
        RecyclerView tabs = downloads.findViewById(R.id.rv_tab);
        // Positions 0 to 2 are the three tab rows; each is selected, and then delete is pressed
        // with nothing chosen.
        for (int tab = 0; tab < 3; tab++) {
            // The tab list is laid out before each lookup, since a holder exists only after
            // layout.
            layOut(tabs).findViewHolderForAdapterPosition(tab).itemView.performClick();
            click(downloads.findViewById(R.id.tv_delete));
            assertEquals("一个文件都没选", toast());
        }
    }

    @Test
    public void theOfflineScreensResourcesTabHoldsDownloadsAndCollections() throws Exception {
        logIn(1, "no");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AllOffLineActivity activity = Robolectric.buildActivity(AllOffLineActivity.class).setup().get();

        ViewPager resources = activity.findViewById(R.id.view_pager);
        assertEquals(2, resources.getAdapter().getCount());
        assertEquals("我的收藏", resources.getAdapter().getPageTitle(1));
    }

    @Test
    public void bookPagesStopLoadingWhenTheServerHasNoPages() throws Exception {
        logIn(1, "no");
        // A failed result, so the screen receives no pages.
        server.answer(HttpServerURI.FIND_All_BOOKS, "{\"result\":\"failed\",\"message\":\"书籍不存在\"}");
        Goods goods = new Goods();
        goods.setId(41);
        goods.setName("色彩基础");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookOnLineMarkActivity.class).putExtra("goods", goods);
        BookOnLineMarkActivity activity = Robolectric.buildActivity(BookOnLineMarkActivity.class, intent).setup().get();
        // Lets the reply be handled before the refresh state is read.
        settle(1000);
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.refreshLayout)).isRefreshing());
    }

    /** A downloaded book of the member, in the book folder the reader keeps on the tablet's storage. */
    private static Goods downloadedBook() {
        logIn(1, "no");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Goods goods = new Goods();
        goods.setId(41);
        goods.setName("色彩基础");
        Attachment cover = new Attachment();
        cover.setFileRemotePath("img/41.jpg");
        goods.setAttachment(cover);
        return goods;
    }

    private static BookContentActivity open(Goods goods) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookContentActivity.class).putExtra("goods", goods);
        return Robolectric.buildActivity(BookContentActivity.class, intent).setup().get();
    }

    @Test
    public void aDownloadedBookIsExtractedWhenReopened() throws Exception {
        // The Goods carries id 41, a name and a cover path, which is what CommonUtils.getBookPath
        // is given here.
        Goods goods = downloadedBook();
        // its pages and a cover whose name has no number
        frameZip(new File(CommonUtils.getBookPath(goods), "色彩基础.zip"), "page1.png", "8", "cover.png", "8");
        ViewPager pages = open(goods).findViewById(R.id.viewPager);
        // Both entries must become pages, the cover included, so the pager ends with 2.
        StubServerRule.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
    }

    @Test
    public void anExtractedBookTakesABookmark() throws Exception {
        Goods goods = downloadedBook();
        // The page is written straight into the book folder, with no zip, so the reader finds an
        // extracted book.
        File page = new File(CommonUtils.getBookPath(goods), "page1.jpg");
        Files.write(page.toPath(), picture());
        BookContentActivity activity = open(goods);

        Shadows.shadowOf(activity).clickMenuItem(R.id.action_mark);
        // The first stored BookMark must point at the page file's absolute path.
        assertEquals(page.getAbsolutePath(), new DBplayer<>(activity, BookMark.class).queryAll().get(0).getUrl());
    }
}
