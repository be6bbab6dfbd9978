/*
 * Tests two package detail screens through a shared helper. open() logs in, stubs the package
 * detail answer, starts the given activity with contentId 21 and a catId, waits for the title,
 * then checks the count and the picture list. The collect tests also stub the collection endpoints
 * and watch the collect button's drawable and the posted fields. The picture test only runs the
 * helper.
 */
package cn.zenmedor.ipad.modules.platformv2.work.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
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
import cn.zenmedor.ipad.modules.platformv2.picture.activity.PictureResourceDetailActivity;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * A work package and a picture package show the title, count and pictures FIND_PACKAGE_DETAIL
 * gives; collecting the work marks the collect button.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkResourceDetailActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Rule
    public PostedRequests posted = new PostedRequests();

    /**
     * Generic over the activity class so one set of checks serves both screens. It returns the
     * created activity for further clicks.
     */
    private <A extends Activity> A open(Class<A> screen, int catId) throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_PACKAGE_DETAIL, "{\"result\":\"success\",\"root\":{\"id\":21,\"title\":\"静物写生\","
                + "\"totalNum\":2,\"contents\":[{\"id\":1,\"title\":\"一\"},{\"id\":2,\"title\":\"二\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("contentId", 21).putExtra("catId", catId);
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        StubServerRule.await(() -> "静物写生".equals(title.getText().toString()));
        // totalNum 2 must appear as "2张". It is checked after the title wait because both values
        // come from the same answer.
        assertEquals("2张", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
        // The list adapter must hold the two stubbed contents.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        return activity;
    }

    @Test
    public void workPackageShowsAndCollects() throws Exception {
        WorkResourceDetailActivity activity = open(WorkResourceDetailActivity.class, 1);
        ImageView collect = activity.findViewById(R.id.ib_collect);
        server.answer(HttpServerURI.ADD_PUBLIC_COLLECTION, "{\"result\":\"success\",\"message\":\"收藏成功\",\"root\":{\"id\":9}}");
        click(collect);
        // Success is detected through the drawable the button was last given. Robolectric's shadow
        // records the resource id that created it.
        StubServerRule.await(() -> Shadows.shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.icon_like_nomal_l_video);
    }

    @Test
    public void sharedWorkCancelsItsCollection() throws Exception {
        WorkResourceDetailActivity activity = open(WorkResourceDetailActivity.class, 1);
        ImageView collect = activity.findViewById(R.id.ib_collect);
        // The add answer carries root id 9, and the later cancel must send that id back.
        server.answer(HttpServerURI.ADD_PUBLIC_COLLECTION, "{\"result\":\"success\",\"message\":\"收藏成功\",\"root\":{\"id\":9}}");
        server.answer(HttpServerURI.REMOVE_PUBLIC_COLLECTION, "{\"result\":\"success\",\"message\":\"已取消收藏\"}");
        click(collect);
        StubServerRule.await(() -> Shadows.shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.icon_like_nomal_l_video);
        // The share tap comes between the two collect taps. After it, a collect tap must still
        // cancel the collection made by the first tap.
        click(activity.findViewById(R.id.ib_share));
        click(collect);
        StubServerRule.await(() -> posted.last(HttpServerURI.REMOVE_PUBLIC_COLLECTION) != null);
        // ids must be "9", the id from the add answer, which shows the cancel targets the
        // collection the first tap created.
        assertEquals("9", posted.last(HttpServerURI.REMOVE_PUBLIC_COLLECTION).get("ids"));
    }

    @Test
    public void picturePackageShows() throws Exception {
        // Opens the picture detail screen with catId 2. Passing means open()'s title, count and
        // list checks hold for this screen too.
        open(PictureResourceDetailActivity.class, 2);
    }
}
