/*
 * Shows a date picker dialog that opens on today's date and hands the chosen day to a listener as
 * a Date at local midnight. Callers chain setTitle and setListener; the title is read only when
 * the dialog is built, while the listener is read when a date is picked.
 */
package com.peldavan.ui.player.brightcove;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavan.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment
{

    interface Listener
    {
        void onDateSelected(@NonNull Date date);
    }

    @Nullable
    private Listener listener;
    @Nullable
    private String title;

    public DatePickerFragment()
    {
        // Lets the user dismiss the dialog without picking, in which case no date is reported.
        setCancelable(true);
    }

    private final DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day)
        {
            // With no listener set, the picked date is dropped.
            if (listener != null) {
                final Calendar calendar = Calendar.getInstance();
                // Use only day, month and year values from fields of the picker, set to midnight.
                calendar.set(year, month, day, 0, 0, 0);
                // The six-field set keeps the current milliseconds from getInstance, so they are
                // cleared to make two picks of the same day give equal Dates.
                calendar.set(Calendar.MILLISECOND, 0);
                listener.onDateSelected(calendar.getTime());
            }
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Use the current date as the default.
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, as DatePickerDialog expects, so March passes as 2
        // unchanged.
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it.
        final Activity activity = getActivity();
        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DialogWithTitle, onDateSetListener, year, month, day);

        if (title != null) {
            datePickerDialog.setTitle(title);
        }

        return datePickerDialog;
    }

    @NonNull
    public DatePickerFragment setListener(@Nullable Listener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    public DatePickerFragment setTitle(@Nullable String title) {
        this.title = title;
        return this;
    }
}
