/*
 * Shows a date dialog that opens on the current date and writes the chosen date into a given
 * EditText as yyyy-MM-dd. showDatePicker builds a fresh calendar and format, passes an anonymous
 * listener to the dialog, and that listener updates the shared calendar and the field when the
 * user confirms.
 */
package com.rensatix.newperson.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CustomerDatePicker extends DatePickerDialog implements
        DatePickerDialog.OnDateSetListener {

    /**
     * Static and reassigned on every showDatePicker call, so every open picker's listener uses
     * whichever calendar and format were created most recently.
     */
    public static Calendar mCalendar;
    public static SimpleDateFormat dateFormat;

    public CustomerDatePicker(Context context, OnDateSetListener callBack,
            int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);

    }

    /**
     * The dialog reports the chosen date to the listener given to super, not to this empty method.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
    }

    public static void showDatePicker(Activity act, final EditText editText) {
        mCalendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        CustomerDatePicker datePicker = new CustomerDatePicker(act,
                new OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                            int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based like Calendar.MONTH, so they are stored
                        // unchanged; MM then prints month index 0 as 01. The time of day stays at
                        // the moment the dialog opened but is not formatted.
                        mCalendar.set(Calendar.YEAR, year);
                        mCalendar.set(Calendar.MONTH, monthOfYear);
                        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        editText.setText(dateFormat.format(mCalendar.getTime()));
                    }
                }, mCalendar.get(Calendar.YEAR), mCalendar
                        .get(Calendar.MONTH), mCalendar
                        .get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

}
