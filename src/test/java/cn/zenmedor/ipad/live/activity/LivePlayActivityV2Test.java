/*
 * Opens LivePlayActivityV2 for the liveHomeId in its intent, with FIND_LIVE_DETAIL answered by the
 * stub server. Which way the screen goes depends on the memberId in that answer. With 2002 it
 * stays as a player, showing the title and memo and taking chat in the room whose imChatRoomId
 * matches the one openRoom set up. With 1001, which the second test treats as the logged-in
 * teacher's own room, it starts AliLivePushActivity and finishes.
 */
package cn.zenmedor.ipad.live.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.im.entity.UserInfo;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.LiveSupport.openRoom;
import static cn.zenmedor.ipad.testsupport.StartSupport.awaitStarted;
import static cn.zenmedor.ipad.testsupport.StartSupport.logInTeacher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Watching a live room someone else broadcasts, and chatting in its room. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayActivityV2Test {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void liveRoomShowsItsTitleAndCarriesTheChat() throws Exception {
        logInTeacher("Teacher2024");
        UserInfo.getInstance().setId("teacher01");
        // The room is prepared before the activity exists; its id 7701 is the imChatRoomId the
        // answer below gives, so the screen joins this room.
        openRoom("1001", "7701");
        server.answer(HttpServerURI.FIND_LIVE_DETAIL, "{\"result\":\"success\",\"root\":{\"id\":5,\"memberId\":2002,"
                + "\"state\":1,\"title\":\"物理实验直播\",\"memo\":\"第三章\",\"imChatRoomId\":7701,\"onlineUsers\":3},\"liveRecords\":[]}");
        LivePlayActivityV2 screen = Robolectric.buildActivity(LivePlayActivityV2.class,
                new android.content.Intent().putExtra("liveHomeId", 5)).setup().get();
        TextView title = screen.findViewById(R.id.tv_title);
        // The title comes from the detail answer, which arrives after setup(), so it is polled.
        StubServerRule.await(() -> "物理实验直播".contentEquals(title.getText()));
        RecyclerView chat = screen.findViewById(R.id.recycler_view_chat);
        // One chat item is expected before anything is typed; it is there before the send.
        StubServerRule.await(() -> chat.getAdapter().getItemCount() == 1);

        ((EditText) screen.findViewById(R.id.et_message)).setText("老师好");
        click(screen.findViewById(R.id.bt_send));

        // This is checked right after the click with no await, so the sent message is added to the
        // list at once, bringing the count from 1 to 2.
        assertEquals(2, chat.getAdapter().getItemCount());
        // The subtitle shows the answer's memo.
        assertEquals("第三章", ((TextView) screen.findViewById(R.id.tv_sub_title)).getText().toString());
    }

    @Test
    public void ownerOfTheRoomIsSentToThePushScreen() throws Exception {
        logInTeacher("Teacher2024");
        server.answer(HttpServerURI.FIND_LIVE_DETAIL, "{\"result\":\"success\",\"root\":{\"id\":6,\"memberId\":1001,\"state\":0},\"liveRecords\":[]}");
        LivePlayActivityV2 screen = Robolectric.buildActivity(LivePlayActivityV2.class,
                new android.content.Intent().putExtra("liveHomeId", 6)).setup().get();

        // awaitStarted() gives the next started intent; the owner is never kept on the player
        // screen.
        assertEquals(AliLivePushActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
