package cn.zenmedor.ipad.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.ossOff;
import static cn.zenmedor.ipad.testsupport.ContentSupport.ossToStandIn;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.stream.Stream;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * R8: a whiteboard drawing that is sent is uploaded (an OSS PUT to the stand-in) and then offered
 * for sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteBroadActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @After
    public void tearDown() {
        ossOff();
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean uploaded() throws Exception {
        File uploads = new File(server.dataDir(), "uploads");
        if (!uploads.isDirectory()) {
            return false;
        }
        try (Stream<java.nio.file.Path> files = Files.walk(uploads.toPath())) {
            return files.anyMatch(path -> path.toString().endsWith(".png") && path.toFile().length() > 0);
        }
    }

    @Test
    public void sentDrawingIsUploadedAndShared() throws Exception {
        logIn(1, "no");
        ossToStandIn(server);
        WhiteBroadActivity activity = Robolectric.buildActivity(WhiteBroadActivity.class).setup().get();
        View board = layOut(activity.findViewById(R.id.fl_main));
        button(board, "发送").performClick();
        StubServerRule.await(() -> uploaded()
                && activity.getSupportFragmentManager().findFragmentByTag("MessageShareChannelsHomeDialog") != null);
        assertTrue(uploaded());
    }
}
