/*
 * Produces a finished download by opening PictureThreeDActivity on a Posts whose zip URL points at
 * a file written into the server's data directory. The photo view must show a bitmap before
 * DownloadedActivity is opened, which means the zip was fetched first. The download list's first
 * adapter entry is a ProgressRoot day group, whose label and first progress tag are checked.
 * Selecting two tabs then checks that the list is filtered.
 */
package cn.zenmedor.ipad.modules.mine.download.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.frameZip;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.modules.mine.download.entity.ProgressRoot;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * A finished download (a 3D photo's zip, fetched from the stand-in when the photo was opened)
 * is listed among today's downloads, and under its type's tab only.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadedActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void finishedDownloadIsListedUnderToday() throws Exception {
        logIn(1, "no");
        // The zip is written at td/303.zip under the server's data directory, the same path the
        // zip URL below names, so the photo screen's request is served from that file.
        frameZip(new File(server.dataDir(), "td/303.zip"), "PS1.png", "20");
        Posts post = new Posts();
        post.setId(303);
        post.setThumb(303);
        post.setTitle("石膏像");
        post.setZipUrl("http://" + server.host() + "/td/303.zip");
        // External storage is reported as mounted and read/write permissions are granted, so
        // storage and permission checks don't stop the photo screen before it downloads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureThreeDActivity.class).putExtra("post", post);
        PictureThreeDActivity photo = Robolectric.buildActivity(PictureThreeDActivity.class, intent).setup().get();
        ImageView frame = photo.findViewById(R.id.photo_view);
        StubServerRule.await(() -> frame.getDrawable() instanceof BitmapDrawable);

        DownloadedActivity activity = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // The adapter data is read as a raw List, and its first element is cast to ProgressRoot,
        // the group the download landed in.
        ProgressRoot today = (ProgressRoot) ((List<?>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()).get(0);
        assertEquals("今天", today.formatDate);
        // The group's first progress is tagged with the zip URL, which ties the listed entry to
        // this post's download.
        assertEquals(post.getZipUrl(), today.progresses.get(0).tag);

        // the type tabs filter it: no videos, the 3D photo under 3D照片
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Tab index 3 must end up empty and tab index 2 must hold the one download. Each check is
        // polled because the filtered list may reload asynchronously.
        tabs.getTabAt(3).select();
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        tabs.getTabAt(2).select();
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
    }
}
