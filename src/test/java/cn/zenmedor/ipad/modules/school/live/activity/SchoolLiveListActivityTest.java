/*
 * One Robolectric test drives the school's live room list into a finished room's recording. The
 * list answer holds a single room with liveRecord id 31; tapping it starts the record screen with
 * recordId 31, whose list shows a header with the recording's title, like count and comment count.
 * The test likes the recording and posts a comment, then checks that the counts went up by one and
 * that the input area was hidden.
 */
package cn.zenmedor.ipad.modules.school.live.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import static cn.zenmedor.ipad.testsupport.StartSupport.awaitStarted;
import static cn.zenmedor.ipad.testsupport.StartSupport.logInTeacher;
import static org.junit.Assert.assertEquals;

/** The school's live rooms, and a finished room's recording replayed and commented on. */
@RunWith(RobolectricTestRunner.class)
public class SchoolLiveListActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void finishedRoomOpensItsRecordingWhichTakesAComment() throws Exception {
        logInTeacher("Teacher2024");
        // The room carries liveRecord id 31, which is the recordId the tap must pass on.
        server.answer(HttpServerURI.ORG_LIVE, "{\"result\":\"success\",\"root\":[{\"id\":5,\"memberId\":2002,\"state\":2,"
                + "\"title\":\"物理实验直播\",\"liveRecord\":{\"id\":31}}]}");
        // The record starts with 4 likes, likeMark "no" and commentNumber 1.
        server.answer(HttpServerURI.FIND_LIVE_RECORD, "{\"result\":\"success\",\"root\":{\"id\":31,\"liveHomeId\":5,\"memberId\":2002,"
                + "\"title\":\"第一课回放\",\"likeNumber\":4,\"commentNumber\":1,\"likeMark\":\"no\",\"videoAtta\":{\"fileRemotePath\":\"\"}}}");
        server.answer(HttpServerURI.FIND_LIVE_RECORD_COMMENT_LIST, "{\"result\":\"success\",\"root\":[{\"id\":91,\"content\":\"讲得好\"}]}");
        server.answer(HttpServerURI.FIND_LIVE_RECORD_LIST_V2, "{\"result\":\"success\",\"root\":[]}");
        server.answer(HttpServerURI.ADD_LIVE_RECORD_COMMENT, "{\"result\":\"success\"}");
        // Neither comment-list answer holds two comments, so the "2" checked after posting is the
        // screen adding one to commentNumber 1.
        server.answer(HttpServerURI.FIND_LIVE_RECORD_COMMENT_LIST, "{\"result\":\"success\",\"root\":[{\"id\":91,\"content\":\"讲得好\"}]}");
        SchoolLiveListActivity list = Robolectric.buildActivity(SchoolLiveListActivity.class).setup().get();
        RecyclerView rooms = list.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> rooms.getAdapter().getItemCount() > 0);
        // Laid out first so position 0 has a view to click.
        click(layOut(rooms).getLayoutManager().findViewByPosition(0));

        Intent started = awaitStarted();
        assertEquals(31, started.getIntExtra("recordId", 0));
        SchoolRecordLiveActivity record = Robolectric.buildActivity(SchoolRecordLiveActivity.class, started).setup().get();
        RecyclerView comments = record.findViewById(R.id.recycler_view);
        // More than one item means the header and at least one comment are bound, so the header
        // views can be found inside the list.
        StubServerRule.await(() -> layOut(comments).getAdapter().getItemCount() > 1);
        assertEquals("第一课回放", ((TextView) comments.findViewById(R.id.tv_video_name)).getText().toString());
        TextView thumbs = comments.findViewById(R.id.tv_thumbs_up);
        TextView count = comments.findViewById(R.id.tv_comment);
        click(thumbs);
        // Example: 4 likes with likeMark "no" become 5 after one tap.
        assertEquals("5", thumbs.getText().toString());

        ((EditText) record.findViewById(R.id.et_comment)).setText("很有收获");
        click(record.findViewById(R.id.tb_send));
        // The toast is the sign that the add-comment answer was handled.
        StubServerRule.await(() -> "发布评论成功".equals(toast()));
        assertEquals("2", count.getText().toString());
        // The input area is hidden once the comment is sent.
        assertEquals(View.GONE, record.findViewById(R.id.container_input).getVisibility());
    }
}
