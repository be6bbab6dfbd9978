package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.activity.ChatActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/** O13: the old group chat, opened as the old group list opens it, titles itself with the class the stand-in gives for the group. */
@RunWith(RobolectricTestRunner.class)
public class O13OldChatTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void groupChatShowsTheGroupsClass() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_CLASS_BY_GROUP_ID, "{\"result\":\"success\",\"root\":{\"id\":81,\"className\":\"初一(1)班\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatType", 2).putExtra("userId", "group81").putExtra("userName", "美术一班群").putExtra("isForward", false);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        View screen = activity.getWindow().getDecorView();
        StubServerRule.await(() -> shows(screen, "初一(1)班"));
    }
}
