/*
 * Holds an empty nested listener interface; neither interface declares members.
 */
package com.drarano.xmascountdown;

public interface DatePickerDialog {

    interface OnDateSetListener {
    }
}
