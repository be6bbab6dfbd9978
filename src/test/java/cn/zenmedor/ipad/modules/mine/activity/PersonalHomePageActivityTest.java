/*
 * Opens PersonalHomePageActivity on another member's id, with StubServerRule answering the info,
 * like and collect calls and PostedRequests recording the posts. The first test waits for the name
 * from FIND_MEMBER_INFO, then checks the tab count and the hidden publish button. It also checks
 * that a like raises the shown count from the stubbed 4 to 5. The second test taps the menu icon
 * twice on a page whose collectionMark is "no", and expects one collect post followed by one
 * cancel post.
 */
package cn.zenmedor.ipad.modules.mine.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * Another member's homepage shows what FIND_MEMBER_INFO gives in four tabs, without the
 * publish button; a like counts at once, and a second tap on collect takes the collection back.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomePageActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Rule
    public PostedRequests posted = new PostedRequests();

    @Test
    public void showsAnotherMemberAndLikes() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_MEMBER_INFO, "{\"result\":\"success\",\"root\":{\"id\":1002,\"trueName\":\"李明\","
                + "\"userName\":\"liming\",\"likeNumber\":4,\"commentNumber\":2,\"likeMark\":\"no\"}}");
        server.answer(HttpServerURI.LIKE_MEMBER, "{\"result\":\"success\"}");
        // viewMemberId names whose page opens; it matches the id in the stubbed info answer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalHomePageActivity.class).putExtra("viewMemberId", 1002);
        PersonalHomePageActivity activity = Robolectric.buildActivity(PersonalHomePageActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        // The name text is the sign that the info answer has been bound, and the tab, button and
        // count checks below rely on it.
        StubServerRule.await(() -> "李明".equals(name.getText().toString()));
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(View.GONE, activity.findViewById(R.id.fab_publish).getVisibility());

        click(activity.findViewById(R.id.tv_thumbs_up));
        // The assert follows the click with no wait, so the count must rise from the stubbed
        // likeNumber 4 to 5 at the tap itself.
        assertEquals("5", ((TextView) activity.findViewById(R.id.tv_thumbs_up)).getText().toString());
    }

    @Test
    public void collectsThenCancels() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_MEMBER_INFO, "{\"result\":\"success\",\"root\":{\"id\":1002,\"trueName\":\"李明\","
                + "\"roleId\":1,\"collectionMark\":\"no\"}}");
        server.answer(HttpServerURI.COLLECT_ORG_TEACHER_EXCELLENT, "{\"result\":\"success\"}");
        server.answer(HttpServerURI.CANCEL_LIKE_ORG_TEACHER_EXCELLENT, "{\"result\":\"success\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalHomePageActivity.class).putExtra("viewMemberId", 1002);
        PersonalHomePageActivity activity = Robolectric.buildActivity(PersonalHomePageActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        StubServerRule.await(() -> "李明".equals(name.getText().toString()));

        click(activity.findViewById(R.id.iv_menu));
        // Waiting for the collect post means the first tap's request has gone out before the
        // second tap, so the second tap sees the collected state.
        StubServerRule.await(() -> posted.last(HttpServerURI.COLLECT_ORG_TEACHER_EXCELLENT) != null);
        // the second tap takes the collection back
        click(activity.findViewById(R.id.iv_menu));
        StubServerRule.await(() -> posted.last(HttpServerURI.CANCEL_LIKE_ORG_TEACHER_EXCELLENT) != null);
        // Only one collect post was made, which shows that the second tap took the cancel path
        // instead of collecting again.
        assertEquals(1, posted.all(HttpServerURI.COLLECT_ORG_TEACHER_EXCELLENT).size());
    }
}
