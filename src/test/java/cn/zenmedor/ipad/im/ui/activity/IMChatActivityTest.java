/*
 * Tests of IMChatActivity opened with a peer in "identify" and C2C as "conversationType". Each
 * test logs in, supplies messages with receive and, where something is sent, answers the server's
 * send check. Loading and sending finish asynchronously, so the tests wait with
 * StubServerRule.await. The adapter holds IMMessage items oldest first, and item() reads them by
 * position. The last test squeezes the list to one row high so rows are reused, then recalls a
 * sent message and checks each row's visibility again.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import static cn.zenmedor.ipad.testsupport.ContentSupport.pull;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.idle;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.login;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.receive;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In a one-to-one chat the history shows with its time line; a typed text goes out once the
 * server allows it and stands in the chat as sent; a message received meanwhile joins the list; a
 * pull shows older messages; each row shows only its own side, also when the list reuses it and
 * after a recall.
 */
@RunWith(RobolectricTestRunner.class)
public class IMChatActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The cast assumes the adapter's items are IMMessage objects.
     */
    private static IMMessage item(ListView list, int position) {
        return (IMMessage) list.getAdapter().getItem(position);
    }

    @Test
    public void sendsTextAndShowsReceivedMessages() throws Exception {
        login("c2teacher");
        receive(TIMConversationType.C2C, "c2s01", "c2s01", text("老师，在吗"));
        server.answer(HttpServerURI.CHECK_SEND_TIM_MESSAGE, "{\"result\":\"success\"}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatActivity.class)
                .putExtra("identify", "c2s01")
                .putExtra("conversationType", TIMConversationType.C2C);
        ActivityController<IMChatActivity> controller = Robolectric.buildActivity(IMChatActivity.class, intent).setup();
        IMChatActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.list_view_message);
        StubServerRule.await(() -> list.getAdapter().getCount() == 1);
        // The first message shown carries the time line, so its getHasTime is true.
        assertTrue(item(list, 0).getHasTime());

        ((EditText) activity.findViewById(R.id.et_input)).setText("在的，请说");
        activity.findViewById(R.id.bt_input_send).performClick();
        // The count reaches 2 only once the typed text is in the list, after the send check
        // answered at 256.
        StubServerRule.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("在的，请说", item(list, 1).getSummary());
        assertTrue(item(list, 1).isSelf());
        assertEquals(TIMMessageStatus.SendSucc, item(list, 1).getMessage().status());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());

        receive(TIMConversationType.C2C, "c2s01", "c2s01", text("谢谢老师"));
        // This is asserted without await, so the new message must already be in the adapter when
        // receive returns.
        assertEquals(3, list.getAdapter().getCount());
        // the chat marks what it shows as read
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "c2s01").getUnreadMessageNum());
        // Running the lifecycle through destroy ends the activity before the next test starts.
        controller.pause().stop().destroy();
    }

    @Test
    public void aPullShowsOlderMessages() throws Exception {
        login("c2reader");
        // Twenty-one messages are received, but the first load shows 20. The list therefore starts
        // at 第2条 and ends at 第21条, leaving 第1条 for the pull.
        for (int i = 1; i <= 21; i++) {
            receive(TIMConversationType.C2C, "c2s02", "c2s02", text("第" + i + "条"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatActivity.class)
                .putExtra("identify", "c2s02")
                .putExtra("conversationType", TIMConversationType.C2C);
        IMChatActivity activity = Robolectric.buildActivity(IMChatActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list_view_message);
        StubServerRule.await(() -> list.getAdapter().getCount() == 20);
        assertEquals("第2条", item(list, 0).getSummary());

        // the reader goes up to the first message shown and pulls
        list.setSelection(0);
        // A pull at the top loads older messages. With only one left, the count goes from 20 to 21
        // and 第1条 moves to position 0.
        pull(list);
        StubServerRule.await(() -> list.getAdapter().getCount() == 21);
        assertEquals("第1条", item(list, 0).getSummary());
    }

    @Test
    public void eachRowShowsOnlyItsOwnSide() throws Exception {
        login("c2rows");
        server.answer(HttpServerURI.CHECK_SEND_TIM_MESSAGE, "{\"result\":\"success\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatActivity.class)
                .putExtra("identify", "c2s03")
                .putExtra("conversationType", TIMConversationType.C2C);
        ActivityController<IMChatActivity> controller = Robolectric.buildActivity(IMChatActivity.class, intent).setup();
        IMChatActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.list_view_message);
        // The received messages become positions 0 and 1, from the peer. The two answers sent
        // below become positions 2 and 3, the user's own.
        receive(TIMConversationType.C2C, "c2s03", "c2s03", text("问题一"));
        receive(TIMConversationType.C2C, "c2s03", "c2s03", text("问题二"));
        for (String answer : new String[]{"回答一", "回答二"}) {
            ((EditText) activity.findViewById(R.id.et_input)).setText(answer);
            activity.findViewById(R.id.bt_input_send).performClick();
            // Each answer must be the last item before the next one is typed, so the sends keep
            // their order.
            StubServerRule.await(() -> answer.equals(item(list, list.getAdapter().getCount() - 1).getSummary()));
        }
        // a list one row high: going up, each message gets the row of the one below it
        for (int position = 3; position >= 0; position--) {
            // Going from 3 down to 0, the reused row switches from a right-side message (positions
            // 3 and 2) to a left-side one (1 and 0). The call after the loop then switches it
            // back.
            showsOwnSide(list, position);
        }
        showsOwnSide(list, 3);

        // the last answer is recalled from its bubble's menu
        View row = list.getChildAt(list.getChildCount() - 1);
        row.findViewById(R.id.right_fl_container).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            // The recall item is found by its title, not by its index in the menu.
            if ("撤回".contentEquals(menu.getMenu().getItem(i).getTitle())) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            }
        }
        idle();
        assertEquals(TIMMessageStatus.HasRevoked, item(list, 3).getMessage().status());
        // A recalled message should show neither side; showsOwnSide expects this when the status
        // is HasRevoked.
        showsOwnSide(list, 3);
        controller.pause().stop().destroy();
    }

    /** Scrolls the one row high list to the message and checks that its row shows only its side. */
    private static void showsOwnSide(ListView list, int position) {
        // setSelection followed by an exact 1000 by 40 measure leaves a single child row, so
        // getChildAt(0) is the row bound to that position. Each assertion carries the message
        // summary so a failure names its row.
        list.setSelection(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 40);
        View row = list.getChildAt(0);
        IMMessage message = item(list, list.getFirstVisiblePosition());
        assertEquals(position, list.getFirstVisiblePosition());
        boolean revoked = message.getMessage().status() == TIMMessageStatus.HasRevoked;
        boolean left = !revoked && !message.isSelf();
        boolean right = !revoked && message.isSelf();
        for (int id : new int[]{R.id.left_fresco_head, R.id.left_nick_name, R.id.left_fl_container}) {
            assertEquals(message.getSummary(), left, row.findViewById(id).isShown());
        }
        for (int id : new int[]{R.id.right_fresco_head, R.id.right_nick_name, R.id.right_fl_container}) {
            assertEquals(message.getSummary(), right, row.findViewById(id).isShown());
        }
    }
}
