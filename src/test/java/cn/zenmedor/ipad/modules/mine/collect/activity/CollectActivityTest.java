/*
 * Robolectric tests for the collection screen, run against canned server replies. Each removal
 * test loads the list, taps a row's check tag and presses delete. It then presses the confirm
 * dialog's positive button and idles the main looper before it reads the row count. The last test
 * opens the confirm screen from a list placed in the shared data holder and checks that its back
 * button finishes it.
 */
package cn.zenmedor.ipad.modules.mine.collect.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.mine.collect.entity.CollectContent;
import cn.zenmedor.ipad.modules.mine.collect.holder.CollectContentDataHolder;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import java.util.ArrayList;
import java.util.List;

/**
 * My collections list the collected pictures and their tags; a checked one is removed after
 * confirming, and one whose removal the server refuses comes back with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    /**
     * Rule through which each test registers the JSON reply for a request URI, before the screen
     * sends that request.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Counts rows in the adapter's data, not laid-out children, so it works before any layout
     * pass. It assumes the list's adapter is a BaseQuickAdapter; any other adapter fails the cast.
     */
    private static int data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void listsAndRemovesACheckedCollection() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.LIST_PUBLIC_COLLECTION, "{\"result\":\"success\",\"root\":["
                + "{\"id\":91,\"contentId\":21,\"content\":{\"id\":21,\"title\":\"静物\"}},"
                + "{\"id\":92,\"contentId\":22,\"content\":{\"id\":22,\"title\":\"石膏\"}}]}");
        server.answer(HttpServerURI.LIST_PUBLIC_MARK, "{\"result\":\"success\",\"root\":[{\"id\":1,\"name\":\"参考\"}]}");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView tags = activity.findViewById(R.id.recycler_view_tag);
        // The adapter null check comes first because data() would throw on a list with no adapter
        // yet. The wait ends only when both replies have landed: two collections and one tag.
        StubServerRule.await(() -> list.getAdapter() != null && data(list) == 2 && data(tags) == 1);

        // layOut runs before the view holder lookup, since a list that has not been laid out has
        // no holder at position 0.
        View check = layOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_check_tag);
        check.performClick();
        // The removal reply is registered after the check but before the delete click, so it is in
        // place when the request goes out.
        server.answer(HttpServerURI.REMOVE_PUBLIC_COLLECTION, "{\"result\":\"success\"}");
        click(activity.findViewById(R.id.tb_delete));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main thread, so the removal is applied before counting; two
        // rows minus the checked one leaves 1.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, data(list));
    }

    @Test
    public void aRemovalTheServerRefusesIsShownAndItsRowComesBack() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.LIST_PUBLIC_COLLECTION, "{\"result\":\"success\",\"root\":["
                + "{\"id\":91,\"contentId\":21,\"content\":{\"id\":21,\"title\":\"静物\"}},"
                + "{\"id\":92,\"contentId\":22,\"content\":{\"id\":22,\"title\":\"石膏\"}}]}");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter() != null && data(list) == 2);

        layOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_check_tag).performClick();
        // An error result carrying a message, which the test later expects to see as the toast.
        server.answer(HttpServerURI.REMOVE_PUBLIC_COLLECTION, "{\"result\":\"error\",\"message\":\"移除失败\"}");
        click(activity.findViewById(R.id.tb_delete));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Waits for the removed row to come back, so the count returns from 1 to 2 before the
        // toast is read.
        StubServerRule.await(() -> data(list) == 2);
        assertEquals("移除失败", toast());
    }

    @Test
    public void theConfirmScreensBackButtonClosesIt() {
        logIn(1, "no");
        // The confirm screen takes its chosen items from the CollectContentDataHolder singleton,
        // so the holder is filled before the activity is built; one empty CollectContent is
        // enough.
        List<CollectContent> chosen = new ArrayList<>();
        chosen.add(new CollectContent());
        CollectContentDataHolder.getInstance().setData(chosen);
        // The type extra 2 is the value this test opens the confirm screen with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmResourceActivity.class).putExtra("type", 2);
        ConfirmResourceActivity activity = Robolectric.buildActivity(ConfirmResourceActivity.class, intent).setup().get();
        click(activity.findViewById(R.id.ib_back));
        assertTrue(activity.isFinishing());
    }
}
