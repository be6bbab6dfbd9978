/*
 * Tests that ChooseConversationActivity sends the messages held in MessageBucket to the
 * conversation tapped in its list. The test logs in and receives a message so the peer's
 * conversation exists. It lets the stub server allow the send, fills the bucket, opens the screen,
 * taps the first row and confirms the dialog. It then polls the peer's history until the forwarded
 * message has arrived.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static cn.zenmedor.ipad.testsupport.IMTestSupport.idle;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.login;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.receive;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.text;
import static org.junit.Assert.assertEquals;

/**
 * What a screen put in the message bucket (a forwarded chat message here) goes to the chat
 * picked in the list, after the confirmation and the server's permission.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseConversationActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Fetches up to 10 messages of the one-to-one chat. idle runs the SDK callback before the list
     * is returned; on an error the list comes back empty.
     */
    private static List<TIMMessage> history(String peer) {
        final List<TIMMessage> messages = new ArrayList<>();
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getMessage(10, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                messages.addAll(list);
            }
        });
        idle();
        return messages;
    }

    @Test
    public void forwardsTheBucketToThePickedChat() throws Exception {
        login("c5teacher");
        // Receiving this message creates the conversation with 10051, so the list has a row at
        // position 0 to tap.
        receive(TIMConversationType.C2C, "10051", "10051", text("老师好"));
        server.answer(HttpServerURI.CHECK_SEND_TIM_MESSAGE, "{\"result\":\"success\"}");
        MessageBucket.setTimMessageList(Collections.singletonList(text("明天带画笔")));

        ChooseConversationActivity activity = Robolectric.buildActivity(ChooseConversationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        // Measuring and laying out the RecyclerView creates its row views; without this step
        // findViewByPosition(0) returns null.
        list.layout(0, 0, 1000, 2000);
        list.getLayoutManager().findViewByPosition(0).performClick();
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Two messages means the received greeting plus the forwarded one. Index 0 is then the
        // forwarded message, because the history lists the newest message first.
        StubServerRule.await(() -> history("10051").size() == 2);
        TIMMessage forwarded = history("10051").get(0);
        assertEquals("明天带画笔", ((TIMTextElem) forwarded.getElement(0)).getText());
        assertEquals("c5teacher", forwarded.getSender());
    }
}
