package com.drarano.xmascountdown;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Calendar;

/**
 * Home-screen widget showing whole days left until December 25 as three digit images.
 */
public class MainWid extends AppWidgetProvider {

    /**
     * Indexes 0-9 hold the digit drawables and index 10 a blank, so a digit value indexes the
     * array directly.
     */
    private int[] simages = new int[11];
    private int mYear;
    private int mMonth;
    private int mDay;
    private int pYear;
    private int pMonth, pDay;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.main);
        ComponentName thisWidget = new ComponentName(context, MainWid.class);

        simages[0] = R.drawable.dig0t;
        simages[1] = R.drawable.dig1t;
        simages[2] = R.drawable.dig2t;
        simages[3] = R.drawable.dig3t;
        simages[4] = R.drawable.dig4t;
        simages[5] = R.drawable.dig5t;
        simages[6] = R.drawable.dig6t;
        simages[7] = R.drawable.dig7t;
        simages[8] = R.drawable.dig8t;
        simages[9] = R.drawable.dig9t;
        simages[10] = R.drawable.blankdig;


        final Calendar c = Calendar.getInstance();
        pYear = c.get(Calendar.YEAR);
        pMonth = Calendar.DECEMBER;
        pDay = 25;

        // A copy of c with only the date fields set keeps now's time of day, so the difference
        // from c is whole days.
        Calendar afutureYear = (Calendar) c.clone();
        afutureYear.set(Calendar.DAY_OF_MONTH, pDay);
        afutureYear.set(Calendar.MONTH, pMonth);
        afutureYear.set(Calendar.YEAR, pYear);

        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Runs before the year roll-over below, while pYear still equals the current year.
        if ((mMonth == pMonth && pDay == mDay && pYear == mYear)) {
            views.setTextViewText(R.id.widget_date, "Merry Xmas");
        }
        // From the 25th of December on, the target moves to next year's Christmas.
        if ((mMonth == pMonth) && (mDay >= pDay)) {
            afutureYear.set(Calendar.YEAR, ++pYear);
        }

        // Integer division by 86,400,000 ms truncates; for example 36 hours ahead gives "1".
        String myDate = String.valueOf((afutureYear.getTimeInMillis() - c.getTimeInMillis()) / (60000 * 1440));

        // The lookbehind splits after every character, so "123" becomes ["1", "2", "3"].
        String[] days = myDate.split("(?<=.)");

        int hunsPlaceInt = 10; // 10 will show blank digit in digit array
        int tensPlaceInt;
        int onesPlaceInt;

        Long daysLeft = Long.valueOf(myDate);

        // For values under 10 the single character is the ones digit and the tens stays blank.
        if (daysLeft < 10) {
            onesPlaceInt = Integer.parseInt(days[0]); // ones as text
        } else {
            onesPlaceInt = 0; // ones will be zero
        }

        if (daysLeft >= 10) {
            tensPlaceInt = Integer.parseInt(days[0]); // tens as text
            onesPlaceInt = Integer.parseInt(days[1]); // ones as text
        } else {
            tensPlaceInt = 10; // hide tens place
        }

        // Three or more digits overwrite the two-digit result; four digits would use only the
        // first three.
        if (daysLeft >= 100) {
            hunsPlaceInt = Integer.parseInt(days[0]); // hundreds as text
            tensPlaceInt = Integer.parseInt(days[1]); // tens as text
            onesPlaceInt = Integer.parseInt(days[2]); // ones as text
        }

        views.setImageViewResource(R.id.daysDig1, simages[hunsPlaceInt]); // put hundreds to imageview
        views.setImageViewResource(R.id.daysDig2, simages[tensPlaceInt]); // put tens to imageview
        views.setImageViewResource(R.id.daysDig3, simages[onesPlaceInt]); // put ones to imageview

        /* Intent to launch activity when widget is clicked */
        Intent intent = new Intent(context, Main.class);
        PendingIntent launchMain = PendingIntent.getActivity(context, 0, intent, 0);
        // The click handler rides on the same views, so one update carries digits and intent.
        views.setOnClickPendingIntent(R.id.LinearLayout01, launchMain);

        appWidgetManager.updateAppWidget(thisWidget, views);
    }

    /**
     * Sets the subtitle text on a fresh RemoteViews for the small layout.
     */
    protected void onCreate(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.main);
        String myDate = "Until Xmas";

        views.setTextViewText(R.id.widget_date, myDate); // set text in widget
    }
}
