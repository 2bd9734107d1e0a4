/*
 * Binds one large widget, works out from the current time the days and hours it should show, and
 * compares those with the drawable names on its digit images; clicking the widget must then start
 * Main.
 */
package com.drarano.xmascountdown;

import static com.drarano.xmascountdown.ShadowWidgetManager.bind;
import static com.drarano.xmascountdown.ShadowWidgetManager.digits;
import static com.drarano.xmascountdown.ShadowWidgetManager.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidgetManager.class)
public class MainWidLgTest {

    @Test
    public void showsWholeDaysAndHoursLeftAndClickOpensMain() {
        LocalDateTime now = LocalDateTime.now();
        View widget = bind(MainWidLg.class, R.layout.mainlg);

        LocalDate today = now.toLocalDate();
        LocalDate xmas = today.withMonth(12).withDayOfMonth(25);
        // Only a date after 25 December moves the target to next year, so on the day itself the
        // count is zero.
        if (today.isAfter(xmas)) {
            xmas = xmas.plusYears(1);
        }
        // On Christmas Day the widget keeps its layout's images.
        boolean christmas = today.equals(xmas);
        // Five days before Christmas the days read "blankdig blankdig dig5l", because digits pads
        // 5 to three places with blanks.
        assertEquals(christmas ? "dig0l dig0l dig0l" : digits(ChronoUnit.DAYS.between(today, xmas), 3, "l"),
                shown(widget, R.id.daysDig1, R.id.daysDig2, R.id.daysDig3));
        // The hours left in the day are 23 minus the hour, so at 14:30 the value is 9, shown as
        // "blankdig dig9s".
        assertEquals(christmas ? "dig0s dig0s" : digits(23 - now.getHour(), 2, "s"),
                shown(widget, R.id.hrsDig1, R.id.hrsDig2));

        widget.findViewById(R.id.LinearLayoutLg01).performClick();
        assertEquals(Main.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
