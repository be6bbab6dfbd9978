/*
 * Checks the texts IMChatTimeUtil builds from timestamps given in seconds, and the choice
 * IMTextMessage.setHasTime makes about showing a time line. Inputs are built from the current
 * Calendar, so the expectations hold on whatever day the test runs.
 */
package cn.zenmedor.ipad.im.util;

import cn.zenmedor.ipad.im.entity.message.IMTextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The chat's time lines: a message shows its time when it opens the list or comes more than five
 * minutes after the one before; the text says today's time, "昨天", the day of this year, or the
 * full date.
 */
@RunWith(RobolectricTestRunner.class)
public class IMChatTimeUtilTest {

    /**
     * The util methods take seconds since the epoch, so the milliseconds are divided by 1000 and
     * the fraction of a second is dropped.
     */
    private static long seconds(Calendar calendar) {
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * Steps back whole days, then sets the clock time, while seconds and milliseconds keep their
     * current values, which the minute formats ignore; daysAgo(1, 8, 5) is yesterday at 08:05.
     */
    private static Calendar daysAgo(int days, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar;
    }

    @Test
    public void chatTimeLineSaysHowLongAgo() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.SECOND, 0);
        // The expected text is made with the same pattern from the same Calendar, so it matches at
        // any hour.
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(today.getTime()), IMChatTimeUtil.getChatTimeStr(seconds(today)));
        assertEquals("昨天 08:05", IMChatTimeUtil.getChatTimeStr(seconds(daysAgo(1, 8, 5))));
        // Today at 09:30 moved back one year falls outside the current year, so the full
        // yyyy-MM-dd date is expected before the time.
        Calendar lastYear = daysAgo(0, 9, 30);
        lastYear.add(Calendar.YEAR, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(lastYear.getTime()) + " 09:30", IMChatTimeUtil.getChatTimeStr(seconds(lastYear)));
        // Even 23:59 yesterday counts as yesterday, and getTimeStr gives the bare "昨天" with no
        // clock time, unlike getChatTimeStr.
        assertEquals("昨天", IMChatTimeUtil.getTimeStr(seconds(daysAgo(1, 23, 59))));
        // A zero timestamp gives an empty string rather than a 1970 date.
        assertEquals("", IMChatTimeUtil.getTimeStr(0));
    }

    @Test
    public void leaveTimesUseTheDefaultPattern() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.MARCH, 2, 7, 45);
        // An empty pattern falls back to yyyy-MM-dd HH:mm, and any other pattern is used as given,
        // as the "MM/dd" case shows.
        assertEquals("2026-03-02 07:45", IMChatTimeUtil.formatTime(calendar.getTimeInMillis(), ""));
        assertEquals("03/02", IMChatTimeUtil.formatTime(calendar.getTimeInMillis(), "MM/dd"));
    }

    @Test
    public void firstMessageShowsItsTimeAndCloseOnesDoNot() {
        IMTextMessage first = new IMTextMessage("早上好");
        IMTextMessage second = new IMTextMessage("在吗");
        // A null previous message means the first message opens the list, so it shows its time;
        // the second is made right after the first, well within five minutes, so it shows none.
        first.setHasTime(null);
        second.setHasTime(first.getMessage());
        assertTrue(first.getHasTime());
        assertFalse(second.getHasTime());
    }
}
