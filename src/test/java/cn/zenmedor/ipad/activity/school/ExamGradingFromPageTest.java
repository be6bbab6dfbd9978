/*
 * Robolectric tests of the grading and discussion screens, both opened from the school's exam
 * page. Each test logs in and loads JSON answers into StubServerRule. SchoolPages then delivers
 * the page's alert, and the intent it starts is built into the activity. On the grading screen,
 * the grade list is a RecyclerView whose rows file the paper currently shown, and the papers are a
 * FlexibleViewPager whose adapter count drops as papers are filed. openPileOfOneGrade and
 * shownWidth are helpers shared by the grading tests. The last test covers the discussion screen.
 */
package cn.zenmedor.ipad.activity.school;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.ExamFileScoreActivity;
import cn.zenmedor.ipad.activity.ExamPaperDiscussActivity;
import cn.zenmedor.ipad.adapter.ExamScoreAdapter;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.ContentSupport;
import cn.zenmedor.ipad.testsupport.SchoolPages;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.ui.FlexibleViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The exam page asks for grading; the teacher files a paper under a grade level. */
@RunWith(RobolectricTestRunner.class)
public class ExamGradingFromPageTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void paperFiledUnderTappedGradeLeavesThePile() throws Exception {
        ContentSupport.logIn(1, "no");
        // Two grade levels, 90–100 and 60–89, so the grade list must reach two rows.
        server.answer(HttpServerURI.ORG_EXAM_GRADE_LIST, "{\"result\":\"success\",\"root\":["
                + "{\"id\":3,\"startScore\":90,\"endScore\":100},{\"id\":4,\"startScore\":60,\"endScore\":89}]}");
        // Two papers, so filing one must leave a count of 1.
        server.answer(HttpServerURI.ORG_PAPAER_TO_GRADE, "{\"result\":\"success\",\"root\":["
                + "{\"id\":11,\"attachment\":{\"fileRemotePath\":\"p11.jpg\"}},{\"id\":12,\"attachment\":{\"fileRemotePath\":\"p12.jpg\"}}]}");
        // The grading call answers success, which is what lets a filed paper leave the pile.
        server.answer(HttpServerURI.GRADE_ORG_PAPER, "{\"result\":\"success\"}");

        // The alert names page "gradeOrgPaper" with subject exam 5, and the intent it starts must
        // target ExamFileScoreActivity.
        Intent started = SchoolPages.alert(SchoolPages.open(), "{\"page\":\"gradeOrgPaper\",\"subjectExamId\":\"5\"}");
        assertEquals(ExamFileScoreActivity.class.getName(), started.getComponent().getClassName());
        ExamFileScoreActivity screen = Robolectric.buildActivity(ExamFileScoreActivity.class, started).setup().get();
        // Laid out first so that view holders exist for findViewHolderForAdapterPosition.
        RecyclerView grades = ContentSupport.layOut(screen.findViewById(R.id.recyclerView));
        // Both requests are awaited, because the grade rows and the papers load independently.
        StubServerRule.await(() -> grades.getAdapter().getItemCount() == 2
                && ((FlexibleViewPager) screen.findViewById(R.id.exViewPager)).getAdapter() != null);
        // Laid out again, because the first layout ran while the list was still empty.
        ContentSupport.layOut(grades);

