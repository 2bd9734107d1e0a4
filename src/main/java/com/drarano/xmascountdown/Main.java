package com.drarano.xmascountdown;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity that both widgets open on click; it shows the date picker when it opens.
 */
public class Main extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets the picker back from the fragment manager, so showing another
        // here would stack a second one.
        if (savedInstanceState == null) {
            new DatePickerFragment().show(getFragmentManager(), "datePicker");
        }
    }
}
