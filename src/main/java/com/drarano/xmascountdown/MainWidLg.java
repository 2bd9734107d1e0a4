/*
 * Renders a home-screen countdown to the next 25 December as digit images: days, then hours,
 * minutes and seconds. onUpdate picks the target year and counts whole days to that date at the
 * current time of day. Minutes and seconds come from the span to midnight starting Christmas, and
 * hours come from the hour held in clive. Each number is split into single characters that index
 * the limages or simages tables. The finished views, with a tap action opening Main, go to every
 * instance of this provider at once.
 */
package com.drarano.xmascountdown;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainWidLg extends AppWidgetProvider {

    /**
     * Small digit drawables for hours, minutes and seconds; indexes 0 to 9 hold those digits and
     * index 10 a blank.
     */
    private int[] simages = new int[11];
    /**
     * Large digit drawables for the day count, laid out the same way with index 10 blank.
     */
    private int[] limages = new int[11];
    private int[] timages = new int[4];
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mSecond;
    private long mInitialTime;
    private int pYear;
    private int pMonth;
    private int pDay;
    /**
     * Read once when this provider object is created, so the hours shown come from that moment
     * rather than from c in onUpdate.
     */
    private Calendar clive = Calendar.getInstance();  // Live time
    /**
     * Set on Christmas day and never cleared in this class; while true, onUpdate leaves every
     * digit image out of the views it sends.
     */
    private boolean dontUpdate = false;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.mainlg);
        ComponentName thisWidget = new ComponentName(context, MainWidLg.class);
        int hunsPlaceInt;
        int tensPlaceInt;
        int onesPlaceInt;

        /*
            Large widget digit arrays
         */
        limages[0] = R.drawable.dig0l;
        simages[0] = R.drawable.dig0s;
        limages[1] = R.drawable.dig1l;
        simages[1] = R.drawable.dig1s;
        limages[2] = R.drawable.dig2l;
        simages[2] = R.drawable.dig2s;
        limages[3] = R.drawable.dig3l;
        simages[3] = R.drawable.dig3s;
        limages[4] = R.drawable.dig4l;
        simages[4] = R.drawable.dig4s;
        limages[5] = R.drawable.dig5l;
        simages[5] = R.drawable.dig5s;
        limages[6] = R.drawable.dig6l;
        simages[6] = R.drawable.dig6s;
        limages[7] = R.drawable.dig7l;
        simages[7] = R.drawable.dig7s;
        limages[8] = R.drawable.dig8l;
        simages[8] = R.drawable.dig8s;
        limages[9] = R.drawable.dig9l;
        simages[9] = R.drawable.dig9s;
        simages[10] = R.drawable.blankdig;
        limages[10] = R.drawable.blankdig;


        /*
            Set days until date
         */
        final Calendar c = Calendar.getInstance();
        pYear = c.get(Calendar.YEAR);
        // Calendar months are zero-based, so DECEMBER is 11, matching what c.get(Calendar.MONTH)
        // returns in that month.
        pMonth = Calendar.DECEMBER;
        pDay = 25;

        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        mSecond = c.get(Calendar.SECOND);


        // On Christmas day only the title texts change. From the 26th to the 31st of December the
        // target moves to the following year.
        if ((mMonth == pMonth && pDay == mDay && pYear == mYear)) {
            views.setTextViewText(R.id.title, "Merry Christmas!");
            views.setTextViewText(R.id.closeMessage, "Have a Wonderful Holiday!");
            dontUpdate = true;
        } else if ((mMonth == pMonth) && (mDay >= pDay)) {
            pYear = c.get(Calendar.YEAR) + 1;
        }

        // A copy of c with only the date fields set, so the time of day matches now and the day
        // count is whole days.
        Calendar afutureYear = (Calendar) c.clone();
        // For example, at 15:00 on the 20th of December the target is 15:00 on the 25th, so
        // calcDays below is 5.
        afutureYear.set(Calendar.DAY_OF_MONTH, pDay);
        afutureYear.set(Calendar.MONTH, pMonth);
        afutureYear.set(Calendar.YEAR, pYear);

        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Matches only on Christmas day, since pYear then still equals the current year.
        if ((mMonth == pMonth && pDay == mDay && pYear == mYear)) {
            views.setTextViewText(R.id.widget_date, "Boo!!!");
        }
        if ((mMonth > pMonth)) {
            afutureYear.set(Calendar.YEAR, ++pYear);
        }

        /*
            Parse end time used for the minutes and seconds
         */
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy, HH:mm");
        // Strict parsing rejects out-of-range fields instead of rolling them over. The string uses
        // pYear, so it names the same year as afutureYear, at midnight in the default time zone.
        formatter.setLenient(false);
        String dateString = "25.12." + pYear + ", 00:00";
        Date endDate;

        try {

            endDate = formatter.parse(dateString);
            long myEndTime = endDate.getTime();

            // Time left until midnight at the start of Christmas day; it is negative on Christmas
            // day itself, when dontUpdate already suppresses the digits.
            long milliseconds = myEndTime - c.getTimeInMillis();

        /*
        Set days, hours, minutes, and seconds.
         */
            long calcDays = (afutureYear.getTimeInMillis() - c.getTimeInMillis()) / (24 * 60 * 60 * 1000);
            long calcHours = milliseconds / (60 * 60 * 1000) % 24;
            // For example, 9 h 29 min 45 s left gives 29 minutes and 45 seconds; the modulo keeps
            // only the part below the next larger unit.
            long calcMinutes = milliseconds / (60 * 1000) % 60;
            long calcSeconds = milliseconds / 1000 % 60;

            /*
            Days Setter
             */

            String daysString = String.valueOf(calcDays);

            // The lookbehind splits after every character, so "123" becomes "1", "2", "3", each
            // one decimal digit that indexes the image tables.
            String[] days = daysString.split("(?<=.)");

            // These defaults show a lone 0 with blank hundreds and tens, which is what a count of
            // zero displays.
            hunsPlaceInt = 10; // 10 will show blank digit in digit array
            tensPlaceInt = 10;

            onesPlaceInt = 0; // ones will be zero

            // Worked cases: 5 gives blank, blank, 5; 42 gives blank, 4, 2; 123 gives 1, 2, 3.
            // Three places suffice because the target is always less than a year ahead.
            if (calcDays < 10 && calcDays > 0) {
                onesPlaceInt = Integer.parseInt(days[0]);
            }

            if (calcDays >= 10 && calcDays > 0) {
                tensPlaceInt = Integer.parseInt(days[0]); // tens as text
                onesPlaceInt = Integer.parseInt(days[1]); // ones as text
            } else {
                hunsPlaceInt = 10; // 10 will show blank digit in digit array
            }

            if (calcDays >= 100 && calcDays > 0) {
                hunsPlaceInt = Integer.parseInt(days[0]); // hundreds as text
                tensPlaceInt = Integer.parseInt(days[1]); // tens as text
                onesPlaceInt = Integer.parseInt(days[2]); // ones as text
            }

            // Days use the large images; the other units use the small ones.
            if (!dontUpdate) {
                views.setImageViewResource(R.id.daysDig1, limages[hunsPlaceInt]); // put hundreds
                views.setImageViewResource(R.id.daysDig2, limages[tensPlaceInt]); // put tens
                views.setImageViewResource(R.id.daysDig3, limages[onesPlaceInt]); // put ones
            }

            /*
            Seconds Setter
             */
            String secsString = String.valueOf(calcSeconds);
            String[] secs = secsString.split("(?<=.)");

            // Seconds and minutes always show two digits, with a real 0 image in the tens place,
            // so 7 appears as 07.
            tensPlaceInt = 0;
            onesPlaceInt = 0; // ones will be zero

            if (calcSeconds < 10 && calcSeconds >= 0) {
                tensPlaceInt = 0;
                onesPlaceInt = Integer.parseInt(secs[0]);
            }

            if (calcSeconds >= 10) {
                tensPlaceInt = Integer.parseInt(secs[0]); // tens as text
                onesPlaceInt = Integer.parseInt(secs[1]); // ones as text
            }

            if (!dontUpdate) {
                views.setImageViewResource(R.id.secsDig1, simages[tensPlaceInt]); // put tens
                views.setImageViewResource(R.id.secsDig2, simages[onesPlaceInt]); // put ones
            }

            /*
            Minutes Setter
             */
            String minsString = String.valueOf(calcMinutes);
            String[] mins = minsString.split("(?<=.)");

            tensPlaceInt = 0;
            onesPlaceInt = 0; // ones will be zero

            if (calcMinutes < 10 && calcMinutes >= 0) {
                tensPlaceInt = 0;
                onesPlaceInt = Integer.parseInt(mins[0]);
            }

            if (calcMinutes >= 10) {
                tensPlaceInt = Integer.parseInt(mins[0]); // tens as text
                onesPlaceInt = Integer.parseInt(mins[1]); // ones as text
            }

            if (!dontUpdate) {
                views.setImageViewResource(R.id.minsDig1, simages[tensPlaceInt]); // put tens
                views.setImageViewResource(R.id.minsDig2, simages[onesPlaceInt]); // put ones
            }

            /*
            Hours Setter
             */
            mHour = clive.get(Calendar.HOUR_OF_DAY);
            // This gives the hours part of the span to midnight: at 14:30:15 that span is 9:29:45,
            // and 23 minus 14 is 9.
            long hoursLeft = 23 - mHour; // 23 - current hour = whole hours left in the day

            // Unlike minutes and seconds, hours below ten show a blank tens place, so 9 shows
            // blank then 9, while 21 shows 2 then 1.
            tensPlaceInt = 10; // blank tens digit below ten hours
            onesPlaceInt = 0; // ones will be zero

            String hrsString = String.valueOf(hoursLeft);
            String[] hrs = hrsString.split("(?<=.)");

            if (hoursLeft < 10 && hoursLeft >= 0) {
                onesPlaceInt = Integer.parseInt(hrs[0]);
            }

            if (hoursLeft >= 10) {
                tensPlaceInt = Integer.parseInt(hrs[0]); // tens as text
                onesPlaceInt = Integer.parseInt(hrs[1]); // ones as text
            }

            if (!dontUpdate) {
                views.setImageViewResource(R.id.hrsDig1, simages[tensPlaceInt]); // put tens
                views.setImageViewResource(R.id.hrsDig2, simages[onesPlaceInt]); // put ones
            }

        } catch (ParseException e) {
            // digits are left unchanged
        }

        /* Intent to launch activity when widget is clicked */
        Intent intent = new Intent(context, Main.class);
        // Tapping the container in the large layout opens Main.
        PendingIntent launchMain = PendingIntent.getActivity(context, 0, intent, 0);
        views.setOnClickPendingIntent(R.id.LinearLayoutLg01, launchMain);

        // This runs even after a parse failure, in which case the views carry only the tap action
        // and, on Christmas day, the title texts.
        appWidgetManager.updateAppWidget(thisWidget, views);
    }

    protected void onCreate(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.main);
        String myDate = "There are only:";

        views.setTextViewText(R.id.title, myDate); // set text in widget
    }
}
