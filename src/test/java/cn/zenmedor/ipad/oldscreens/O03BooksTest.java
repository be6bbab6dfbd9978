package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.BookCollectActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** O3: the old collected books, opened for a member as the collect tab opens it, lists the stand-in's books. */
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
}
