/*
 * Checks the helper rules against worked values: version comparison, month bounds, countdown
 * seconds, server dates, durations and count formatting. It also covers a nickname filter that
 * counts a Chinese character as two.
 */
package com.selnotra.jinshijiankang.utils;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void compareVersionTellsWhenTheServerHasANewerOne() {
        // Parts compare as numbers, so 5 against 10 gives -1 even though the text 1.5.2 sorts
        // after 1.10.0. A shorter version is older when the extra part is non-zero.
        assertEquals(-1, VersionUtils.compareVersion("1.5.2", "1.10.0"));
        assertEquals(-1, VersionUtils.compareVersion("1.5", "1.5.1"));
        assertEquals(1, VersionUtils.compareVersion("2.2.4", "2.2.3"));
        // Missing parts count as zero, so 1.5 equals 1.5.0.
        assertEquals(0, VersionUtils.compareVersion("1.5.0", "1.5"));
    }

    @Test
    public void monthBoundsAndCountdownFollowTheCalendar() throws Exception {
        assertEquals("2024-02-01 00:00:00", DateUtils.getMonthTime(2024, 2, true));
        // 2024 is a leap year, so February ends on the 29th at 23:59:59.
        assertEquals("2024-02-29 23:59:59", DateUtils.getMonthTime(2024, 2, false));
        // The end of December 2023 reads back as month 12, not 0 or 1.
        assertEquals("12", DateUtils.getMonth(DateUtils.getMonthTime(2023, 12, false)));
        long now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse("2024-03-01 10:00:00").getTime();
        // From 10:00:00 on 1 March to 11:01:01 on 2 March is one day, one hour, one minute and one
        // second: 86400 + 3600 + 60 + 1 = 90061.
        assertEquals(90061, DateUtils.getRemainSeconds("2024-03-02 11:01:01", now));
    }

    @Test
    public void serverDatesAndDurationsRead() {
        assertEquals("2024-03-01", DateUtils.formatDate("2024-03-01 10:00:00"));
        // A string of digits is read as epoch milliseconds and formats the same as the long value.
        assertEquals(DateUtils.formatDate(1709258400000L), DateUtils.formatDate("1709258400000"));
        // Three parts are hours, minutes and seconds: 3600 + 120 + 5 = 3725. Two parts are minutes
        // and seconds: 2 × 60 + 5 = 125.
        assertEquals(3725, DateUtils.parseDuration("01:02:05"));
        assertEquals(125, DateUtils.parseDuration("02:05"));
        // 12345 is shown in units of ten thousand with one decimal: 1.2345 becomes 1.2.
        assertEquals("1.2万", DateUtils.formatCount("12345"));
    }

    @Test
    public void nickFilterCountsChineseAsTwo() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        // The limit is 12 units, with a Latin letter counting one and a Chinese character two.
        edit.setFilters(new InputFilter[]{new NickLengthFilter(edit.getContext(), 12)});
        edit.setText("abcdefghijklmn");
        // 14 letters are cut to the first 12.
        assertEquals("abcdefghijkl", edit.getText().toString());
        edit.setText("一二三四五六七");
        // Seven characters weigh 14, so the sixth reaches 12 and the seventh is dropped.
        assertEquals("一二三四五六", edit.getText().toString());
        edit.setText("一二三四五");
        edit.getText().append("abc");
        // Five characters weigh 10, which leaves room for two of the three appended letters.
        assertEquals("一二三四五ab", edit.getText().toString());
    }
}
