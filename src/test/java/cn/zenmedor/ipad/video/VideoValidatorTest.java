/*
 * Makes small files of set sizes and registers their MIME type and frame size by path with
 * Robolectric's shadow media retriever, then asks VideoValidator about each file. The accepted
 * cases sit inside every limit, and each refused case breaks exactly one limit or gives nothing to
 * read.
 */
package cn.zenmedor.ipad.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The school cloud uploads a video only when VideoValidator accepts it: an MP4 under 1 GB
 * whose short side is at most 1080 pixels; anything else, or a file whose details can't be read,
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoValidatorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * setLength gives the file the asked size without the test writing its bytes. A null mimeType
     * registers no metadata at all, so the retriever finds nothing for that path.
     */
    private String video(String name, long size, String mimeType, String width, String height) throws IOException {
        File file = folder.newFile(name);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
        String path = file.getAbsolutePath();
        if (mimeType != null) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, mimeType);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height);
        }
        return path;
    }

    @Test
    public void acceptsMp4UpTo1080pUnder1G() throws IOException {
        assertTrue(VideoValidator.validateVideo(RuntimeEnvironment.getApplication(),
                video("landscape.mp4", 2048, "video/mp4", "1920", "1080")));
        // 1080 by 1920 passes, while 3840 by 2160 fails below, so the limit is on the shorter side
        // (1080 against 2160), not on width or height.
        assertTrue(VideoValidator.validateVideo(RuntimeEnvironment.getApplication(),
                video("portrait.mp4", 2048, "video/mp4", "1080", "1920")));
    }

    @Test
    public void refusesLargerFormatOrSize() throws IOException {
        assertFalse(VideoValidator.validateVideo(RuntimeEnvironment.getApplication(),
                video("uhd.mp4", 2048, "video/mp4", "3840", "2160")));
        // 1280 by 720 and 2048 bytes are within the limits, so this file is refused for its 3gpp
        // type alone.
        assertFalse(VideoValidator.validateVideo(RuntimeEnvironment.getApplication(),
                video("clip.3gp", 2048, "video/3gpp", "1280", "720")));
        // A file of exactly 1024 * 1024 * 1024 bytes is refused, so the size must be strictly
        // below 1 GB.
        assertFalse(VideoValidator.validateVideo(RuntimeEnvironment.getApplication(),
                video("big.mp4", 1024L * 1024 * 1024, "video/mp4", "1280", "720")));
    }

    @Test
    public void refusesUnreadableOrMissingFiles() throws IOException {
        assertFalse(VideoValidator.validateVideo(RuntimeEnvironment.getApplication(),
                video("unknown.mp4", 2048, null, null, null)));
        assertFalse(VideoValidator.validateVideo(RuntimeEnvironment.getApplication(),
                new File(folder.getRoot(), "missing.mp4").getAbsolutePath()));
        assertFalse(VideoValidator.validateVideo(RuntimeEnvironment.getApplication(), null));
    }
}
