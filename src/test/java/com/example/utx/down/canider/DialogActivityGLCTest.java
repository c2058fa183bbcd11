/*
 * Drives the date-time picker in Robolectric. It sets the year wheel one year below the current
 * year and presses confirm, then sets it one year above and presses confirm again. The first press
 * must only toast and leave the activity open. The second must finish it with result code 101 and
 * a "Gregorian" extra shaped year-MM-dd HH:mm.
 */
package com.example.utx.down.canider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.robolectric.RuntimeEnvironment;

import com.example.utx.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The date-time picker as the new-event screen opens it (tag "2"): a past time is refused, a later one returned. */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityGLCTest {

    @Test
    public void pastTimeIsRefusedAndLaterTimeReturned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivityGLC.class)
                .putExtra("tag", "2");
        DialogActivityGLC picker = Robolectric.buildActivity(DialogActivityGLC.class, intent).setup().get();
        NumberPicker year = yearPicker(picker);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);

        year.setValue(thisYear - 1);
        picker.findViewById(R.id.button_get_data).performClick();
        // Idling the main looper runs whatever the click posted before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("选择时间小于当前时间，请重新选择", ShadowToast.getTextOfLatestToast());
        // A refused time leaves the picker on screen so another value can be chosen.
        assertFalse(picker.isFinishing());

        year.setValue(thisYear + 1);
        picker.findViewById(R.id.button_get_data).performClick();
        assertEquals(101, shadowOf(picker).getResultCode());
        String chosen = shadowOf(picker).getResultIntent().getStringExtra("Gregorian");
        // The pattern fixes only the year; month, day, hour and minute keep whatever the other
        // wheels held, so only two digits each are required.
        assertTrue(chosen, chosen.matches((thisYear + 1) + "-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(picker.isFinishing());
    }

    /** The first picker of the calendar view is the year. */
    private static NumberPicker yearPicker(DialogActivityGLC picker) {
        ViewGroup calendar = picker.findViewById(R.id.calendar_view);
        // Relies on the layout nesting: calendar_view's first child is a group whose first child
        // is the year wheel. A different nesting makes these casts fail.
        return (NumberPicker) ((ViewGroup) calendar.getChildAt(0)).getChildAt(0);
    }
}
