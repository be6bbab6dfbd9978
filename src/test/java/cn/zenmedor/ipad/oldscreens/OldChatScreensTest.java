/*
 * Drives the old chat screens under Robolectric, with the IM calls going through EMClient and
 * TIMManager. logInToChat logs the member into the app and then into TIMManager, openChat builds
 * ChatActivity from the extras the old lists pass, and send types into the input beside the send
 * button. IMTestSupport.idle() follows each IM step so that its callbacks have run before the
 * screen is checked.
 */
package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.timetable.view.TimetableViewTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.ChatActivity;
import cn.zenmedor.ipad.activity.concat.EaseGroupActivity;
import cn.zenmedor.ipad.activity.concat.EaseNewGroupActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.IMTestSupport;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.tencent.imsdk.TIMManager;

/** The old chat on the Hyphenate stand-in, its screens opened by intent as the old lists open them. */
@RunWith(RobolectricTestRunner.class)
public class OldChatScreensTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /** The member teacher01 logged in as the login form leaves it: saved, and in the IM as teacher01. */
    private static void logInToChat() {
        logIn(1, "no");
        // Both the app login and the IM login come before a chat is opened. teacher01, the IM
        // user, is the name that sent messages are shown under.
        TIMManager.getInstance().login("teacher01", "sig", null);
        IMTestSupport.idle();
    }

    private static ChatActivity openChat(int chatType, String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatType", chatType).putExtra("userId", userId).putExtra("userName", "美术一班群").putExtra("isForward", false);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** Types text beside the input menu's 发送 and taps it. */
    private static void send(View screen, String text) {
        // The input is found through the button: the 发送 text is located, and the first child of
        // its parent is taken as the edit box. Any change to that layout order breaks this helper.
        TextView send = find(screen, "发送");
        ((EditText) ((ViewGroup) send.getParent()).getChildAt(0)).setText(text);
        send.performClick();
        IMTestSupport.idle();
    }

    @Test
    public void chatShowsASentAndADeliveredMessage() throws Exception {
        logInToChat();
        View screen = openChat(1, "student02").getWindow().getDecorView();

        send(screen, "请交作业");
        assertNotNull(find(layOut(screen), "teacher01: 请交作业"));

        // deliverMessage makes student02's reply arrive as an incoming message, and idle lets it
        // reach the screen before the list is searched again.
        EMClient.getInstance().chatManager().deliverMessage("student02", EMMessage.createTxtSendMessage("已交", "teacher01"));
        IMTestSupport.idle();
        assertNotNull(find(layOut(screen), "student02: 已交"));
    }

    @Test
    public void forwardPickedForAnOwnTextMessageKeepsTheChat() throws Exception {
        logInToChat();
        ChatActivity chat = openChat(1, "student02");
        View screen = chat.getWindow().getDecorView();
        send(screen, "请交作业");
        View row = find(layOut(screen), "teacher01: 请交作业");
        // Walks up from the text view to the row that is a direct child of the message ListView,
        // because the long-click listener needs that row and its position.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView messages = (ListView) row.getParent();
        int position = messages.getPositionForView(row);
        messages.getOnItemLongClickListener().onItemLongClick(messages, row, position, position);

        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The long-press menu's third entry must be 转发. Choosing it on one's own text message must
        // start no screen and must leave the chat and its message in place.
        assertEquals("转发", menu.getAdapter().getItem(2).toString());
        menu.performItemClick(layOut(menu).getChildAt(2), 2, 2);
        IMTestSupport.idle();
        assertNull(started());
        assertNotNull(find(layOut(screen), "teacher01: 请交作业"));
    }

    @Test
    public void newGroupIsListedAndOpensItsChat() throws Exception {
        logInToChat();
        EaseNewGroupActivity newGroup = Robolectric.buildActivity(EaseNewGroupActivity.class).setup().get();
        ((EditText) newGroup.findViewById(R.id.et_group_name)).setText("书法兴趣群");
        newGroup.findViewById(R.id.btn_create).performClick();
        // Waiting for the new-group screen to finish is the signal the test uses before it opens
        // the group list.
        StubServerRule.await(newGroup::isFinishing);

        EaseGroupActivity groups = Robolectric.buildActivity(EaseGroupActivity.class).setup().get();
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.recyclerView);
        StubServerRule.await(() -> find(layOut(list), "书法兴趣群") != null);
        // Tapping the listed group must start ChatActivity as a group chat, with chatType 2 and
        // the group's name as userName.
        list.findContainingItemView(find(list, "书法兴趣群")).performClick();
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals("书法兴趣群", chat.getStringExtra("userName"));
    }

    @Test
    public void groupChatShowsTheGroupsClass() throws Exception {
        logIn(1, "no");
        // Only the app login is done here. The group's class comes from the FIND_CLASS_BY_GROUP_ID
        // answer, and its class name must appear on the chat screen.
        server.answer(HttpServerURI.FIND_CLASS_BY_GROUP_ID, "{\"result\":\"success\",\"root\":{\"id\":81,\"className\":\"初一(1)班\"}}");
        View screen = openChat(2, "group81").getWindow().getDecorView();
        StubServerRule.await(() -> find(screen, "初一(1)班") != null);
    }

    @Test
    public void groupListWithoutTheChatLoginSaysThereAreNoGroups() throws Exception {
        logIn(1, "no");
        // Logging out of the IM leaves the app member logged in with no chat login, and the group
        // list must then report through a toast that there are no groups.
        TIMManager.getInstance().logout(null);
        IMTestSupport.idle();
        Robolectric.buildActivity(EaseGroupActivity.class).setup();
        StubServerRule.await(() -> "没有群信息！".equals(toast()));
    }
}
