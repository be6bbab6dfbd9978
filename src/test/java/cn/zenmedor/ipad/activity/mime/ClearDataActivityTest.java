/*
 * Puts a 2048-byte file under the app's cache folder, then checks that the clear-cache screen
 * reports 2.00KB. It also checks that confirming the dialog deletes the file, resets the shown
 * size to 0K and shows the completion toast.
 */
package cn.zenmedor.ipad.activity.mime;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import cn.zenmedor.ipad.R;

/**
 * The clear-cache screen shows the cache's size and, once confirmed, empties it.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearDataActivityTest {

    @Test
    public void showsTheSizeAndClearsAfterConfirming() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.jpg");
        // mkdirs is needed because img does not exist in a fresh cache folder; the 2048 zero bytes
        // work out to 2048 / 1024 = 2.00 KB, the text the screen must show.
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);

        ClearDataActivity activity = Robolectric.buildActivity(ClearDataActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.tv_data);
        assertEquals("2.00KB", size.getText().toString());

        // Tapping the size only opens a confirmation dialog; clearing happens once its positive
        // button is pressed.
        click(size);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the clearing posted before the file and the text
        // are checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertEquals("0K", size.getText().toString());
        assertEquals("清理完成", toast());
    }
}
