/*
 * Follows a video from the watch-history list into VideoSharePlayActivity. It checks two effects
 * of opening the player: a POST to the add-history address carrying the encrypted contentId, and
 * the player actually playing. The history screen loads its list from the stub server, a tap on
 * the first row produces the play intent, and that intent builds the player screen.
 * ShadowMediaPlayer supplies the clip's media info, and System.out is captured to see the requests
 * the stub server prints.
 */
package cn.zenmedor.ipad.activity.video;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.settle;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.platformv2.video.activity.VideoHistoryActivity;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.util.AesUtil;
import cn.zenmedor.ipad.video.NiceVideoPlayer;

/**
 * A video tapped in the watch history plays from its URL, and the player screen posts the
 * viewing to the history with its contentId.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSharePlayActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void playsTheUrlAndPostsHistory() throws Exception {
        logIn(1, "no");
        // The clip's URL points at the stub server's own host, so the player's source and the
        // history answer agree.
        String url = "http://" + server.host() + "/video/clip.mp4";
        server.answer(HttpServerURI.LIST_PUBLIC_VIDEO_HISTORY, "{\"result\":\"success\",\"root\":[{\"id\":77,"
                + "\"title\":\"水彩入门\",\"attachments\":[{\"fileRemotePath\":\"" + url + "\"}]}]}");
        server.answer(HttpServerURI.ADD_PUBLIC_VIDEO_HISTORY, "{\"result\":\"success\",\"root\":null}");
        // Robolectric's media player only prepares sources it has info for. This registers a
        // 60-second duration with no preparation delay, so the URL can play straight away.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        VideoHistoryActivity history = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter().getItemCount() > 0);
        // Called once before the tap with its result discarded, so the intent read after the tap
        // is the one the tap started.
        started();
        layOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = started();
        assertEquals(VideoSharePlayActivity.class.getName(), play.getComponent().getClassName());

        // The server stand-in prints each request it gets; the app sends the values AES-encrypted.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Output is captured only while the player screen runs. Autoflush makes each printed
        // request visible to the polling check at once.
        System.setOut(new PrintStream(log, true));
        try {
            VideoSharePlayActivity screen = Robolectric.buildActivity(VideoSharePlayActivity.class, play).setup().get();
            String posted = "POST /" + HttpServerURI.ADD_PUBLIC_VIDEO_HISTORY.replaceFirst("^\\w+://[^/]+/", "");
            StubServerRule.await(() -> log.toString("UTF-8").contains(posted));
            // The id 77 from the history answer must reach the server encrypted exactly as
            // AesUtil.encryptStringWithBase64 encodes it.
            assertTrue(log.toString("UTF-8").contains("contentId=" + AesUtil.encryptStringWithBase64("77")));
            settle(100);
            // A short settle lets the player move from preparing to playing before isPlaying is
            // checked.
            assertTrue(((NiceVideoPlayer) screen.findViewById(R.id.nice_video_player)).isPlaying());
        } finally {
            // System.out is restored even when an assertion fails, so later tests print to the
            // console again.
            System.setOut(out);
        }
    }
}
