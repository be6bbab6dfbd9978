/*
 * Checks the lesson-time setting screen under Robolectric with stubbed server replies. One test
 * loads two lessons and feeds new begin and end times for the second one through the time chooser,
 * reading the toast each refusal leaves. The other adds the first lesson time to an empty list.
 * Every change goes through pick, which waits out the screen's tap spacing, opens the chooser for
 * a field, sets the hour and minute and confirms.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.util.DateUtil;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static org.junit.Assert.assertEquals;

/** The lesson times a plan's sections take: no time inside another lesson, no end before the start; the first one added where the school has none yet. */
@RunWith(RobolectricTestRunner.class)
public class LessonTimeRulesTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void aTimeInsideAnotherLessonOrAnEndBeforeTheStartIsRefused() throws Exception {
        logIn(1, 5);
        // The first lesson runs 08:00–08:45 and the second 09:00–09:45; every pick changes the
        // second.
        server.answer(HttpServerURI.TIME_TABLE_TIME_LIST, "{\"result\":\"success\",\"root\":["
                + "{\"id\":21,\"sequence\":1,\"beginTime\":" + at("08:00") + ",\"endTime\":" + at("08:45") + "},"
                + "{\"id\":22,\"sequence\":2,\"beginTime\":" + at("09:00") + ",\"endTime\":" + at("09:45") + "}]}");
        TimeTableTimeSettingActivity screen = Robolectric.buildActivity(TimeTableTimeSettingActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> rows.getAdapter().getItemCount() == 2);

        // A begin of 08:45 meets the first lesson's end and is refused as a clash, so the second
        // lesson keeps 09:00.
        pick(screen, rows, R.id.tv_begin_time, 8, 45);
        assertEquals("当前选择时间与已选时间冲突，请确定后再选择!", toast());
        // An end of 08:50 falls before the second lesson's begin of 09:00.
        pick(screen, rows, R.id.tv_end_time, 8, 50);
        assertEquals("课程结束时间不能小于课程开始时间", toast());
        // A begin of 09:45 equals the end of 09:45, so a begin equal to the end is also refused.
        pick(screen, rows, R.id.tv_begin_time, 9, 45);
        assertEquals("课程开始时间不能大于课程结束时间", toast());

        // 08:50 lies after the first lesson ends and before 09:45, so it is accepted and shown.
        pick(screen, rows, R.id.tv_begin_time, 8, 50);
        assertEquals("08:50", ((TextView) layOut(rows).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_begin_time)).getText().toString());
    }

    @Test
    public void theFirstLessonTimeIsAddedWhenTheSchoolHasNone() throws Exception {
        logIn(1, 5);
        server.answer(HttpServerURI.TIME_TABLE_TIME_LIST, "{\"result\":\"success\",\"root\":[]}");
        server.answer(HttpServerURI.TIME_TABLE_CURRICULUM_MAX_TIME_STEP, "{\"result\":\"success\",\"root\":7}");
        TimeTableTimeSettingActivity screen = Robolectric.buildActivity(TimeTableTimeSettingActivity.class).setup().get();
        // the loading dialog goes when the (empty) list has come
        StubServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(screen.findViewById(R.id.tv_add_time));
        // Adding to the empty list makes one row, numbered with sequence 1.
        assertEquals(1, screen.mTimeTableTimeSettingAdapter.getItemCount());
        assertEquals(1, screen.mTimeTableTimeSettingAdapter.getItem(0).sequence);
    }

    /**
     * Turns an "HH:mm" text into the long value DateUtil gives, the form used for beginTime and
     * endTime in the stubbed replies.
     */
    private static long at(String time) {
        return DateUtil.getLongHHMMTime(time);
    }

    /** Picks a time for the second lesson's begin or end in the chooser the field opens. */
    private static void pick(TimeTableTimeSettingActivity screen, RecyclerView rows, int field, int hour, int minute) {
        // the screen drops taps that follow each other too closely
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Position 1 is the second lesson's row.
        click(layOut(rows).findViewHolderForAdapterPosition(1).itemView.findViewById(field));
        DialogFragment chooser = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("timeChooseFragment");
        ((NumberPicker) chooser.getDialog().findViewById(R.id.np_hour)).setValue(hour);
        ((NumberPicker) chooser.getDialog().findViewById(R.id.np_minute)).setValue(minute);
        click(chooser.getDialog().findViewById(R.id.tv_sure));
    }
}
