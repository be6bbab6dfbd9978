/*
 * Checks that sending a whiteboard drawn over a bitmap handed in through IntentHelper uploads a
 * non-empty file into the server's uploads folder, opens the share dialog, and leaves that file's
 * link in the content's thumb. button() finds the send button by its text in the view tree, and
 * upload() looks for the uploaded file on disk. The test waits on both the file and the dialog
 * fragment, then rebuilds the upload key from the file's path.
 */
package cn.zenmedor.ipad.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.ossToken;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Optional;
import java.util.stream.Stream;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.school.edit.widget.ModuleContentBucket;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * The whiteboard over a picture handed to it (as the image preview hands it) is sent:
 * OssUploadUtil uploads it to the host the app is pointed at, and the share dialog offers its link.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteBroadActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * This is a depth-first search that checks the view itself before its children, taken in child
     * order, and returns the first Button whose text equals text exactly; it returns null when
     * nothing in the tree matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        // The instanceof test sits in the loop condition, so for a leaf view the loop ends at once
        // and the cast in the body is only reached for ViewGroups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the first regular file longer than zero bytes anywhere under uploads, or empty while
     * that folder does not exist yet; zero-length files are skipped, so an empty file never counts
     * as the upload.
     */
    private Optional<Path> upload() throws Exception {
        File uploads = new File(server.dataDir(), "uploads");
        if (!uploads.isDirectory()) {
            return Optional.empty();
        }
        // Files.walk holds directory handles open, so the stream is closed by try-with-resources
        // once the search ends.
        try (Stream<Path> files = Files.walk(uploads.toPath())) {
            return files.filter(path -> path.toFile().isFile() && path.toFile().length() > 0).findFirst();
        }
    }

    @Test
    public void drawingOverPictureIsUploadedAndItsLinkShared() throws Exception {
        logIn(1, "no");
        // ossToken(server) runs before the activity is built, so whatever it registers is already
        // in place when send is pressed.
        ossToken(server);
        // The 64 by 48 bitmap must sit in IntentHelper before setup, because the hasBitMap extra
        // is what points the activity at it.
        IntentHelper.setBitmap(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        WhiteBroadActivity activity = Robolectric.buildActivity(WhiteBroadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WhiteBroadActivity.class).putExtra("hasBitMap", true)).setup().get();
        // Advancing the main looper by one second runs posted and delayed main-thread work before
        // the layout is searched for the button.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // If no button has the text 发送, button() returns null and this line fails with a
        // NullPointerException.
        button(layOut(activity.findViewById(R.id.fl_main)), "发送").performClick();
        // Both conditions must hold together: the file shows the upload reached the server, and
        // the fragment with this tag is the share dialog.
        StubServerRule.await(() -> upload().isPresent()
                && activity.getSupportFragmentManager().findFragmentByTag("MessageShareChannelsHomeDialog") != null);
        // The key is the upload's path relative to uploads, so a file at uploads/x/y.png gives
        // x/y.png; the thumb must then contain PIC_URL + "/" + that key.
        String key = server.dataDir().toPath().resolve("uploads").relativize(upload().get()).toString();
        assertTrue(ModuleContentBucket.getModuleContent().thumb.contains(HttpServerURI.PIC_URL + "/" + key));
    }
}
