/*
 * Tests the two download services against files that the stub server serves from its data dir.
 * serve writes fixed bytes under a name and returns their URL. Each test starts a service with
 * that URL in downloadUrl, waits for the service's sign of completion (a toast, or a database
 * row), then compares the written file byte for byte. A separate test calls onStartCommand with a
 * null intent and passes if it returns.
 */
package cn.zenmedor.ipad.service;

import android.content.Intent;
import android.os.Environment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cn.zenmedor.ipad.cloud.entity.CloudFileDownloadInfo;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.util.CommonUtils;

import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.StartSupport.context;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The download services queue a download from their extras and write the file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServicesTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Every served file holds exactly these bytes, and each saved file must match them.
     */
    private final byte[] page = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4};

    /** As on a tablet with its storage mounted (the folders are only given then). */
    @Before
    public void mountStorage() {
        // Runs before every test, so the CommonUtils folder paths resolve under mounted storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private String serve(String name) throws Exception {
        // The file goes into the stub server's data dir, and host() serves it under the same name.
        Files.write(new File(server.dataDir(), name).toPath(), page);
        return "http://" + server.host() + "/" + name;
    }

    @Test
    public void bookPageIsSavedUnderBookSinglePages() throws Exception {
        Intent intent = new Intent(context(), DownLoadPicService.class)
                .putExtra("downloadUrl", serve("page1.jpg")).putExtra("type", 1);
        Robolectric.buildService(DownLoadPicService.class, intent).create().startCommand(0, 1);

        File folder = new File(CommonUtils.getBookSinglePath());
        // The toast is the completion sign; listing the folder before it could find no file yet.
        StubServerRule.await(() -> "下载完成请到我的下载图书单页查看".equals(toast()));
        File[] saved = folder.listFiles();
        // Exactly one file is expected in the book single-pages folder.
        assertEquals(1, saved.length);
        assertArrayEquals(page, Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void stickyRestartWithoutIntentDoesNotCrash() {
        DownLoadPicService service = Robolectric.buildService(DownLoadPicService.class).create().get();
        // A null intent is what a sticky restart delivers; the test passes if this call returns
        // without throwing.
        service.onStartCommand(null, 0, 1);
    }

    @Test
    public void cloudFileIsDownloadedAndRecorded() throws Exception {
        CloudFileDownloadInfo info = new CloudFileDownloadInfo();
        info.url = serve("plan.pdf");
        // The info object goes in as an extra alongside the same URL.
        info.contentType = "pdf";
        Intent intent = new Intent(context(), DownLoadNoInfoService.class)
                .putExtra("downloadUrl", info.url).putExtra("info", info);
        Robolectric.buildService(DownLoadNoInfoService.class, intent).create().startCommand(0, 1);

        DBplayer<CloudFileDownloadInfo> saved = new DBplayer<>(context(), CloudFileDownloadInfo.class);
        // Polls until the service has recorded a row for the download.
        StubServerRule.await(() -> !saved.queryAll().isEmpty());
        List<CloudFileDownloadInfo> rows = saved.queryAll();
        assertEquals(info.url, rows.get(0).url);
        // localPath must sit directly in the cloud folder.
        assertEquals(CommonUtils.getCloudPath(), new File(rows.get(0).localPath).getParent());
        assertArrayEquals(page, Files.readAllBytes(new File(rows.get(0).localPath).toPath()));
    }
}
