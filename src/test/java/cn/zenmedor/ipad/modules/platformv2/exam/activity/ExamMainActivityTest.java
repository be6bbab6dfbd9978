/*
 * Checks the exam screen's two-step start. Building the activity opens a dialog whose list comes
 * from the province tag endpoint. After a province is picked and confirmed, the activity's own
 * list comes from the home page info endpoint. Both endpoints are stubbed before setup so their
 * answers are ready when the requests go out.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * The exam screen first asks for a province from FIND_TAG_BY_TYPE; once one is picked the
 * united-exam tab lists that province's exam tags.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamMainActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void pickedProvinceListsItsExams() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_TAG_BY_TYPE, "{\"result\":\"success\",\"root\":[{\"id\":31,\"name\":\"浙江\"},{\"id\":32,\"name\":\"江苏\"}]}");
        server.answer(HttpServerURI.LIST_HOME_PAGE_INFO, "{\"result\":\"success\",\"root\":{\"tags\":[{\"id\":5,\"name\":\"色彩\",\"contents\":[]},"
                + "{\"id\":6,\"name\":\"素描\",\"contents\":[]}]}}");
        ExamMainActivity activity = Robolectric.buildActivity(ExamMainActivity.class).setup().get();
        // The province picker is the latest dialog shown during setup. Its recycler_view is looked
        // up on the dialog, because the activity has its own view with the same id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView provinces = dialog.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> provinces.getAdapter() != null && provinces.getAdapter().getItemCount() == 2);

        // Position 1 is the second stubbed province, 江苏, and that is the text tb_province must
        // show after confirming.
        layOut(provinces).findViewHolderForAdapterPosition(1).itemView.performClick();
        click(dialog.findViewById(R.id.tb_sure));
        assertEquals("江苏", ((TextView) activity.findViewById(R.id.tb_province)).getText().toString());

        // This lookup is on the activity, so it finds the exam list, which should hold the two
        // stubbed tags 色彩 and 素描.
        RecyclerView exams = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> exams.getAdapter() != null && exams.getAdapter().getItemCount() == 2);
    }
}
