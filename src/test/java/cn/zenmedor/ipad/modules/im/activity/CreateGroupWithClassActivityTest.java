/*
 * Creates a chat group through the server and checks the hand-off to chat. The typed group name is
 * sent when ib_complete is clicked. The stub server answers with id 2001, and the screen then
 * starts the chat for that group and finishes itself.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.content.Intent;
import android.widget.EditText;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import com.tencent.imsdk.TIMConversationType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static cn.zenmedor.ipad.testsupport.IMTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new chat group is made by the server; its chat opens and the form closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupWithClassActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void createsAGroupAndOpensItsChat() throws Exception {
        login("c7teacher");
        // The root id comes back as the number 2001, but the chat Intent must carry it as the
        // string "2001".
        server.answer(HttpServerURI.CREATE_IM_GROUP, "{\"result\":\"success\",\"root\":{\"id\":2001,\"name\":\"美术组\"}}");
        CreateGroupWithClassActivity activity = Robolectric.buildActivity(CreateGroupWithClassActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_group_name)).setText("美术组");
        activity.findViewById(R.id.ib_complete).performClick();

        // peekNextStartedActivity leaves the Intent in place, so polling does not use it up.
        // getNextStartedActivity then takes it.
        StubServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2001", chat.getStringExtra("identify"));
        // A Group conversation type, rather than C2C, makes the chat open as a group chat.
        assertEquals(TIMConversationType.Group, chat.getSerializableExtra("conversationType"));
        assertTrue(activity.isFinishing());
    }
}
