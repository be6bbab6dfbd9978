/*
 * Opens BookPreviewActivity for content 55 with answers for its page list, collection state and
 * base info, then waits until the list holds three pages and the collect button shows the
 * not-collected icon. It then checks that a successful ADD_PUBLIC_COLLECTION switches the icon to
 * the collected one. All first answers are registered before the activity is built because it
 * requests them during setup.
 */
package cn.zenmedor.ipad.modules.platformv2.book.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * A picture book shows its title and the pages LIST_SUB_CONTENT gives; collecting it marks
 * the collect button.
 */
@RunWith(RobolectricTestRunner.class)
public class BookPreviewActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Reads, through Robolectric's shadow, the resource id the ImageView's current drawable was
     * created from, so icons can be compared by resource id.
     */
    private static int shownIcon(ImageView view) {
        return Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsThePagesAndCollects() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.LIST_SUB_CONTENT, "{\"result\":\"success\",\"root\":[{\"id\":1,\"title\":\"封面\"},"
                + "{\"id\":2,\"title\":\"第一页\"},{\"id\":3,\"title\":\"第二页\"}]}");
        server.answer(HttpServerURI.FIND_PUBLIC_COLLECTION, "{\"result\":\"success\",\"root\":null}");
        server.answer(HttpServerURI.FIND_CONTENT_BASE_INFO, "{\"result\":\"success\",\"root\":{\"id\":55,\"title\":\"小猫钓鱼\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookPreviewActivity.class)
                .putExtra("contentId", 55).putExtra("title", "小猫钓鱼");
        BookPreviewActivity activity = Robolectric.buildActivity(BookPreviewActivity.class, intent).setup().get();
        RecyclerView pages = activity.findViewById(R.id.recycler_view);
        ImageView collect = activity.findViewById(R.id.ib_collect);
        // not collected yet: the collection answer shows the empty heart
        StubServerRule.await(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3
                && shownIcon(collect) == R.drawable.icon_like_books_n);
        assertEquals("小猫钓鱼", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // Registered just before the click that sends it.
        server.answer(HttpServerURI.ADD_PUBLIC_COLLECTION, "{\"result\":\"success\",\"message\":\"收藏成功\",\"root\":{\"id\":9}}");
        click(collect);
        // The icon changes only when the reply arrives, so it is polled rather than checked right
        // after the click.
        StubServerRule.await(() -> shownIcon(collect) == R.drawable.icon_like_books_s);
    }
}
