/*
 * Static helpers shared by the UI tests. They save a logged-in member, read toasts and started
 * intents, run the main looper, and lay views out at 1280x800. They also synthesise taps and pull
 * gestures and build zip, PNG and download fixtures. layOut underlies pull and thumbnailShown,
 * because window locations and bound view holders only exist after a measure and layout pass.
 * click and pull reach private ButterKnife and View fields by reflection, so they depend on those
 * field names.
 */
package cn.zenmedor.ipad.testsupport;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import butterknife.internal.DebouncingOnClickListener;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.db.DownloadManager;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Member;

/**
 * For the cloud, mine and platform tests: a logged-in member as LoginHelper.setMember leaves it,
 * the latest toast, and the next screen a click started.
 */
public final class ContentSupport {

    private ContentSupport() {
    }

    /** A member of org 1 saved with state 1 and set on MemberInfo; expired is "yes" or "no". */
    public static Member logIn(int roleId, String expired) {
        // Id, org and state are fixed; only role and expired vary between calls.
        Member member = new Member();
        member.setId(1001);
        member.setUserName("teacher01");
        member.setTrueName("王芳");
        member.setRoleId(roleId);
        member.setOrgId(1);
        member.setState(1);
        member.setExpired(expired);
        // Saved to the database and set on MemberInfo, so code reading either place finds the same
        // member.
        new DBplayer<>(RuntimeEnvironment.getApplication(), Member.class).insert(member);
        MemberInfo.getInstance().setMember(member);
        return member;
    }

    public static String toast() {
        // Null when no toast has been shown, and toast() passes that null on.
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Runs the main looper and its clock for a while (requests answer on OkHttp's threads). */
    public static void settle(long millis) throws InterruptedException {
        // The deadline uses the wall clock because the answers come from other threads; each pass
        // moves looper time 50 ms while sleeping only 10 ms, so looper time runs ahead of real
        // time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /**
     * Shows a tab's fragment on a plain screen of the app's theme, for tabs whose main screen can't
     * be built yet (its school tab's header layout lacks the image view the tab casts).
     */
    public static <F extends Fragment> F host(F fragment) {
        // A bare AppCompatActivity, set up so that its content view exists before the fragment is
        // added.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists when host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Lays a list out on a tablet-sized area: in the generated layouts the plain views beside a
     * weighted list take all the height, so the list itself would get none.
     */
    public static <V extends View> V layOut(V view) {
        // EXACTLY specs force the full 1280x800, whatever the layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1280, 800);
        return view;
    }

    /**
     * A person's pull down from the top of a view, on its screen laid out as a tablet's: the screen
     * hands the touches to whatever holds the view, as a device does.
     */
    public static void pull(View view) {
        // The root is laid out first so that window locations are real before the touch points are
        // computed.
        View screen = layOut(view.getRootView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch starts 5 pixels below the view's top, centred horizontally.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 5;
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Eight moves of 50 pixels, 20 ms apart, end 400 pixels below the start, where the up is
        // sent.
        for (int i = 1; i <= 8; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, MotionEvent.ACTION_MOVE, x, y + i * 50, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, y + 400, 0));
        // frames drawn as a device draws them (each at its own time, before the loop runs on),
        // which take the spinner's animation to its end, where the refresh is announced
        Canvas canvas = new Canvas(Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888));
        try {
            // The drawing time lives in the root's attach info, which is reached by reflection.
            Object attachInfo = field(View.class, "mAttachInfo").get(screen);
            Field drawingTime = field(attachInfo.getClass(), "mDrawingTime");
            // Thirty frames 16 ms apart cover about 480 ms of animation time.
            for (int frame = 0; frame < 30; frame++) {
                drawingTime.setLong(attachInfo, SystemClock.uptimeMillis() + frame * 16);
                screen.draw(canvas);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField only sees fields declared on the given class itself, so callers pass
        // the declaring class.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * A person's tap on a view bound with ButterKnife. Its listener takes one tap per main-loop
     * turn and re-arms from a posted runnable, which a finished test leaves unrun, so the tap
     * comes as after a pause: armed, then the loop is run.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so null stands for the target object.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        // Runs whatever the tap posted to the main looper, including the listener's re-arm.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 3D photo's zip: PNG frames named as given, each as wide as the number after its name. */
    public static void frameZip(File file, String... framesAndWidths) throws IOException {
        file.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // Arguments are read as name, width pairs; e.g. ("a.png", "40") gives one frame 40
            // pixels wide and 8 high.
            for (int i = 0; i < framesAndWidths.length; i += 2) {
                out.putNextEntry(new ZipEntry(framesAndWidths[i]));
                // ImageIO writes into the current entry without closing the stream, which stays
                // open for the next entry.
                ImageIO.write(new BufferedImage(Integer.parseInt(framesAndWidths[i + 1]), 8, BufferedImage.TYPE_INT_RGB), "png", out);
                out.closeEntry();
            }
        }
    }

    /** A picture's bytes (an 8x8 PNG), as a photo's upload stores them. */
    public static byte[] picture() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A freshly made BufferedImage has all pixels zero, so the PNG is plain black.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Whether a cloud list's row shows its thumbnail (iv_icon_image), scrolled into view. */
    public static boolean thumbnailShown(RecyclerView list, int position) {
        // The first layout gives the scroll sizes to work with; the second binds the row scrolled
        // to.
        layOut(list).scrollToPosition(position);
        RecyclerView.ViewHolder row = layOut(list).findViewHolderForAdapterPosition(position);
        // A null holder, meaning the row was not laid out, counts as not shown.
        return row != null && ((ImageView) row.itemView.findViewById(R.id.iv_icon_image)).getDrawable() != null;
    }

    /** Waits until the download of {@code url} has finished and returns the bytes it saved. */
    public static byte[] downloaded(String url) throws Exception {
        // The entry is null until OkGo registers the download, so its existence is checked before
        // its status.
        StubServerRule.await(() -> DownloadManager.getInstance().get(url) != null && DownloadManager.getInstance().get(url).status == Progress.FINISH);
        // Reads the file from the path the finished download entry records.
        return Files.readAllBytes(new File(DownloadManager.getInstance().get(url).filePath).toPath());
    }

    /** Makes the stand-in hand out an OSS token (OSS_STS), as the sample data dir does. */
    public static void ossToken(StubServerRule server) throws IOException {
        // The answer stays registered for the rest of the test.
        server.answer(HttpServerURI.OSS_STS, "{\"accessKeyId\":\"id\",\"accessKeySecret\":\"secret\","
                + "\"securityToken\":\"token\",\"expiration\":\"2099-01-01T00:00:00Z\"}");
    }

    /** The next screen started since the last call, or null. */
    public static Intent started() {
        // Reads from the application's shadow, so starts from any context of the app are seen,
        // each returned once.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
