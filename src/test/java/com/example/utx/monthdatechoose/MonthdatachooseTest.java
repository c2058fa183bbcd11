/*
 * Checks the day-of-month picker opened with tag "2". Tapping grid cells toggles days, and
 * confirming finishes with result code 1002 and the checked days as a String array ordered by day
 * number.
 */
package com.example.utx.monthdatechoose;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.example.utx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The day-of-month picker as Newprojects starts it (tag "2", for a result). */
@RunWith(RobolectricTestRunner.class)
public class MonthdatachooseTest {

    @Test
    public void checkedDaysComeBackInOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Monthdatachoose.class);
        intent.putExtra("tag", "2");
        Monthdatachoose activity = Robolectric.buildActivity(Monthdatachoose.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.monthdata);
        // Thirty cells, so position p stands for day p+1. Taps at 14, 2, 20, 20 select 15, then 3,
        // then 21 on and off again. That leaves {"3", "15"} in ascending order, even though 15 was
        // tapped first.
        assertEquals(30, grid.getAdapter().getCount());
        tap(grid, 14);
        tap(grid, 2);
        tap(grid, 20);
        tap(grid, 20);
        // Confirming must both finish the screen and set the result; both are read from the
        // activity's shadow.
        activity.findViewById(R.id.monthdatashure).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(1002, shadowOf(activity).getResultCode());
        assertArrayEquals(new String[] {"3", "15"},
                (String[]) shadowOf(activity).getResultIntent().getSerializableExtra("monthdata"));
    }

    /**
     * Builds the cell view through the adapter and clicks its name view instead of performing a
     * grid item click. The test relies on that view's own click to toggle the day.
     */
    private static void tap(GridView grid, int position) {
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.month_itemname).performClick();
    }
}
