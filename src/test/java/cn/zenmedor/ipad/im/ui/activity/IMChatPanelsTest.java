/*
 * Robolectric tests of the IM chat screen and its browse screens. chat builds a C2C IMChatActivity
 * for a peer, and the IMTestSupport helpers log in, receive messages and drain pending work. Each
 * test then drives a panel, a message row or a file screen and checks the intent started or the
 * text shown. Sending runs through ossToken's upload answers and the message-check endpoint.
 * browse puts a message in MessageBucket before BrowseFileActivity starts, and the file tests rely
 * on FileMessageUtil.getFilePath for where a file lives.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.message.IMFileMessage;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.entity.message.resource.ImageBodyMessage;
import cn.zenmedor.ipad.im.ui.activity.browse.BrowseFileActivity;
import cn.zenmedor.ipad.im.ui.fragment.BrowseImageFragment;
import cn.zenmedor.ipad.modules.common.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.testsupport.MediaProvider;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMMessageStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.ossToken;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.custom;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.idle;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.login;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.receive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat's "+" panel opens the album to send pictures; a picture picked there is
 * uploaded to the stand-in's storage and sent. A shared picture received in the chat opens in
 * the image viewer; a received file opens its file screen, with no progress bar before 开始下载.
 * A page of the image viewer still shows its picture after the tablet recreates its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class IMChatPanelsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Fully set up through resume, so the chat's views are ready to click.
     */
    private static ActivityController<IMChatActivity> chat(String peer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatActivity.class)
                .putExtra("identify", peer)
                .putExtra("conversationType", TIMConversationType.C2C);
        return Robolectric.buildActivity(IMChatActivity.class, intent).setup();
    }

    @Test
    public void plusPanelOpensTheAlbumAndThePickedPictureIsSent() throws Exception {
        login("c3teacher");
        ActivityController<IMChatActivity> controller = chat("10031");
        IMChatActivity activity = controller.get();
        activity.findViewById(R.id.iv_input_extra).performClick();
        View panel = activity.findViewById(R.id.view_input_extra);
        assertEquals(View.VISIBLE, panel.getVisibility());

        RecyclerView menu = panel.findViewById(R.id.recycler_view);
        // The panel's list is measured and laid out by hand at 1000 by 1000, so findViewByPosition
        // can return its items.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        // Item 0 of the panel opens the album.
        menu.getLayoutManager().findViewByPosition(0).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultipleAlbumsActivity.class.getName(), album.getComponent().getClassName());

        // Upload-token and message-check answers are loaded before the picked picture arrives,
        // because sending starts as soon as the result is received.
        ossToken(server);
        server.answer(HttpServerURI.CHECK_SEND_TIM_MESSAGE, "{\"result\":\"success\"}");
        File picture = folder.newFile("apple.png");
        ImageIO.write(new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The album hands its picks back as an "images" string list, here holding one path.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("images", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        ListView list = activity.findViewById(R.id.list_view_message);
        // Sending is asynchronous, so the test waits for the message row.
        StubServerRule.await(() -> list.getAdapter().getCount() == 1);
        IMMessage sent = (IMMessage) list.getAdapter().getItem(0);
        assertEquals(TIMMessageStatus.SendSucc, sent.getMessage().status());
        File[] uploads = new File(server.dataDir(), "uploads/member/c3teacher").listFiles();
        // The server's stored upload, under the sender's member folder, must be as long as the
        // picked file.
        assertEquals(picture.length(), uploads[0].length());
        // Destroyed to release the chat before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aCameraPhotoIsSentWhenTheChatIsRecreatedWhileTheCameraIsOpen() throws Exception {
        login("c2camera");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A media provider under MediaStore's authority lets the chat obtain an output URI for the
        // photo.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        ComponentName cameraApp = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cameraApp);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // A camera activity with an ACTION_IMAGE_CAPTURE filter in the default category, so the
        // capture intent resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        ActivityController<IMChatActivity> controller = chat("10032");
        controller.get().findViewById(R.id.iv_input_extra).performClick();
        RecyclerView menu = controller.get().findViewById(R.id.view_input_extra).findViewById(R.id.recycler_view);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        // Item 1 of the panel opens the camera.
        menu.getLayoutManager().findViewByPosition(1).performClick();
        Intent camera = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // the tablet recreates the chat while the camera app is open; the camera writes its picture
        controller.recreate();
        // The output URI is taken from the intent started before recreation. Writing a picture to
        // its path plays the camera's part.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB), "png", new File(output.getPath()));
        ossToken(server);
        server.answer(HttpServerURI.CHECK_SEND_TIM_MESSAGE, "{\"result\":\"success\"}");
        // The result goes to the recreated activity with an empty intent, so the output URI must
        // survive the recreation.
        shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, new Intent());
        ListView list = controller.get().findViewById(R.id.list_view_message);
        StubServerRule.await(() -> list.getAdapter().getCount() == 1);
        assertEquals(TIMMessageStatus.SendSucc, ((IMMessage) list.getAdapter().getItem(0)).getMessage().status());
        controller.pause().stop().destroy();
    }

    @Test
    public void receivedPictureOpensInTheViewer() {
        login("c4teacher");
        ActivityController<IMChatActivity> controller = chat("10041");
        IMChatActivity activity = controller.get();
        // A custom message of type 2 whose cover is a 400 by 300 picture.
        receive(TIMConversationType.C2C, "10041", "10041", custom(2,
                "{\"id\":7,\"typeCode\":2,\"coverAttachment\":{\"coverId\":3,\"coverUrl\":\"http://127.0.0.1/a.jpg\",\"width\":400,\"height\":300}}"));
        ListView list = activity.findViewById(R.id.list_view_message);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Drains pending work so the received message becomes a row.
        idle();
        // The newest message is the last child of the list.
        View row = list.getChildAt(list.getChildCount() - 1);
        row.findViewById(R.id.left_fl_container).performClick();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageResourcePreviewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer is told to read the message's imageBody.
        assertEquals("imageBody", viewer.getStringExtra("holderName"));
        controller.pause().stop().destroy();
    }

    @Test
    public void receivedFileOpensWithoutProgressBar() throws Exception {
        login("c4student");
        ActivityController<IMChatActivity> controller = chat("10042");
        IMChatActivity activity = controller.get();
        // A file message built from an empty temporary plan.pdf.
        receive(TIMConversationType.C2C, "10042", "10042", new IMFileMessage(folder.newFile("plan.pdf").getPath()).getMessage());
        ListView list = activity.findViewById(R.id.list_view_message);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        idle();
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.left_fl_container).performClick();

        Intent browse = shadowOf(activity).getNextStartedActivity();
        // Mounted before the file screen is set up, as it checks for a local copy.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BrowseFileActivity file = Robolectric.buildActivity(BrowseFileActivity.class, browse).setup().get();
        assertEquals("开始下载", ((TextView) file.findViewById(R.id.bt_download)).getText().toString());
        // The progress bar must stay hidden until a download starts.
        assertFalse(file.findViewById(R.id.progress_bar).isShown());
        controller.pause().stop().destroy();
    }

    private static BrowseFileActivity browse(TIMMessage message) {
        // BrowseFileActivity is built without extras, so it reads its message from MessageBucket.
        MessageBucket.setTimMessageList(Collections.singletonList(message));
        return Robolectric.buildActivity(BrowseFileActivity.class).setup().get();
    }

    private File file(String dir, String name, String text) throws Exception {
        // Each call uses a fresh folder, so two files of the same name never overwrite each other
        // on the sending side.
        File file = new File(folder.newFolder(dir), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void twoFilesOfTheSameNameAreDownloadedApart() throws Exception {
        login("c4student");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Two received files, both named minutes.txt, with different contents.
        TIMMessage first = receive(TIMConversationType.C2C, "10043", "10043",
                new IMFileMessage(file("first", "minutes.txt", "first minutes").getPath()).getMessage());
        TIMMessage second = receive(TIMConversationType.C2C, "10043", "10043",
                new IMFileMessage(file("second", "minutes.txt", "second minutes").getPath()).getMessage());

        BrowseFileActivity firstFile = browse(first);
        click(firstFile.findViewById(R.id.bt_download));
        TextView firstButton = firstFile.findViewById(R.id.bt_download);
        // The button reads 立即打开 once the download is done.
        StubServerRule.await(() -> "立即打开".equals(firstButton.getText().toString()));

        BrowseFileActivity secondFile = browse(second);
        TextView secondButton = secondFile.findViewById(R.id.bt_download);
        // The second file must not look downloaded. getFilePath puts each file's uuid in front of
        // its name, so the two copies get different local paths.
        assertEquals("开始下载", secondButton.getText().toString());
        click(secondButton);
        StubServerRule.await(() -> "立即打开".equals(secondButton.getText().toString()));

        click(firstButton);
        // Opening starts a preview whose "path" extra is the local file.
        Intent firstPreview = shadowOf(firstFile).getNextStartedActivity();
        assertEquals("first minutes", new String(Files.readAllBytes(new File(firstPreview.getStringExtra("path")).toPath()), StandardCharsets.UTF_8));
        click(secondButton);
        Intent secondPreview = shadowOf(secondFile).getNextStartedActivity();
        // Each preview must read its own contents, so neither download overwrote the other.
        assertEquals("second minutes", new String(Files.readAllBytes(new File(secondPreview.getStringExtra("path")).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFileISentOpensFromWhereItWasSent() throws Exception {
        login("c4teacher");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File sent = file("sent", "agenda.txt", "today's agenda");
        TIMMessage message = new IMFileMessage(sent.getPath()).getMessage();
        // Sent as the logged-in user, so getFilePath takes the case of the current user's own
        // message. onError fails the test.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "10044").sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
            }
        });
        // Drains pending work so the send callback runs.
        idle();

        BrowseFileActivity file = browse(message);
        TextView button = file.findViewById(R.id.bt_download);
        // Already open-able: the file still exists at the path it was sent from, so no download is
        // needed.
        assertEquals("立即打开", button.getText().toString());
        click(button);
        Intent preview = shadowOf(file).getNextStartedActivity();
        assertEquals("today's agenda", new String(Files.readAllBytes(new File(preview.getStringExtra("path")).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aViewerPageStillShowsItsPictureAfterTheScreenIsRecreated() throws Exception {
        // A 16 by 9 PNG served from the server's data directory as /board.png.
        ImageIO.write(new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB), "png", new File(server.dataDir(), "board.png"));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // newInstance puts the URL into the arguments, and commitNow adds the fragment at once.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, BrowseImageFragment.newInstance(
                new ImageBodyMessage(custom(2, "{\"imageUrl\":\"http://" + server.host() + "/board.png\"}")))).commitNow();

        // the tablet recreates the screen (turned, or its process restored) and with it the page
        controller.recreate();
        // The page after recreation comes from a rebuilt fragment that has only its arguments.
        View page = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        // A pre-draw pass lets Glide learn the view size and start the load.
        page.getViewTreeObserver().dispatchOnPreDraw();
        StubServerRule.await(() -> ((ImageView) page).getDrawable() != null);
        controller.pause().stop().destroy();
    }
}
