/*
 * Drives the personal courseware screen against stubbed answers: the list endpoint returns two
 * entries and the delete endpoint returns success. The test waits until the adapter holds both
 * entries. It then taps the first row's delete button, confirms the dialog, and waits for the
 * adapter to drop to one entry.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * My courseware lists what MEMBER_COURSEWARE_LIST gives; a courseware deleted after
 * confirming leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCoursewareListActivityTest {

    /**
     * As used in these tests, server.answer sets the JSON body an endpoint returns, and
     * StubServerRule.await keeps checking a condition until it holds.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void listsAndDeletes() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.MEMBER_COURSEWARE_LIST, "{\"result\":\"success\",\"root\":[{\"id\":61,\"title\":\"色彩课\"},"
                + "{\"id\":62,\"title\":\"素描课\"}]}");
        // The delete answer is stubbed before the activity is built, so it is ready whenever the
        // confirmed delete sends its request.
        server.answer(HttpServerURI.REMOVE_MEMBER_COURSEWARE, "{\"result\":\"success\"}");
        PersonalCoursewareListActivity activity = Robolectric.buildActivity(PersonalCoursewareListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);

        // layOut runs before row 0 is looked up, because a RecyclerView binds view holders only
        // during layout.
        layOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the confirm click posted; the removal still
        // completes asynchronously, so the size check is awaited.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
    }
}
