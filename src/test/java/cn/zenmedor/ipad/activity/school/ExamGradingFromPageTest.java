package cn.zenmedor.ipad.activity.school;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.ExamFileScoreActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.ContentSupport;
import cn.zenmedor.ipad.testsupport.SchoolPages;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.ui.FlexibleViewPager;

import static org.junit.Assert.assertEquals;

/** W1: the exam page asks for grading; the teacher files a paper under a grade level. */
@RunWith(RobolectricTestRunner.class)
public class ExamGradingFromPageTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void paperFiledUnderTappedGradeLeavesThePile() throws Exception {
        ContentSupport.logIn(1, "no");
        server.answer(HttpServerURI.ORG_EXAM_GRADE_LIST, "{\"result\":\"success\",\"root\":["
                + "{\"id\":3,\"startScore\":90,\"endScore\":100},{\"id\":4,\"startScore\":60,\"endScore\":89}]}");
        server.answer(HttpServerURI.ORG_PAPAER_TO_GRADE, "{\"result\":\"success\",\"root\":["
                + "{\"id\":11,\"attachment\":{\"fileRemotePath\":\"p11.jpg\"}},{\"id\":12,\"attachment\":{\"fileRemotePath\":\"p12.jpg\"}}]}");
        server.answer(HttpServerURI.GRADE_ORG_PAPER, "{\"result\":\"success\"}");

        Intent started = SchoolPages.alert(SchoolPages.open(), "{\"page\":\"gradeOrgPaper\",\"subjectExamId\":\"5\"}");
        assertEquals(ExamFileScoreActivity.class.getName(), started.getComponent().getClassName());
        ExamFileScoreActivity screen = Robolectric.buildActivity(ExamFileScoreActivity.class, started).setup().get();
        RecyclerView grades = ContentSupport.layOut(screen.findViewById(R.id.recyclerView));
        StubServerRule.await(() -> grades.getAdapter().getItemCount() == 2
                && ((FlexibleViewPager) screen.findViewById(R.id.exViewPager)).getAdapter() != null);
        ContentSupport.layOut(grades);

        grades.findViewHolderForAdapterPosition(0).itemView.performClick();
        FlexibleViewPager papers = screen.findViewById(R.id.exViewPager);
        StubServerRule.await(() -> papers.getAdapter().getCount() == 1);
    }
}
