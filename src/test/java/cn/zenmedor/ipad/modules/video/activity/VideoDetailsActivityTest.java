/*
 * Two Robolectric tests cover the video details screen, opened with a contentId extra against a
 * stubbed server. The first checks that the header shows the author from content.member, that a
 * like raises 2 to 3, and that posting a comment shows the success toast. The second serves
 * content with no member and passes only when the list still grows beyond one item, so a missing
 * author must not stop the comments from loading.
 */
package cn.zenmedor.ipad.modules.video.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.StartSupport.logInTeacher;
import static org.junit.Assert.assertEquals;

/** A school-content video by its author, liked and commented on. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void videoShowsItsAuthorTakesALikeAndAComment() throws Exception {
        logInTeacher("Teacher2024");
        // The content answer's own comments array is empty, so any comment row must come from the
        // comment-list answer.
        server.answer(HttpServerURI.FIND_MODULE_CONTENT, "{\"result\":\"success\",\"root\":{\"content\":{\"id\":41,"
                + "\"title\":\"浮力实验\",\"likeNumber\":2,\"likeMark\":\"no\",\"member\":{\"id\":1001,\"trueName\":\"王芳\"}},\"comments\":[]}}");
        server.answer(HttpServerURI.FIND_CONTENT_COMMENT_LIST, "{\"result\":\"success\",\"root\":[{\"id\":93,\"content\":\"清楚\",\"top\":0,\"member\":{\"id\":2003,\"trueName\":\"李明\"}}]}");
        server.answer(HttpServerURI.ADD_CONTENT_COMMENT, "{\"result\":\"success\"}");
        // contentId 41 matches the id in the content answer.
        VideoDetailsActivity screen = Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent().putExtra("contentId", 41)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> layOut(list).getAdapter().getItemCount() > 1);

        // findViewById on the list returns the first matching view, which is in the header.
        assertEquals("王芳", ((TextView) list.findViewById(R.id.tv_name)).getText().toString());
        TextView thumbs = list.findViewById(R.id.tv_thumbs_up);
        click(thumbs);
        // Example: likeNumber 2 with likeMark "no" becomes 3 after one tap.
        assertEquals("3", thumbs.getText().toString());
        ((EditText) screen.findViewById(R.id.et_comment)).setText("步骤很清楚");
        click(screen.findViewById(R.id.tb_send));
        StubServerRule.await(() -> "发布评论成功".equals(toast()));
    }

    @Test
    public void videoWithoutMemberStillListsComments() throws Exception {
        logInTeacher("Teacher2024");
        // No member object at all in the content.
        server.answer(HttpServerURI.FIND_MODULE_CONTENT, "{\"result\":\"success\",\"root\":{\"content\":{\"id\":42,"
                + "\"title\":\"光的折射\",\"likeNumber\":0,\"likeMark\":\"no\"},\"comments\":[]}}");
        server.answer(HttpServerURI.FIND_CONTENT_COMMENT_LIST, "{\"result\":\"success\",\"root\":[{\"id\":94,\"content\":\"好看\",\"top\":0,\"member\":{\"id\":2003,\"trueName\":\"李明\"}}]}");
        VideoDetailsActivity screen = Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent().putExtra("contentId", 42)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The wait is the whole check: the header plus the one served comment make two items.
        StubServerRule.await(() -> layOut(list).getAdapter().getItemCount() > 1);
    }
}
