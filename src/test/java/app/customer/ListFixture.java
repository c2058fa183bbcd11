/*
 * Helpers shared by the adapter tests, used in a fixed order: tomorrowAtTen gives a future time,
 * addEvent writes the event through MainRoutes into the server store and mirrors it into
 * contente_table, layOut creates the rows, and waitFor pumps the main looper after a click until a
 * condition holds. localColumn and historyState read the outcome back from the local table and the
 * History screen.
 */
package app.customer;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.utx.Database.SQLiteHelper;
import com.example.utx.R;
import com.example.utx.hostory.HistoryActivity;
import com.example.utx.stub.MainRoutes;
import com.example.utx.stub.StubServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the list adapter tests: events on both sides of a sync, laying out rows, waiting for Volley. */
final class ListFixture {
    /**
     * Only static helpers; never instantiated.
     */
    private ListFixture() {
    }

    /** Tomorrow at 10:00, "yyyy-MM-dd HH:mm". */
    static String tomorrowAtTen() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Only the date comes from Calendar; the time is fixed at 10:00 so expected strings are
        // predictable.
        return new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " 10:00";
    }

    /** An event of the user in the server's table and in the app's contente_table, as a sync leaves it. */
    static String addEvent(StubServer server, String userId, String time) {
        // LinkedHashMap keeps the fields in insertion order.
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("et_userid", userId);
        fields.put("et_name", "service the car");
        fields.put("et_time", time);
        fields.put("et_pl_remind", time);
        // The server assigns et_id, and the local row reuses it so both sides name the same event.
        String id = (String) MainRoutes.addEvent(server.store, fields).get("et_id");
        ContentValues values = new ContentValues();
        values.put("et_id", id);
        values.put("et_time", time);
        values.put("et_pl_remind", time);
        // The local row sets only the id, the two times and et_tixing; other columns keep the
        // table's defaults.
        values.put("et_tixing", "1");
        SQLiteDatabase db = new SQLiteHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.insert("contente_table", null, values);
        // Each helper opens its own SQLiteHelper and closes the database when done.
        db.close();
        return id;
    }

    /** The state (已完成 / 已取消) of the first row of the History screen, opened as the drawer opens it for the user. */
    static String historyState(String userId) throws Exception {
        // commit() writes synchronously, so the activity built next already sees this user_id.
        RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).edit().putString("user_id", userId).commit();
        ListView list = Robolectric.buildActivity(HistoryActivity.class).setup().get().findViewById(R.id.history_listview);
        // The adapter is set only once the asynchronous load has returned.
        waitFor(() -> list.getAdapter() != null);
        // A null convertView makes getView inflate a fresh row for position 0, whose history_type
        // text is returned.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.history_type)).getText().toString();
    }

    static void layOut(ListView listView) {
        // Exact 480 by 800 specs give the list room to create its visible rows; idle() then runs
        // any work they posted.
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns a picker as a finger would: the value changes and its listener hears of it. */
    static void pick(NumberPicker picker, int value) {
        // Read before setValue, so the listener receives the real old and new pair.
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    static String localColumn(String id, String column) {
        SQLiteDatabase db = new SQLiteHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor c = db.rawQuery("select " + column + " from contente_table where et_id=?", new String[]{id})) {
            // null when no row has this et_id, and also when the column itself holds null.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            // The cursor is closed by try-with-resources first, then the database, even if the
            // query throws.
            db.close();
        }
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 10-second wall-clock limit; past it an AssertionError fails the test.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            // Each turn runs posted main-thread work, such as delivered responses, then sleeps
            // briefly so background threads can make progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
