/*
 * Opens AchievementActivity under Robolectric after saving a class as the classInfo preference and
 * registering an answer for the exam list. The screen's list comes from that answer, and its
 * toolbar title comes from the saved class.
 */
package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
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
import cn.zenmedor.ipad.activity.school.achievement.AchievementActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.Achievement;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.util.PrefUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** The old class exam results, opened as the old school home opens them for a teacher, list the stand-in's exams. */
@RunWith(RobolectricTestRunner.class)
public class OldExamResultsScreenTest {

    /**
     * The rule serves the JSON answers registered on it to the requests the screen makes.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void achievementListShowsTheClassesExams() throws Exception {
        logIn(1, "no");
        OrgClasses orgClasses = new OrgClasses();
        orgClasses.setId(81);
        orgClasses.setClassName("初一(1)班");
        // The class name is stored along with the id because the toolbar title is checked against
        // it below.
        PrefUtils.putObject(RuntimeEnvironment.getApplication(), "classInfo", orgClasses);
        server.answer(HttpServerURI.LISTEXAMSALLDISOFCLASS, "{\"result\":\"success\",\"root\":["
                + "{\"id\":101,\"name\":\"期中考试\"},{\"id\":102,\"name\":\"期末考试\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AchievementActivity.class);
        AchievementActivity activity = Robolectric.buildActivity(AchievementActivity.class, intent).setup().get();

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // The test waits for both exams to load. Index 1 holding 期末考试 shows the list keeps the
        // answer's order, and the title check shows the saved class name reached the toolbar.
        StubServerRule.await(() -> adapter.getData().size() >= 2);
        assertEquals("期末考试", ((Achievement) adapter.getData().get(1)).getName());
        assertEquals("初一(1)班", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
