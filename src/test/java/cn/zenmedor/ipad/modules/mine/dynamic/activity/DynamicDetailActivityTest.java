/*
 * Robolectric tests for a dynamic's detail screen and its comment sheet, run against canned server
 * replies. The first test checks the author, text and comments, then the like count and comment
 * count after a like and a sent comment. The second opens the more popup on a dynamic that has no
 * member. The third scrolls a 20-comment sheet with synthetic touch events and checks how the 600
 * px of finger travel is split between the header and the list.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * A dynamic shows its author, text and comments from FIND_DYNAMIC and
 * FIND_CONTENT_COMMENT_LIST; a like counts at once, and a sent comment is counted.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void showsLikesAndComments() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_DYNAMIC, "{\"result\":\"success\",\"root\":{\"content\":{\"id\":77,\"desc\":\"今天的写生\","
                + "\"commentNumber\":1,\"likeNumber\":2,\"likeMark\":\"no\",\"createTime\":1765700000000,"
                + "\"member\":{\"id\":1002,\"trueName\":\"李明\"}}}}");
        server.answer(HttpServerURI.FIND_CONTENT_COMMENT_LIST, "{\"result\":\"success\",\"root\":[{\"id\":5,\"content\":\"画得好\",\"memberId\":1003}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("dynamicId", 77);
        DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        RecyclerView comments = activity.findViewById(R.id.recycler_view);
        // The content text and the comment list come from two separate replies, so the wait covers
        // both before the author name is checked.
        StubServerRule.await(() -> comments.getAdapter().getItemCount() >= 1
                && "今天的写生".equals(((TextView) activity.findViewById(R.id.tv_content)).getText().toString()));
        assertEquals("李明", ((TextView) activity.findViewById(R.id.tv_author_name)).getText().toString());

        server.answer(HttpServerURI.LIKE_CONTENT, "{\"result\":\"success\"}");
        // The like count is asserted straight after the click with no wait, so it must change
        // before any reply is handled; likeNumber 2 plus one like gives "3".
        click(activity.findViewById(R.id.tv_praise_num));
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_praise_num)).getText().toString());

        server.answer(HttpServerURI.ADD_CONTENT_COMMENT, "{\"result\":\"success\"}");
        // The release button is clicked before the text is set on et_comment, and the send button
        // only after it.
        click(activity.findViewById(R.id.tb_release_comment));
        ((EditText) activity.findViewById(R.id.et_comment)).setText("谢谢");
        click(activity.findViewById(R.id.tb_send));
        StubServerRule.await(() -> "发布评论成功".equals(toast()));
        // Counts the sent comment on top of the reply's commentNumber: 1 plus 1 gives "2".
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_comment_num)).getText().toString());
    }

    @Test
    public void moreOnADynamicWithoutAuthor() throws Exception {
        logIn(1, "no");
        // This reply has no member object and no like or comment counts, so the screen must show
        // it without an author.
        server.answer(HttpServerURI.FIND_DYNAMIC, "{\"result\":\"success\",\"root\":{\"content\":{\"id\":78,\"desc\":\"无名的画\","
                + "\"createTime\":1765700000000}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("dynamicId", 78);
        DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        StubServerRule.await(() -> "无名的画".equals(((TextView) activity.findViewById(R.id.tv_content)).getText().toString()));

        click(activity.findViewById(R.id.iv_dynamic_more));
        // Reads the last popup the application showed, since the popup has no view in the activity
        // to look up.
        assertEquals(true, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void theCommentSheetsListFollowsTheFinger() throws Exception {
        logIn(1, "no");
        StringBuilder comments = new StringBuilder();
        // Builds 20 comment objects with ids 1 to 20, putting a comma before each one except the
        // first so the JSON array stays valid.
        for (int i = 1; i <= 20; i++) {
            comments.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"content\":\"评论").append(i).append("\",\"memberId\":1003}");
        }
        server.answer(HttpServerURI.FIND_CONTENT_COMMENT_LIST, "{\"result\":\"success\",\"root\":[" + comments + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentBehaviorActivity.class).putExtra("contentId", 77);
        CommentBehaviorActivity activity = Robolectric.buildActivity(CommentBehaviorActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for all 20 items so the list has enough content to scroll once the header is
        // pushed away.
        StubServerRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 20);
        // Lays out the whole window, not just the list, so the title's and the sheet's
        // translations hold their real starting values.
        layOut(list.getRootView());
        // The starting offsets of the title and the sheet are the share of the finger's travel
        // that the header takes before the list scrolls.
        float title = activity.findViewById(R.id.layout_title).getTranslationY();
        float sheet = list.getTranslationY();

        // a tap closes the input box, then the finger goes up 600 px in 10 px steps
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 640, 700, 0));
        // DOWN and UP at the same point make a tap, with no movement.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 640, 700, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(100, 100, MotionEvent.ACTION_DOWN, 640, 700, 0));
        for (int i = 1; i <= 60; i++) {
            // Move i puts the finger at 700 − 10·i, so the 60 moves end at y 100, 600 px above the
            // touch-down, each 16 ms after the last.
            activity.dispatchTouchEvent(MotionEvent.obtain(100, 100 + i * 16, MotionEvent.ACTION_MOVE, 640, 700 - i * 10, 0));
        }
        // the header took title + sheet of the 600 px (the title half as fast as the finger, the
        // sheet after it at the finger's pace); the list moves no further than what is left
        int scrolled = list.computeVerticalScrollOffset();
        assertEquals(0f, list.getTranslationY(), 0f);
        // For example, a title offset of 100 and a sheet offset of 300 leave 600 − 400 = 200, so
        // the list may scroll at most 200 px. The message carries the offset actually scrolled,
        // for the failure report.
        assertTrue("list scrolled " + scrolled, scrolled > 0 && scrolled <= 600 - (title + sheet));
    }
}
