/*
 * Runs as a JUnit test only to host the app. It launches the activity the manifest names and
 * reports the date its picker opens on. It then binds each widget and prints the drawable names of
 * its digit images. Nothing is asserted, so it fails only if a step throws.
 */
package com.drarano.xmascountdown;

import static com.drarano.xmascountdown.ShadowWidgetManager.bind;
import static com.drarano.xmascountdown.ShadowWidgetManager.shown;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command, not a test: starts the app in Robolectric, its host here, with the
 * activity from the manifest's launcher intent, binds both widgets as a home screen does and
 * prints what they show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidgetManager.class)
public class Start {

    @Test
    public void start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent rather than Main.class, so whichever activity the
        // manifest marks as launcher is the one started.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // DatePicker months start at zero, so one is added: December, month 11 in the picker,
        // prints as 12.
        System.out.printf("%s shows a date picker on %d-%02d-%02d%n", launch.getComponent().getShortClassName(),
                picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());

        View small = bind(MainWid.class, R.layout.main);
        System.out.println("MainWid days: " + shown(small, R.id.daysDig1, R.id.daysDig2, R.id.daysDig3));
        View large = bind(MainWidLg.class, R.layout.mainlg);
        // The large widget's minute and second digits are printed as well, though the tests check
        // only days and hours.
        System.out.println("MainWidLg days: " + shown(large, R.id.daysDig1, R.id.daysDig2, R.id.daysDig3)
                + ", hours: " + shown(large, R.id.hrsDig1, R.id.hrsDig2)
                + ", minutes: " + shown(large, R.id.minsDig1, R.id.minsDig2)
                + ", seconds: " + shown(large, R.id.secsDig1, R.id.secsDig2));
    }
}
