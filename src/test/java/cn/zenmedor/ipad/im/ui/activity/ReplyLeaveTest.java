/*
 * Drives IMChatActivity under Robolectric, with canned FIND_ORG_LEAVE and MODIFY_LEAVE answers
 * registered before the activity is built, then pushes a custom leave message into the C2C chat
 * with c11parent. The reply dialog is found by its tag "replyLeaveDialogFragment", and its states
 * are polled with StubServerRule.await, because they follow network answers. The second test adds
 * and dismisses the dialog by hand. It then waits until the FIND_ORG_LEAVE request is recorded and
 * OkGo's dispatcher has no running call, so the late answer meets a dialog that is gone; the test
 * passes as long as nothing throws up to teardown.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.im.entity.IMMessageFactory;
import cn.zenmedor.ipad.im.entity.custom.CustomLeaveContent;
import cn.zenmedor.ipad.im.ui.fragment.ReplyLeaveDialogFragment;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import com.lzy.okgo.OkGo;

import com.tencent.imsdk.TIMConversationType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static cn.zenmedor.ipad.testsupport.IMTestSupport.custom;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.idle;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.login;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.receive;

/**
 * A leave request arriving in a teacher's chat opens the reply dialog once the server says it
 * is still pending; approving it sends the reply and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyLeaveTest {

    /**
     * Both rules must be public fields for JUnit. The server rule holds the canned answers, and
     * the posted rule is read through last() in the second test to see that the leave request went
     * out.
     */
    @Rule
    public StubServerRule server = new StubServerRule();
    @Rule
    public PostedRequests posted = new PostedRequests();

    @Test
    public void teacherApprovesALeaveFromTheChat() throws Exception {
        login("c11teacher");
        // The root id 88 matches the id inside the message received below, and state 1 is the
        // pending answer that lets the reply container show.
        server.answer(HttpServerURI.FIND_ORG_LEAVE, "{\"result\":\"success\",\"root\":{\"id\":88,\"state\":1}}");
        server.answer(HttpServerURI.MODIFY_LEAVE, "{\"result\":\"success\"}");
        // The extras pick the conversation; the message received below uses the same C2C type and
        // the same peer, c11parent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatActivity.class)
                .putExtra("identify", "c11parent")
                .putExtra("conversationType", TIMConversationType.C2C);
        // setup() takes the activity through create, start and resume, so its views and fragment
        // manager exist before any message arrives.
        ActivityController<IMChatActivity> controller = Robolectric.buildActivity(IMChatActivity.class, intent).setup();
        IMChatActivity activity = controller.get();

        receive(TIMConversationType.C2C, "c11parent", "c11parent", custom(IMMessageFactory.TYPE_LEAVE,
                "{\"id\":88,\"contentAttachment\":{\"studentName\":\"李明\",\"className\":\"一年级一班\",\"type\":1,\"dayCount\":\"1天\",\"memo\":\"发烧\"}}"));
        // The lookup runs right after receive, with no wait; if no fragment was added under this
        // tag, dialog is null and the await below fails on getView().
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("replyLeaveDialogFragment");
        // The container turns visible only after the FIND_ORG_LEAVE answer is handled, so a single
        // check could run too early.
        StubServerRule.await(() -> dialog.getView().findViewById(R.id.fl_reply_container).getVisibility() == View.VISIBLE);

        // Approving sends the reply; the MODIFY_LEAVE answer registered above is what lets the
        // dialog remove itself.
        dialog.getView().findViewById(R.id.bt_yes).performClick();
        StubServerRule.await(() -> activity.getSupportFragmentManager().findFragmentByTag("replyLeaveDialogFragment") == null);
        // Tearing the activity down runs its pause, stop and destroy callbacks, so any listener
        // left behind by the dialog is exercised too.
        controller.pause().stop().destroy();
    }

    @Test
    public void closingTheDialogBeforeTheLeaveStateComesBackKeepsTheChatOpen() throws Exception {
        login("c11teacher");
        server.answer(HttpServerURI.FIND_ORG_LEAVE, "{\"result\":\"success\",\"root\":{\"id\":89,\"state\":1}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatActivity.class)
                .putExtra("identify", "c11parent")
                .putExtra("conversationType", TIMConversationType.C2C);
        ActivityController<IMChatActivity> controller = Robolectric.buildActivity(IMChatActivity.class, intent).setup();
        FragmentManager fragmentManager = controller.get().getSupportFragmentManager();

        // the leave bubble is tapped, and the dialog is closed at once
        CustomLeaveContent content = new CustomLeaveContent();
        // Only the id is set, and 89 matches the root id in the canned answer, so the request the
        // dialog sends gets this answer.
        content.id = 89;
        ReplyLeaveDialogFragment dialog = new ReplyLeaveDialogFragment();
        dialog.setLeaveContent(content);
        // show() only commits a transaction; executePendingTransactions runs it now, so the dialog
        // is really added and starts its request before dismiss removes it.
        dialog.show(fragmentManager, "replyLeaveDialogFragment");
        fragmentManager.executePendingTransactions();
        dialog.dismiss();
        fragmentManager.executePendingTransactions();

        // the leave state answers after the dialog has gone
        StubServerRule.await(() -> posted.last(HttpServerURI.FIND_ORG_LEAVE) != null
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // idle() runs what the answer posted to the main thread, which now meets the dismissed
        // dialog.
        idle();
        controller.pause().stop().destroy();
    }
}
