/*
 * Robolectric tests follow a teacher's live room from creation to a saved playback. The first test
 * answers the room lookup with "notHave", fills the title, injects a picked PNG cover as the
 * picker's result, saves so the cover is uploaded into the stub's data directory and the push
 * address shows, then starts the push screen. That screen shows its start button only after the
 * test invokes the camera surface callbacks; leaving it through the confirm dialog opens the
 * playback save screen, where a range one year long is chosen and confirmed. The second test picks
 * equal start and end times and expects a toast with the screen still open. `pick` and `collect`
 * walk the picker dialog's view tree to turn the year wheel and press its button.
 */
package cn.zenmedor.ipad.modules.school.live.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.live.activity.AliLivePushActivity;
import cn.zenmedor.ipad.live.activity.LivePlaybackSaveActivity;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.ossToken;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.LiveSupport.openRoom;
import static cn.zenmedor.ipad.testsupport.StartSupport.awaitStarted;
import static cn.zenmedor.ipad.testsupport.StartSupport.logInTeacher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A teacher creates the room with a cover uploaded to the storage, broadcasts from it, and saves the playback range at the end. */
@RunWith(RobolectricTestRunner.class)
public class SchoolLiveHomeActivityTest {

    /**
     * One room body serves both the create and find answers, so id 8 and the push URL agree
     * through the whole flow; id 8 later returns as liveHomeId.
     */
    private static final String ROOM = "{\"id\":8,\"memberId\":1001,\"title\":\"化学公开课\",\"imChatRoomId\":7702,"
            + "\"pushUrl\":\"rtmp://push.example/live/8\"}";

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Holds the cover file, which JUnit deletes after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void teacherCreatesRoomPushesAndSavesThePlayback() throws Exception {
        logInTeacher("Teacher2024");
        // The ids given here match memberId 1001 and imChatRoomId 7702 in ROOM.
        openRoom("1001", "7702");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The lookup finds no room, so the test goes on to fill in the creation form.
        server.answer(HttpServerURI.FIND_LIVE_HOME_BY_MEMBER_ID, "{\"result\":\"fail\",\"state\":\"notHave\"}");
        server.answer(HttpServerURI.ADD_ORG_LIVE_HOME, "{\"result\":\"success\",\"root\":" + ROOM + "}");
        // Answered as a bare success with no root.
        server.answer(HttpServerURI.FIND_ORG_LIVE_HOME_USE_COUNT, "{\"result\":\"success\"}");
        server.answer(HttpServerURI.FIND_LIVE_HOME, "{\"result\":\"success\",\"root\":" + ROOM + "}");
        server.answer(HttpServerURI.ADD_LIVE_RECORD, "{\"result\":\"success\"}");
        SchoolLiveHomeActivity home = Robolectric.buildActivity(SchoolLiveHomeActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.et_title)).setText("化学公开课");
        // The upload button starts a picker; its intent is later taken by awaitStarted and
        // answered with the cover's path.
        click(home.findViewById(R.id.view_bt_upload_image));
        File cover = folder.newFile("cover.png");
        // A real 16 by 9 PNG, so the cover file is a decodable image.
        ImageIO.write(new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB), "png", cover);
        // Under the "images" key the result lists one path, as if the user had chosen that file.
        shadowOf(home).receiveResult(awaitStarted(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("images", new ArrayList<>(Collections.singletonList(cover.getPath()))));
        // Set up after the cover is chosen and before save starts the upload.
        ossToken(server);
        click(home.findViewById(R.id.bt_save));
        TextView address = home.findViewById(R.id.tv_stream_address);
        // Waits for the pushUrl from ROOM to appear as the stream address.
        StubServerRule.await(() -> "rtmp://push.example/live/8".contentEquals(address.getText()));
        File uploads = new File(server.dataDir(), "uploads/member/teacher01");
        // The stored file name ends with the picked name, so the upload keeps it as a suffix.
        assertTrue(uploads.list()[0].endsWith("cover.png"));
        click(home.findViewById(R.id.bt_start));

        AliLivePushActivity push = Robolectric.buildActivity(AliLivePushActivity.class, awaitStarted()).setup().get();
        TextView state = push.findViewById(R.id.tv_state_push);
        SurfaceView camera = push.findViewById(R.id.surface_view);
        // Robolectric creates no real surface, so every registered callback is told of a created
        // surface by hand; the start button appears only after that.
        for (SurfaceHolder.Callback callback : shadowOf(camera).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(camera.getHolder());
        }
        StubServerRule.await(() -> push.findViewById(R.id.bt_live_start).getVisibility() == View.VISIBLE);
        click(push.findViewById(R.id.bt_live_start));
        StubServerRule.await(() -> "推流状态:正常".contentEquals(state.getText()));
        // Back raises a confirmation dialog, and its positive button ends the push.
        push.onBackPressed();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        Intent saveIntent = awaitStarted();
        // The save screen's intent carries liveHomeId 8 from ROOM.
        assertEquals(8, saveIntent.getIntExtra("liveHomeId", 0));
        LivePlaybackSaveActivity save = Robolectric.buildActivity(LivePlaybackSaveActivity.class, saveIntent).setup().get();
        click(save.findViewById(R.id.tv_start_time));
        // Start keeps the shown year; the end is set one year later, so the range is valid.
        pick(0);
        click(save.findViewById(R.id.tv_end_time));
        pick(1);
        click(save.findViewById(R.id.tb_sure));
        // ProgressDialog extends AlertDialog, so it is excluded, which keeps a progress dialog
        // shown while saving from satisfying the wait.
        StubServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(true, save.isFinishing());
    }

    @Test
    public void playbackRangeMustEndAfterItStarts() throws Exception {
        logInTeacher("Teacher2024");
        LivePlaybackSaveActivity save = Robolectric.buildActivity(LivePlaybackSaveActivity.class,
                new Intent().putExtra("liveHomeId", 8)).setup().get();
        click(save.findViewById(R.id.tv_start_time));
        pick(0);
        click(save.findViewById(R.id.tv_end_time));
        // Both times picked with a zero step, so start equals end and the range is refused.
        pick(0);
        click(save.findViewById(R.id.tb_sure));

        assertEquals("请选择正确的时间区间!", toast());
        assertFalse(save.isFinishing());
    }

    /** Turns the year wheel of the time picker on show {@code years} on, and confirms. */
    private static void pick(int years) {
        // Assumes the latest dialog is the picker opened by the click just before.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        for (View view : views) {
            // Only the first NumberPicker in tree order is turned.
            if (view instanceof NumberPicker) {
                ((NumberPicker) view).setValue(((NumberPicker) view).getValue() + years);
                break;
            }
        }
        Button submit = null;
        // The last Button in tree order is taken as the confirm button.
        for (View view : views) {
            if (view instanceof Button) submit = (Button) view;
        }
        click(submit);
    }

    /**
     * Depth-first, parent before children, so the list follows layout order.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
