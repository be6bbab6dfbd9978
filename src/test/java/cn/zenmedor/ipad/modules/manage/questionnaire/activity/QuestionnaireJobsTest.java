/*
 * Drives the questionnaire screen from start to finish against stubbed HTTP answers. The stub
 * serves two problems. The first problem's text answer is rejected while empty and again while it
 * is not an email address, then accepted. The second problem needs at least one option chosen, and
 * the last submit lands on the answer-end screen. Every check reads the page of the pager's
 * current fragment, so after each accepted submit the test waits for the pager to move before
 * reading the next page.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.manage.questionnaire.adapter.ProblemsPagerAdapter;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.Questionnaire;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static org.junit.Assert.assertEquals;

/** A questionnaire is answered problem by problem, each answer checked, to its end screen. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireJobsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Returns the view of whatever fragment the adapter reports as current. The cast needs the
     * pager's adapter to be a ProblemsPagerAdapter, and the call throws until both that adapter
     * and its current fragment exist.
     */
    private static View page(ViewPager pager) {
        return ((ProblemsPagerAdapter) pager.getAdapter()).getCurrentFragment().getView();
    }

    @Test
    public void answeredToTheEnd() throws Exception {
        logIn(2, 5);
        server.answer(HttpServerURI.FIND_QUESTIONNAIRE_PROBLEM_LIST, "{\"result\":\"success\",\"root\":["
                + "{\"id\":1,\"questionnaireId\":81,\"type\":5,\"textType\":2,\"sort\":1,\"memo\":\"家长邮箱\"},"
                + "{\"id\":2,\"questionnaireId\":81,\"type\":2,\"sort\":2,\"memo\":\"兴趣\",\"optionList\":["
                + "{\"memo\":\"绘画\",\"sort\":1,\"problemId\":2},{\"memo\":\"音乐\",\"sort\":2,\"problemId\":2}]}]}");
        server.answer(HttpServerURI.ADD_PROBLEM_ANSWER, "{\"result\":\"success\"}");
        Questionnaire questionnaire = new Questionnaire();
        questionnaire.id = 81;
        questionnaire.type = 1;
        questionnaire.name = "兴趣调查";
        QuestionnaireProblemsActivity activity = Robolectric.buildActivity(QuestionnaireProblemsActivity.class,
                new Intent().putExtra("questionnaireId", 81).putExtra("questionnaire", questionnaire)).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Setup returns before the problem list arrives, so the pager has no adapter or current
        // fragment until the stubbed list is loaded. page() would throw before this wait
        // completes.
        StubServerRule.await(() -> pager.getAdapter() != null && ((ProblemsPagerAdapter) pager.getAdapter()).getCurrentFragment() != null);

        EditText email = page(pager).findViewById(R.id.et_content);
        click(activity.findViewById(R.id.tb_submit));
        assertEquals("请输入内容", toast());
        email.setText("not-an-email");
        click(activity.findViewById(R.id.tb_submit));
        assertEquals("邮箱格式有误", toast());
        email.setText("parent@example.com");
        click(activity.findViewById(R.id.tb_submit));
        // The third submit is the first valid one. Only after its answer does the pager sit on
        // item 1, which holds the option list of the stub's second problem.
        StubServerRule.await(() -> pager.getCurrentItem() == 1 && page(pager).findViewById(R.id.recycler_view) != null);

        click(activity.findViewById(R.id.tb_submit));
        assertEquals("请至少选择一个答案选项", toast());
        // Option holders exist only once the list has been laid out, so layOut comes before asking
        // for position 0, the first option in the stub.
        RecyclerView options = layOut((RecyclerView) page(pager).findViewById(R.id.recycler_view));
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(activity.findViewById(R.id.tb_submit));
        // Submitting the last problem finishes the activity. started() then yields the end screen
        // it launched.
        StubServerRule.await(activity::isFinishing);
        assertEquals(QuestionnaireAnswerEndActivity.class.getName(), started().getComponent().getClassName());
    }
}
