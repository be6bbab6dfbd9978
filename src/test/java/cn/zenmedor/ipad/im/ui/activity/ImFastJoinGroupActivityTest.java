/*
 * Tests of ImFastJoinGroupActivity, where join() types a group number into et_group_num and taps
 * tv_sure. If the server accepts, IMChatActivity starts with that group id as "identify" and Group
 * as the conversation type. A "failed" answer with state notQuicklyJoin puts the server's message
 * on the input and shows the apply button. A number with letters is refused on the device with a
 * request for the group ID.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import com.tencent.imsdk.TIMConversationType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static cn.zenmedor.ipad.testsupport.IMTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Joining by group number opens the group's chat when the server lets the member in; a group
 * that takes no quick joins offers to apply instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ImFastJoinGroupActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * join returns straight after the click; any server request finishes later, so callers wait
     * with await.
     */
    private ImFastJoinGroupActivity join(String groupId) {
        ImFastJoinGroupActivity activity = Robolectric.buildActivity(ImFastJoinGroupActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_group_num)).setText(groupId);
        activity.findViewById(R.id.tv_sure).performClick();
        return activity;
    }

    @Test
    public void joinsByNumberAndOpensTheGroupChat() throws Exception {
        login("c8teacher");
        server.answer(HttpServerURI.JOIN_GROUP_WITH_GROUP_ID, "{\"result\":\"success\"}");
        ImFastJoinGroupActivity activity = join("1001");
        // peekNextStartedActivity waits without taking the intent, so getNextStartedActivity can
        // still read it on the next line.
        StubServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1001", chat.getStringExtra("identify"));
        assertEquals(TIMConversationType.Group, chat.getSerializableExtra("conversationType"));
    }

    @Test
    public void aGroupWithoutQuickJoinOffersToApply() throws Exception {
        login("c8teacher");
        server.answer(HttpServerURI.JOIN_GROUP_WITH_GROUP_ID, "{\"result\":\"failed\",\"message\":\"该群不允许快速进群\",\"state\":\"notQuicklyJoin\"}");
        ImFastJoinGroupActivity activity = join("1002");
        StubServerRule.await(() -> activity.findViewById(R.id.bt_apply_join).getVisibility() == View.VISIBLE);
        // The error shown on the input is the message field of the server's answer.
        assertEquals("该群不允许快速进群", ((EditText) activity.findViewById(R.id.et_group_num)).getError().toString());
    }

    @Test
    public void aGroupNumberWithLettersAsksForTheGroupId() throws Exception {
        login("c8teacher");
        ImFastJoinGroupActivity activity = join("10a3");
        // No server answer is set and nothing is awaited, so this error must be set during the
        // click itself, before any request.
        assertEquals("请输入群ID!", ((EditText) activity.findViewById(R.id.et_group_num)).getError().toString());
    }
}
