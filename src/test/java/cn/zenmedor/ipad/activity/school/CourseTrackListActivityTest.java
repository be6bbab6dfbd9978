/*
 * Builds the course track list against canned message pages and checks that the first message's
 * cell shows its title. The filter screen, opened from the title bar's menu button, must toggle
 * its subject and teacher lists with 更多 and return RESULT_OK. Filter results are delivered to the
 * list by hand through receiveResult, and the answer is swapped beforehand, so the list's first
 * message id, or its emptiness, shows that the list reloaded. A book share without its attachment
 * must not close the list when tapped.
 */
package cn.zenmedor.ipad.activity.school;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;
import cn.zenmedor.ipad.pojo.coursetrack.CourseTrack;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The course track lists the class's messages and the filter screen narrows it; its 更多 shows
 * and hides the subject and teacher choices.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTrackListActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /** A news message's content, a JSON text inside a JSON text. */
    private static final String NEWS = JSON.toJSONString("{\"content\":" + JSON.toJSONString("{\"contentAttachment\":{\"title\":\"水彩课\"}}") + "}");

    /** Two messages; the stand-in answers every page alike, so the list keeps loading more of them. */
    private static String msgs(int firstId) {
        // Each row gets typeCode 31, the shared NEWS content and a member, with ids running upward
        // from firstId; for example, msgs(9) gives ids 9 and 10, so a reloaded list can be told
        // apart from the first one by its first id.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"id\":").append(firstId + i).append(",\"typeCode\":31,\"createTime\":1700000000000,")
                    .append("\"msgContent\":").append(NEWS).append(",\"member\":{\"id\":1001,\"trueName\":\"王芳\"}}");
        }
        return "{\"result\":\"success\",\"root\":[" + rows + "]}";
    }

    /** The adapter position of the first message row. */
    private static int firstTrackRow(BaseQuickAdapter<?, ?> adapter) {
        int first = 0;
        // The loop has no bound of its own, so callers first wait until a CourseTrack is present;
        // other entries ahead of it are skipped.
        while (!(adapter.getData().get(first) instanceof CourseTrack)) {
            first++;
        }
        return first;
    }

    /**
     * Returns the message id of the first CourseTrack, or 0 when there is none; no test waits for
     * 0, so each wait keeps going until messages have arrived.
     */
    private static int firstTrackId(BaseQuickAdapter<?, ?> adapter) {
        return adapter.getData().stream().filter(item -> item instanceof CourseTrack)
                .map(item -> ((CourseTrack) item).getTrackMsg().id).findFirst().orElse(0);
    }

    @Test
    public void listsAndFilters() throws Exception {
        logIn(1, 5);
        // The first page answer, with ids 1 and 2, must be registered before setup, because the
        // list requests it while being built.
        server.answer(HttpServerURI.FIND_IM_GROUP_MSG_LIST, msgs(1));
        CourseTrackListActivity list = Robolectric.buildActivity(CourseTrackListActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
        StubServerRule.await(() -> firstTrackId(adapter) == 1);
        // the first message's cell shows its title
        RecyclerView rows = layOut((RecyclerView) list.findViewById(R.id.recycler_view));
        int first = firstTrackRow(adapter);
        View cell = rows.findViewHolderForAdapterPosition(first).itemView;
        assertEquals("水彩课", ((TextView) cell.findViewById(R.id.tv_title)).getText().toString());

        // The menu button starts the filter screen, and started() returns that intent for both the
        // class check and building the screen.
        click(((IMChatSummaryTitleLayout) list.findViewById(R.id.title_layout)).getMenuButtonView());
        Intent filtrate = started();
        assertEquals(CourseTrackFiltrateActivity.class.getName(), filtrate.getComponent().getClassName());
        // The search-term answer is only needed by the filter screen, so registering it after the
        // list is built is enough.
        server.answer(HttpServerURI.FIND_MESSAGE_SEARCH_TERM, "{\"result\":\"success\",\"root\":{"
                + "\"projects\":[{\"id\":3,\"name\":\"素描\"}],\"teachers\":[{\"id\":7,\"trueName\":\"李老师\"}]}}");
        CourseTrackFiltrateActivity filter = Robolectric.buildActivity(CourseTrackFiltrateActivity.class, filtrate).setup().get();
        // 更多 shows the subject and teacher choices and hides them again
        RecyclerView subjects = filter.findViewById(R.id.recycler_view_subject);
        RecyclerView teachers = filter.findViewById(R.id.recycler_view_teacher);
        StubServerRule.await(() -> subjects.getAdapter().getItemCount() == 1 && teachers.getAdapter().getItemCount() == 1);
        // Both choice lists start hidden, even though their items are already loaded.
        assertFalse(subjects.isShown() || teachers.isShown());
        click(filter.findViewById(R.id.tv_bt_filtrate_more));
        assertTrue(subjects.isShown() && teachers.isShown());
        click(filter.findViewById(R.id.tv_bt_filtrate_more));
        assertFalse(subjects.isShown() || teachers.isShown());
        ((EditText) filter.findViewById(R.id.et_keyword)).setText("苹果");
        // Confirming with a keyword must set RESULT_OK and a result intent, which is then handed
        // to the list.
        click(filter.findViewById(R.id.bt_sure));
        ShadowActivity shadowFilter = Shadows.shadowOf(filter);
        assertEquals(Activity.RESULT_OK, shadowFilter.getResultCode());

        // The answer is swapped to ids 9 and 10 before the result is delivered, so a first id of 9
        // proves the list reloaded after the filter.
        server.answer(HttpServerURI.FIND_IM_GROUP_MSG_LIST, msgs(9));
        Shadows.shadowOf(list).receiveResult(filtrate, Activity.RESULT_OK, shadowFilter.getResultIntent());
        StubServerRule.await(() -> firstTrackId(adapter) == 9);
    }

    @Test
    public void tappingABookShareWithoutItsAttachmentKeepsTheList() throws Exception {
        logIn(1, 5);
        // The share's content has a fromCode but no attachment, nested as a JSON text inside a
        // JSON text like NEWS.
        String book = JSON.toJSONString("{\"content\":" + JSON.toJSONString("{\"fromCode\":1}") + "}");
        server.answer(HttpServerURI.FIND_IM_GROUP_MSG_LIST, "{\"result\":\"success\",\"root\":[{\"id\":1,\"typeCode\":5,"
                + "\"createTime\":1700000000000,\"msgContent\":" + book + ",\"member\":{\"id\":1001,\"trueName\":\"王芳\"}}]}");
        CourseTrackListActivity list = Robolectric.buildActivity(CourseTrackListActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
        StubServerRule.await(() -> firstTrackId(adapter) == 1);
        RecyclerView rows = layOut((RecyclerView) list.findViewById(R.id.recycler_view));
        int first = firstTrackRow(adapter);
        // Tapping fl_container on a typeCode 5 row with no attachment must leave the list running
        // rather than finishing it.
        click(rows.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.fl_container));
        assertFalse(list.isFinishing());
    }

    @Test
    public void aFilterWithNoMessagesEmptiesTheList() throws Exception {
        logIn(1, 5);
        server.answer(HttpServerURI.FIND_IM_GROUP_MSG_LIST, msgs(1));
        CourseTrackListActivity list = Robolectric.buildActivity(CourseTrackListActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
        StubServerRule.await(() -> firstTrackId(adapter) == 1);

        click(((IMChatSummaryTitleLayout) list.findViewById(R.id.title_layout)).getMenuButtonView());
        Intent filtrate = started();
        // The empty answer replaces the first one before the result arrives, so the reload gets no
        // messages.
        server.answer(HttpServerURI.FIND_IM_GROUP_MSG_LIST, "{\"result\":\"success\",\"root\":[]}");
        // The result intent is built by hand with an empty HttpParams under httpParams, skipping
        // the filter screen, and the list must then drop its earlier rows instead of keeping them.
        Shadows.shadowOf(list).receiveResult(filtrate, Activity.RESULT_OK, new Intent().putExtra("httpParams", new HttpParams()));
        StubServerRule.await(() -> adapter.getData().isEmpty());
    }
}
