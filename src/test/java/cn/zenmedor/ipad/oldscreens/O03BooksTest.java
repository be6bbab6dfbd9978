package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.host;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.BookCollectActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.fragment.offline.NewDownLoadOverFragment;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * O3: the old collected books, opened for a member as the collect tab opens it, lists the stand-in's
 * books; the offline resources' delete, with nothing downloaded, says that nothing is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class O03BooksTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void bookCollectShowsTheMembersBooks() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.COLLECTBOOKLIST, "{\"result\":\"success\",\"root\":{\"collectGoods\":["
                + "{\"id\":41,\"name\":\"色彩基础\",\"zipUrl\":\"book/41.zip\",\"attachment\":{\"fileRemotePath\":\"img/41.jpg\"}},"
                + "{\"id\":42,\"name\":\"速写入门\",\"zipUrl\":\"book/42.zip\",\"attachment\":{\"fileRemotePath\":\"img/42.jpg\"}}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookCollectActivity.class).putExtra("memberId", 1001);
        BookCollectActivity activity = Robolectric.buildActivity(BookCollectActivity.class, intent).setup().get();

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        StubServerRule.await(() -> adapter.getData().size() >= 2);
        assertEquals("速写入门", ((Goods) adapter.getData().get(1)).getName());
    }

    @Test
    public void offlineDeleteWithNothingDownloadedSaysNothingIsChosen() throws Exception {
        logIn(1, "no");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the offline screen's finished-downloads tab (its own pager can't be built here)
        View downloads = host(new NewDownLoadOverFragment()).getView();

        // its 视频, 图集 and 照片 lists, each empty
        RecyclerView tabs = downloads.findViewById(R.id.rv_tab);
        for (int tab = 0; tab < 3; tab++) {
            layOut(tabs).findViewHolderForAdapterPosition(tab).itemView.performClick();
            click(downloads.findViewById(R.id.tv_delete));
            assertEquals("一个文件都没选", toast());
        }
    }
}
