package com.drarano.xmascountdown;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Gives Robolectric's AppWidgetManager the update by provider that both widgets call: the views
 * go to that provider's widget ids, as the system service does on a phone.
 */
@Implements(AppWidgetManager.class)
public class ShadowWidgetManager extends ShadowAppWidgetManager {

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        // Resolves the provider to all its widget ids, so every bound widget of that provider gets
        // the same views.
        updateAppWidget(getAppWidgetIds(provider), views);
    }

    /** Binds one widget of the provider as a home screen does and returns its view. */
    static View bind(Class<? extends AppWidgetProvider> provider, int layout) {
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // createWidget runs the provider's update, so the returned view already shows the
        // provider's digits.
        return host.getViewFor(host.createWidget(provider, layout));
    }

    /** The drawable names that the image views show, in order, such as "blankdig dig1t dig3t". */
    static String shown(View root, int... ids) {
        StringBuilder names = new StringBuilder();
        for (int id : ids) {
            ImageView image = root.findViewById(id);
            // The resource id the drawable was created from is what names its image, such as
            // "dig1t".
            int drawable = shadowOf(image.getDrawable()).getCreatedFromResId();
            names.append(' ').append(root.getResources().getResourceEntryName(drawable));
        }
        // trim drops the space that goes before the first name.
        return names.toString().trim();
    }

    /** The drawable names for value in the given places and digit size, blank before its digits. */
    static String digits(long value, int places, String size) {
        String text = String.valueOf(value);
        StringBuilder names = new StringBuilder();
        // Pads on the left only; a value with more digits than places gets no blanks and keeps all
        // its digits.
        for (int i = text.length(); i < places; i++) {
            names.append(" blankdig");
        }
        for (char digit : text.toCharArray()) {
            // For example, digits(42, 3, "t") gives "blankdig dig4t dig2t".
            names.append(" dig").append(digit).append(size);
        }
        return names.toString().trim();
    }
}
