/*
 * Checks the 3D model list screen, with each test stubbing a model list answer that has two
 * entries. One test taps the second row and inspects the Intent it started. The other seeds the
 * preference that the viewer leaves behind and checks which row shows the download badge.
 */
package cn.zenmedor.ipad.modules.platformv2.picture.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.util.PrefUtils;

/**
 * The 3D model list shows the models FIND_THR_D_MODEL_LIST gives; a tapped model opens in
 * the 3D viewer with its zip; only a downloaded model shows the download badge.
 */
@RunWith(RobolectricTestRunner.class)
public class Picture3DModelListActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void tappedModelOpensInTheViewer() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_THR_D_MODEL_LIST, "{\"result\":\"success\",\"root\":[{\"id\":7,\"title\":\"石膏像\","
                + "\"zipUrl\":\"http://files/7.zip\",\"attachment\":{\"id\":70,\"fileRemotePath\":\"http://files/7.jpg\"}},{\"id\":8,\"title\":\"几何体\",\"zipUrl\":\"http://files/8.zip\",\"attachment\":{\"id\":80,\"fileRemotePath\":\"http://files/8.jpg\"}}]}");
        Picture3DModelListActivity activity = Robolectric.buildActivity(Picture3DModelListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);

        // The result is discarded so that the started() call after the tap returns that tap's
        // Intent.
        started();
        layOut(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = started();
        assertEquals(PictureThreeDActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer Intent carries the whole Posts object under the key "post". Its zip URL must
        // be the second entry's, matching the tapped position 1.
        assertEquals("http://files/8.zip", ((Posts) viewer.getSerializableExtra("post")).getZipUrl());
    }

    @Test
    public void onlyADownloadedModelShowsTheDownloadBadge() throws Exception {
        logIn(1, "no");
        // as the 3D viewer leaves it after model 123's zip was downloaded
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "abbrId", "123");
        // The two entries use id and thumb 12 and 123, and only the one equal to the stored 123
        // may show the badge. Because 12 is also the start of 123, a shared leading part alone
        // must not count as a match.
        server.answer(HttpServerURI.FIND_THR_D_MODEL_LIST, "{\"result\":\"success\",\"root\":["
                + "{\"id\":12,\"thumb\":12,\"title\":\"石膏像\",\"attachment\":{\"fileRemotePath\":\"http://files/12.jpg\"}},"
                + "{\"id\":123,\"thumb\":123,\"title\":\"几何体\",\"attachment\":{\"fileRemotePath\":\"http://files/123.jpg\"}}]}");
        Picture3DModelListActivity activity = Robolectric.buildActivity(Picture3DModelListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);

        // One layout pass binds both rows, so each badge's visibility can then be read.
        layOut(list);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView_download).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardView_download).getVisibility());
    }
}
