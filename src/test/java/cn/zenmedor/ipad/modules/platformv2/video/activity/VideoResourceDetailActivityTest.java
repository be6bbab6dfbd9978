/*
 * Opens a video series detail screen for content 31 with a stubbed package answer holding two
 * episodes. The test waits for the episode count text, then checks the title. It taps the second
 * episode and inspects the play Intent.
 */
package cn.zenmedor.ipad.modules.platformv2.video.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * A video series shows its episodes from FIND_PACKAGE_DETAIL; tapping one plays the series
 * from that episode.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoResourceDetailActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void tappedEpisodePlaysFromThere() throws Exception {
        logIn(1, "no");
        // totalNum 2 must appear as "2集" in tv_number, and contents supplies the two episode rows.
        server.answer(HttpServerURI.FIND_PACKAGE_DETAIL, "{\"result\":\"success\",\"root\":{\"id\":31,\"title\":\"色彩基础\","
                + "\"totalNum\":2,\"contents\":[{\"id\":1,\"title\":\"第一集\"},{\"id\":2,\"title\":\"第二集\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoResourceDetailActivity.class)
                .putExtra("contentId", 31).putExtra("catId", 3);
        VideoResourceDetailActivity activity = Robolectric.buildActivity(VideoResourceDetailActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.tv_number);
        // The count text shows that the detail answer has been applied, so the title is checked
        // only after it appears.
        StubServerRule.await(() -> "2集".equals(count.getText().toString()));
        assertEquals("色彩基础", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // Discards earlier starts so the started() call after the tap returns the play Intent.
        started();
        // Laid out so that episode row 1 has a bound view holder to click.
        RecyclerView episodes = layOut((RecyclerView) activity.findViewById(R.id.recycler_view));
        episodes.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = started();
        assertEquals(VideoResourcePlayActivity.class.getName(), play.getComponent().getClassName());
        // The play Intent gets the series id 31, not the tapped episode's id 2, along with the
        // tapped position 1. Playback therefore begins at the second episode.
        assertEquals(31, play.getIntExtra("contentId", 0));
        assertEquals(1, play.getIntExtra("position", -1));
    }
}
