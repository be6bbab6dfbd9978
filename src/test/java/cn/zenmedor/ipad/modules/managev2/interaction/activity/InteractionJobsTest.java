/*
 * Drives a student through parent messaging on Robolectric, with StubServerRule answering each
 * endpoint. The parents list loads from FIND_PARENTS_WITH_MSG_NUM, and a tap on a row is refused
 * until the member's school link flag is set. The intent started by the second tap carries the
 * parent id into InteractionMessageActivity. There the list, send and clear answers are registered
 * before the activity is built, because it loads during setup. The test then sends an empty
 * message and a real one, and clears the conversation through the more menu and its confirm
 * dialog.
 */
package cn.zenmedor.ipad.modules.managev2.interaction.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static org.junit.Assert.assertEquals;

/** A student opens a parent's messages, sends one and clears them. */
@RunWith(RobolectricTestRunner.class)
public class InteractionJobsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void messagesAreSentAndCleared() throws Exception {
        // The returned Member is kept so that its school link flag can be switched on between the
        // two taps on the same row.
        Member student = logIn(2, 5);
        server.answer(HttpServerURI.FIND_PARENTS_WITH_MSG_NUM, "{\"result\":\"success\",\"root\":[{\"id\":7,\"studentId\":1001,\"parentName\":\"李母\",\"relation\":\"妈妈\"}]}");
        ParentsActivity parents = Robolectric.buildActivity(ParentsActivity.class).setup().get();
        RecyclerView list = parents.findViewById(R.id.recycler_view);
        // Waits for the asynchronous load to fill the adapter, since a click before then would
        // find no view holder at position 0.
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 1);
        // the school's home-school link setting (orgConfigs at login) decides whether messages open
        layOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("机构暂未开通学生与家长互动留言服务", toast());
        // Only the held Member changes here and the list is not reloaded, so the second tap
        // succeeding shows that the check reads the member's flag at tap time.
        student.setSchoolLinkEnable("1");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = started();
        // The 7 is the stubbed parent's "id" field, not its studentId 1001, so this shows which
        // value the row passes as the parentId extra.
        assertEquals(7, open.getIntExtra("parentId", 0));

        server.answer(HttpServerURI.FIND_HOME_SCHOOL_MESSAGE_LIST, "{\"result\":\"success\",\"root\":[{\"id\":0,\"parentId\":7,\"type\":3,\"memo\":\"你好\"}]}");
        server.answer(HttpServerURI.ADD_HOME_SCHOOL_MESSAGE, "{\"result\":\"success\",\"message\":\"发送成功\",\"root\":{\"id\":1,\"parentId\":7,\"type\":3,\"memo\":\"明天见\"}}");
        server.answer(HttpServerURI.EMPTY_HOME_SCHOOL_MESSAGE, "{\"result\":\"success\",\"message\":\"已清空\"}");
        // The intent captured from the parents screen is reused, so the message screen gets the
        // same parentId extra the row produced.
        InteractionMessageActivity messages = Robolectric.buildActivity(InteractionMessageActivity.class, open).setup().get();
        RecyclerView talk = messages.findViewById(R.id.recycler_view);
        // the earlier message first, so that the list's load can't land after the send
        StubServerRule.await(() -> talk.getAdapter().getItemCount() == 1);
        click(messages.findViewById(R.id.ib_send));
        // While the content box is still empty, send is refused with this toast and nothing is
        // added; the later wait for exactly two items depends on that.
        assertEquals("请输入留言内容", toast());
        ((EditText) messages.findViewById(R.id.et_content)).setText("明天见");
        click(messages.findViewById(R.id.ib_send));
        // The count goes from the one stubbed message to two once the send answer has been
        // handled.
        StubServerRule.await(() -> talk.getAdapter().getItemCount() == 2);

        click(messages.findViewById(R.id.ib_more));
        Dialog functions = ShadowDialog.getLatestDialog();
        // The more button opens a function dialog, and its clear entry raises a second, confirm
        // dialog, which is fetched again as the latest dialog before its positive button is
        // pressed.
        click(functions.findViewById(R.id.tb_clear));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServerRule.await(() -> talk.getAdapter().getItemCount() == 0);
        // The expected text is the clear answer's own message field, so the toast shows what the
        // server returned.
        assertEquals("已清空", toast());
    }
}
