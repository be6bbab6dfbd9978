/*
 * Presses the feedback screen's submit button twice. With the content field empty it must only
 * toast a prompt. With text typed it posts to the suggestion endpoint, and the canned success
 * answer makes the screen finish and toast success.
 */
package cn.zenmedor.ipad.activity.mime;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * Feedback refuses an empty text; a typed suggestion is posted and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void suggestionIsPosted() throws Exception {
        logIn(1, "no");
        // The suggestion answer is registered before the screen is built, so the second submit
        // finds it ready.
        server.answer(HttpServerURI.DATAADDSUGGESTION, "{\"result\":\"success\"}");
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.findViewById(R.id.btn_submit).performClick();
        // The first click with no text must be turned away at once with the prompt, before any
        // request is sent.
        assertEquals("请输入内容", toast());

        ((EditText) activity.findViewById(R.id.et_content)).setText("希望能按年级筛选");
        activity.findViewById(R.id.btn_submit).performClick();
        // Finishing happens only after the answer is handled, so the test waits for it instead of
        // checking right after the click.
        StubServerRule.await(activity::isFinishing);
        assertEquals("提交成功", toast());
    }
}
