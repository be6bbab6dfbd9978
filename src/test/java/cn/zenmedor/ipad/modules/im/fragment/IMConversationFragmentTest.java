/*
 * Checks the conversation list inside the messages tab. Three C2C messages from two senders are
 * delivered before MainIMFragment is hosted. The IMConversationFragment is found among its child
 * fragments, and its rows are laid out to read each row's last message and unread count. A message
 * from a third sender then arrives while the screen is open and must take the first row.
 */
package cn.zenmedor.ipad.modules.im.fragment;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;

import com.tencent.imsdk.TIMConversationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static cn.zenmedor.ipad.testsupport.IMTestSupport.idle;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.login;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.receive;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.text;
import static org.junit.Assert.assertEquals;

/**
 * The messages tab lists the conversations, the latest first, with their last message and
 * unread count; a message that arrives while it is open puts its conversation on top.
 */
@RunWith(RobolectricTestRunner.class)
public class IMConversationFragmentTest {

    /**
     * Reads the text of the view with the given id inside a row; the cast fails if that id is not
     * a TextView.
     */
    private static String textOf(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void listsConversationsWithUnreadCountsAndTakesNewMessages() throws Exception {
        login("c1teacher");
        receive(TIMConversationType.C2C, "10101", "10101", text("老师，作业写完了"));
        receive(TIMConversationType.C2C, "10101", "10101", text("请您检查"));
        receive(TIMConversationType.C2C, "10102", "10102", text("明天请假"));

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        MainIMFragment fragment = new MainIMFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();

        // Picks the conversation fragment from the child fragments whatever its position; if none
        // matches, the null fails at getView below.
        IMConversationFragment conversations = null;
        for (android.support.v4.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof IMConversationFragment) conversations = (IMConversationFragment) child;
        }
        RecyclerView list = conversations.getView().findViewById(R.id.recycler_view);
        // Two rows, not three, because both messages from 10101 fall into one conversation.
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View top = list.getLayoutManager().findViewByPosition(0);
        // 10102's conversation comes first because it holds the latest message.
        assertEquals("明天请假", textOf(top, R.id.tv_last_message));
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("请您检查", textOf(second, R.id.tv_last_message));
        // The unread count of 2 matches the two messages delivered from 10101.
        assertEquals("2", textOf(second, R.id.tv_unread));

        // a second later, as times go by the second
        Thread.sleep(1100);
        receive(TIMConversationType.C2C, "10103", "10103", text("老师好"));
        // Laying out again binds the inserted row before it is read; the count then grows from 2
        // to 3 and the new conversation takes position 0.
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("老师好", textOf(list.getLayoutManager().findViewByPosition(0), R.id.tv_last_message));
        controller.pause().stop().destroy();
    }
}
