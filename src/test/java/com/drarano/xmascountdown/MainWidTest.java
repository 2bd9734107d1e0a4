/*
 * Binds one small widget whose views are inflated afresh on each update, checks its three day
 * digits against the whole days to the next Christmas, then clicks it and expects Main to start.
 */
package com.drarano.xmascountdown;

import static com.drarano.xmascountdown.ShadowWidgetManager.bind;
import static com.drarano.xmascountdown.ShadowWidgetManager.digits;
import static com.drarano.xmascountdown.ShadowWidgetManager.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidgetManager.class)
public class MainWidTest {

    @Test
    public void showsWholeDaysToNextXmasAndClickOpensMain() {
        // A home screen that inflates each update afresh, as after a rotation, keeps only the last.
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).setAlwaysRecreateViewsDuringUpdate(true);
        View widget = bind(MainWid.class, R.layout.main);

        LocalDate today = LocalDate.now();
        LocalDate xmas = today.withMonth(12).withDayOfMonth(25);
        // Unlike the large widget test, 25 December itself counts to the next year's Christmas,
        // 365 or 366 days away, so zero is never expected here.
        if (!today.isBefore(xmas)) {
            xmas = xmas.plusYears(1);
        }
        // The "t" size names the small digit drawables, for example "dig3t dig6t dig5t" for 365
        // days.
        assertEquals(digits(ChronoUnit.DAYS.between(today, xmas), 3, "t"),
                shown(widget, R.id.daysDig1, R.id.daysDig2, R.id.daysDig3));

        // The assertion reads the class of the application's next started activity to confirm that
        // the click opened Main.
        widget.findViewById(R.id.LinearLayout01).performClick();
        assertEquals(Main.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