        // Tapping grade row 0 files the page currently shown, which is paper 11.
        grades.findViewHolderForAdapterPosition(0).itemView.performClick();
        FlexibleViewPager papers = screen.findViewById(R.id.exViewPager);
        // Two papers minus the one filed leaves one.
        StubServerRule.await(() -> papers.getAdapter().getCount() == 1);
    }

    @Test
    public void papersFiledOneAfterAnotherBothLeaveThePile() throws Exception {
        ContentSupport.logIn(1, "no");
        // Papers 11, 12 and 13 are filed under the one grade level.
        ExamFileScoreActivity screen = openPileOfOneGrade("{\"id\":11,\"attachment\":{\"fileRemotePath\":\"p11.jpg\"}},"
                + "{\"id\":12,\"attachment\":{\"fileRemotePath\":\"p12.jpg\"}},{\"id\":13,\"attachment\":{\"fileRemotePath\":\"p13.jpg\"}}");
        RecyclerView grades = screen.findViewById(R.id.recyclerView);
        FlexibleViewPager papers = screen.findViewById(R.id.exViewPager);

        // the first paper filed, the next one shown and filed before the server has answered
        grades.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The jump is made without animation, so paper 12 is current at once for the second tap.
        papers.setCurrentItem(1, false);
        grades.findViewHolderForAdapterPosition(0).itemView.performClick();
        StubServerRule.await(() -> papers.getAdapter().getCount() == 1);
        // Three papers minus the two filed leaves one, and it must be paper 13, whatever order the
        // two answers came back in.
        assertEquals(Integer.valueOf(13), ((ExamScoreAdapter) papers.getAdapter()).getString(0).getId());
    }

    @Test
    public void paperWithoutItsPictureIsShownAndFiled() throws Exception {
        ContentSupport.logIn(1, "no");
        // Paper 11's attachment has no fileRemotePath at all.
        ExamFileScoreActivity screen = openPileOfOneGrade(
                "{\"id\":11,\"attachment\":{}},{\"id\":12,\"attachment\":{\"fileRemotePath\":\"p12.jpg\"}}");
        RecyclerView grades = screen.findViewById(R.id.recyclerView);
        FlexibleViewPager papers = screen.findViewById(R.id.exViewPager);
        // the paper without its picture is a page of the pile, beside the next one
        assertEquals(2, ContentSupport.layOut(papers).getChildCount());

        // Filing position 0 must remove paper 11 even without its picture, leaving paper 12.
        grades.findViewHolderForAdapterPosition(0).itemView.performClick();
        StubServerRule.await(() -> papers.getAdapter().getCount() == 1);
        assertEquals(Integer.valueOf(12), ((ExamScoreAdapter) papers.getAdapter()).getString(0).getId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nextPaperShowsItsOwnPictureAfterOneIsFiled() throws Exception {
        ContentSupport.logIn(1, "no");
        // Each paper's picture is a PNG as wide as its id (11, 12 or 13 pixels) and 8 high, so a
        // shown width identifies the paper.
        String root = "";
        for (int id = 11; id <= 13; id++) {
            File stored = new File(server.dataDir(), "uploads/p" + id + ".png");
            stored.getParentFile().mkdirs();
            ImageIO.write(new BufferedImage(id, 8, BufferedImage.TYPE_INT_RGB), "png", stored);
            // A comma goes before every object but the first, giving a valid JSON array body.
            root += (id == 11 ? "" : ",") + "{\"id\":" + id + ",\"attachment\":{\"fileRemotePath\":\"http://"
                    + server.host() + "/p" + id + ".png\"}}";
        }
        ExamFileScoreActivity screen = openPileOfOneGrade(root);
        RecyclerView grades = screen.findViewById(R.id.recyclerView);
        FlexibleViewPager papers = screen.findViewById(R.id.exViewPager);
        // Glide's view targets wait for a pre-draw pass to learn the view size, so dispatching one
        // starts the loads.
        ContentSupport.layOut(papers).getViewTreeObserver().dispatchOnPreDraw();
        // Before filing, the page at position 1 is paper 12.
        StubServerRule.await(() -> shownWidth(papers, 1) == 12);

        // the first paper filed: the one after it is now the second page, and shows its picture
        grades.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Three papers minus one leaves 12 and 13.
        StubServerRule.await(() -> papers.getAdapter().getCount() == 2);
        papers.setCurrentItem(1, false);
        // Laid out again and given a pre-draw pass so the rebuilt pages start their loads.
        ContentSupport.layOut(papers).getViewTreeObserver().dispatchOnPreDraw();
        // Gives pending loads time to deliver their pictures.
        ContentSupport.settle(300);
        assertEquals(Integer.valueOf(13), ((ExamScoreAdapter) papers.getAdapter()).getString(1).getId());
        // The page at position 1 must now show the 13-pixel picture, not the 12-pixel one it
        // showed before filing.
        assertEquals(13, shownWidth(papers, 1));
    }

    /** Opens the grading screen from the exam page on one grade level and these papers, laid out. */
    private ExamFileScoreActivity openPileOfOneGrade(String papersRoot) throws Exception {
        // A single grade level, so grade row 0 is the only place to file.
        server.answer(HttpServerURI.ORG_EXAM_GRADE_LIST, "{\"result\":\"success\",\"root\":[{\"id\":3,\"startScore\":90,\"endScore\":100}]}");
        server.answer(HttpServerURI.ORG_PAPAER_TO_GRADE, "{\"result\":\"success\",\"root\":[" + papersRoot + "]}");
        server.answer(HttpServerURI.GRADE_ORG_PAPER, "{\"result\":\"success\"}");

        Intent started = SchoolPages.alert(SchoolPages.open(), "{\"page\":\"gradeOrgPaper\",\"subjectExamId\":\"5\"}");
        ExamFileScoreActivity screen = Robolectric.buildActivity(ExamFileScoreActivity.class, started).setup().get();
        RecyclerView grades = ContentSupport.layOut(screen.findViewById(R.id.recyclerView));
        FlexibleViewPager papers = screen.findViewById(R.id.exViewPager);
        // Waits for the one grade row and for the pager's adapter, which arrive from separate
        // requests.
        StubServerRule.await(() -> grades.getAdapter().getItemCount() == 1 && papers.getAdapter() != null);
        ContentSupport.layOut(grades);
        return screen;
    }

    /** The width of the picture the pager's page at this position shows, or 0 while none. */
    private static int shownWidth(FlexibleViewPager papers, int position) {
        // Looks pages up by a tag equal to their position, so this depends on the adapter tagging
        // each page that way.
        View page = papers.findViewWithTag(position);
        Drawable shown = page == null ? null : ((ImageView) page.findViewById(R.id.photo_view)).getDrawable();
        // Glide's cross-fade wraps the loaded picture in a TransitionDrawable whose layer 1 is the
        // new image.
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        // A placeholder or an empty view gives 0, so the await calls around it keep polling.
        return shown instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) shown).getBitmap().getWidth() : 0;
    }

    @Test
    public void emptyNextBatchLeavesTheDiscussionPapersOpen() throws Exception {
        ContentSupport.logIn(1, "no");
        // The first batch of discussion papers holds one paper, 21.
        server.answer(HttpServerURI.DISCUSS_PAPERS, "{\"result\":\"success\",\"root\":[{\"id\":21,\"attachment\":{\"fileRemotePath\":\"p21.jpg\"}}]}");
        Intent started = SchoolPages.alert(SchoolPages.open(), "{\"page\":\"findDiscussPaperList\",\"subjectExamId\":\"5\"}");
        ExamPaperDiscussActivity screen = Robolectric.buildActivity(ExamPaperDiscussActivity.class, started).setup().get();
        FlexibleViewPager papers = screen.findViewById(R.id.exViewPager);
        StubServerRule.await(() -> papers.getAdapter() != null);
        // Kept so the test can show that no new dialog appears after the empty batch.
        Dialog shown = ShadowDialog.getLatestDialog();

        // pulled on past the last paper for the next batch, which is empty
        server.answer(HttpServerURI.DISCUSS_PAPERS, "{\"result\":\"success\",\"root\":[]}");
        // Down at x 900 and up at x 500 a hundred milliseconds later: a 400-pixel swipe to the
        // left on the only page.
        papers.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 900, 300, 0));
        papers.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 500, 300, 0));
        ContentSupport.settle(1000);
        // The same dialog object is still the latest and the pager still has one page: the empty
        // batch neither opened a dialog nor emptied the list.
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertEquals(1, papers.getAdapter().getCount());
    }
}
