/*
 * Covers the personal-data screens against canned answers, with requests recorded by
 * PostedRequests. One test checks the values shown and the export records list. One checks that
 * the phone edit dialog posts the new mobile together with the loaded name fields. One checks that
 * scrolling past a full page of twenty records asks for page 2. Each screen is built on its own,
 * and the dialog is built from the intent the edit screen started.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * The personal-data centre shows the member's data from FIND_MEMBER_INFO, with a placeholder
 * for what is unset, and lists the earlier exports from GET_MEMBER_INFO_RECORD, a page of twenty
 * at a time; editing one field posts the others as loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonDataQueryActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * PostedRequests records the parameters of requests the app sends; last(uri) returns the
     * latest set for that endpoint, or null before any is sent, and get(name) reads one field from
     * it.
     */
    @Rule
    public PostedRequests posted = new PostedRequests();

    @Test
    public void showsTheDataAndTheExportRecords() throws Exception {
        logIn(1, "no");
        // nickName is an empty string here, and the screen must show it as 未设置.
        server.answer(HttpServerURI.FIND_MEMBER_INFO, "{\"result\":\"success\",\"root\":{\"id\":1001,\"trueName\":\"王芳\","
                + "\"nickName\":\"\",\"mobile\":\"13812345678\"}}");
        // The two record rows are what the records list must end up holding, which the size check
        // of 2 below waits for.
        server.answer(HttpServerURI.GET_MEMBER_INFO_RECORD, "{\"result\":\"success\",\"root\":[{\"type\":\"email\",\"createTime\":1765700000000},"
                + "{\"type\":\"email\",\"createTime\":1765600000000}]}");
        PersonDataQueryActivity query = Robolectric.buildActivity(PersonDataQueryActivity.class).setup().get();
        TextView realName = query.findViewById(R.id.tv_real_name);
        // Waiting on the real name shows that the member answer has been applied before the other
        // fields are read.
        StubServerRule.await(() -> "王芳".equals(realName.getText().toString()));
        assertEquals("未设置", ((TextView) query.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("13812345678", ((TextView) query.findViewById(R.id.tv_phone)).getText().toString());

        // The records screen is a separate activity; built on its own, it sends its own record
        // request to the answer registered above.
        PersonDataGetfilesRecordActivity records = Robolectric.buildActivity(PersonDataGetfilesRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
    }

    @Test
    public void editingThePhoneKeepsTheOtherFields() throws Exception {
        logIn(1, "no");
        // nickName is set this time, so the edit post can be checked to carry it unchanged.
        server.answer(HttpServerURI.FIND_MEMBER_INFO, "{\"result\":\"success\",\"root\":{\"id\":1001,\"trueName\":\"王芳\","
                + "\"nickName\":\"小芳\",\"mobile\":\"13812345678\"}}");
        server.answer(HttpServerURI.EDIT_MEMBER_INFO, "{\"result\":\"success\",\"message\":\"修改成功\"}");
        PersonDataEditActivity edit = Robolectric.buildActivity(PersonDataEditActivity.class).setup().get();
        TextView realName = edit.findViewById(R.id.tv_real_name);
        // Waiting for the loaded name ensures the member data that the edit will resend is in
        // place before the phone row is tapped.
        StubServerRule.await(() -> "王芳".equals(realName.getText().toString()));

        click(edit.findViewById(R.id.ll_phone));
        // started() supplies the intent the phone row started, so the dialog activity is built
        // exactly as the edit screen asked for it.
        PersonDataCenterDialogActivity dialog = Robolectric.buildActivity(PersonDataCenterDialogActivity.class, started()).setup().get();
        ((EditText) dialog.findViewById(R.id.et_dialog)).setText("13900000002");
        // ll_agree confirms the typed number; the post it triggers is answered with the canned
        // success.
        dialog.findViewById(R.id.ll_agree).performClick();
        // last() stays null until the first edit post is recorded, so this waits for the request
        // itself.
        StubServerRule.await(() -> posted.last(HttpServerURI.EDIT_MEMBER_INFO) != null);
        assertEquals("13900000002", posted.last(HttpServerURI.EDIT_MEMBER_INFO).get("mobile"));
        // Only mobile changed; trueName and nickName must still carry the loaded values, not
        // blanks.
        assertEquals("王芳", posted.last(HttpServerURI.EDIT_MEMBER_INFO).get("trueName"));
        assertEquals("小芳", posted.last(HttpServerURI.EDIT_MEMBER_INFO).get("nickName"));
    }

    @Test
    public void scrollingPastTwentyRecordsAsksForTheNextPage() throws Exception {
        logIn(1, "no");
        StringBuilder rows = new StringBuilder();
        // Builds exactly twenty rows, with createTime falling by 1000 per row: row 0 holds
        // 1765700000000 and row 19 holds 1765699981000. The ternary puts commas only between rows,
        // and i * 1000 stays at most 19000, well within int.
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"type\":\"email\",\"createTime\":").append(1765700000000L - i * 1000).append("}");
        }
        // Every page request gets this same twenty-row answer, so one full page comes back each
        // time.
        server.answer(HttpServerURI.GET_MEMBER_INFO_RECORD, "{\"result\":\"success\",\"root\":[" + rows + "]}");
        PersonDataGetfilesRecordActivity records = Robolectric.buildActivity(PersonDataGetfilesRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // A size of exactly 20 shows that one full page has loaded before the scroll.
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 20);
        // Position 20 lies one past the last of the twenty rows; scrolling there brings the list's
        // end into view, after which the next record request must carry pageNum 2.
        layOut(list).scrollToPosition(20);
        StubServerRule.await(() -> "2".equals(posted.last(HttpServerURI.GET_MEMBER_INFO_RECORD).get("pageNum")));
    }
}
