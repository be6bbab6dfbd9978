/*
 * Checks that PictureBrowserWithAuthorActivity, given a list of works through IntentHelper and a
 * start position, fetches each shown work's details from FIND_MODULE_CONTENT and fills in the
 * author name and praise count, and that a reply carrying a message and a null root comes up as a
 * toast. The works list has to be set before the activity is built, and the FIND_MODULE_CONTENT
 * answer is swapped before the page turns, so the next request gets the second work's details.
 */
package cn.zenmedor.ipad.modules.picture.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.mine.entity.DetailsDataBean;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.StartSupport.logInTeacher;
import static org.junit.Assert.assertEquals;

/** Paging through a member's works, each page loading its own author line and counts. */
@RunWith(RobolectricTestRunner.class)
public class PictureBrowserWithAuthorActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void nextPageLoadsThatWork() throws Exception {
        logInTeacher("Teacher2024");
        // The browser pages through this list, and the position extra 0 opens on its first work.
        IntentHelper.setDetailsDataBeanList(Arrays.asList(work(51), work(52)));
        server.answer(HttpServerURI.FIND_MODULE_CONTENT, details(51, 3));
        server.answer(HttpServerURI.FIND_CONTENT_COMMENT_LIST, "{\"result\":\"success\",\"root\":[]}");
        PictureBrowserWithAuthorActivity screen = Robolectric.buildActivity(PictureBrowserWithAuthorActivity.class,
                new Intent().putExtra("position", 0)).setup().get();
        TextView praise = screen.findViewById(R.id.tv_praise_num);
        // Details load asynchronously, so the count is polled; 3 is the likes given by details(51,
        // 3).
        StubServerRule.await(() -> "3".contentEquals(praise.getText()));
        assertEquals("王芳", ((TextView) screen.findViewById(R.id.tv_author_name)).getText().toString());

        // Replacing the answer before turning the page makes the request for work 52 return 8
        // likes, so the count changing to 8 shows the second page loaded its own details.
        server.answer(HttpServerURI.FIND_MODULE_CONTENT, details(52, 8));
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        StubServerRule.await(() -> "8".contentEquals(praise.getText()));
    }

    @Test
    public void deletedWorkIsReported() throws Exception {
        logInTeacher("Teacher2024");
        IntentHelper.setDetailsDataBeanList(Arrays.asList(work(51)));
        // A success result with a null root and a message is the case whose message the toast must
        // show.
        server.answer(HttpServerURI.FIND_MODULE_CONTENT, "{\"result\":\"success\",\"message\":\"作品已删除\",\"root\":null}");
        server.answer(HttpServerURI.FIND_CONTENT_COMMENT_LIST, "{\"result\":\"success\",\"root\":[]}");
        Robolectric.buildActivity(PictureBrowserWithAuthorActivity.class, new Intent().putExtra("position", 0)).setup();
        StubServerRule.await(() -> "作品已删除".equals(toast()));
    }

    /**
     * Builds a list entry holding an id, member id 1001 (the same member that details() names as
     * author) and a picture address.
     */
    private static DetailsDataBean work(int id) {
        DetailsDataBean work = new DetailsDataBean();
        work.id = id;
        work.memberId = 1001;
        work.attachment = new Attachment();
        work.attachment.setFileRemotePath("http://127.0.0.1/works/" + id + ".jpg");
        return work;
    }

    /**
     * Builds a FIND_MODULE_CONTENT reply for one work; for example details(52, 8) gives id 52,
     * likeNumber 8, commentNumber 1 and author member 1001.
     */
    private static String details(int id, int likes) {
        return "{\"result\":\"success\",\"root\":{\"content\":{\"id\":" + id + ",\"likeNumber\":" + likes
                + ",\"commentNumber\":1,\"member\":{\"id\":1001,\"trueName\":\"王芳\"}}}}";
    }
}
