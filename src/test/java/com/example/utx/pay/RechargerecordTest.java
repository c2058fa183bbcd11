/*
 * Opens the recharge record screen with the user id saved in the shared preferences "test", after
 * seeding one paid and one unpaid order for that user in the StubServer store. setUp waits for the
 * list adapter, so each test starts from two loaded rows. The tests cover row contents, deleting
 * an order and starting a payment, using MainFixture's waitFor for the asynchronous steps.
 */
package com.example.utx.pay;

import static com.example.utx.MainFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.utx.MainFixture;
import com.example.utx.R;
import com.example.utx.stub.SettingRoutes;
import com.example.utx.stub.StubServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The orders screen as MyselfFragment's u_add starts it (no extras; user id from prefs "test"). */
@RunWith(RobolectricTestRunner.class)
public class RechargerecordTest {
    private StubServer server;
    private String userId;
    private Map<String, Object> paid;
    private Map<String, Object> open;
    private Rechargerecord activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        userId = MainFixture.addUser(server);
        // The screen takes no extras and reads the user id from these prefs, so they must be
        // written before the activity is built. commit writes synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).edit()
                .putString("user_id", userId).commit();
        // The open order is stamped with the current time, while the paid order keeps a fixed
        // earlier time and has its status set to "1" directly in the row the store returned.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        paid = SettingRoutes.addOrder(server.store, userId, "A1001", "1", "30.00", "2026-01-02 10:00:00");
        paid.put("status", "1");
        open = SettingRoutes.addOrder(server.store, userId, "A1002", "1", "12.00", now);
        activity = Robolectric.buildActivity(Rechargerecord.class).setup().get();
        list = activity.findViewById(R.id.record_view);
        waitFor(() -> list.getAdapter() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listAndDeleteAnOrder() throws Exception {
        assertEquals(2, list.getAdapter().getCount());
        // Rows follow the seeding order, so position 0 is the paid order A1001 and position 1 the
        // open one.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("A1001", text(first, R.id.record_id));
        assertEquals("支付宝", text(first, R.id.pay_type));
        assertEquals("¥30.00", text(first, R.id.price));
        assertEquals("已支付", text(first, R.id.record_type));
        assertEquals("待支付", text(list.getAdapter().getView(1, null, list), R.id.record_type));

        // Deleting the first row must drop it from the store and leave only the open order in the
        // list, with a success toast.
        first.findViewById(R.id.record_delet).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.first("orders", "order_id", "A1001"));
        assertEquals("A1002", text(list.getAdapter().getView(0, null, list), R.id.record_id));
    }

    @Test
    public void aPayAttemptAnswersUnpaid() throws Exception {
        // PayTask.ORDERS grows with each pay call. Recording its size first lets the wait detect a
        // new call no matter what earlier tests left in it.
        int before = PayTask.ORDERS.size();
        list.getAdapter().getView(1, null, list).findViewById(R.id.to_pay).performClick();
        waitFor(() -> PayTask.ORDERS.size() > before && ShadowToast.getTextOfLatestToast() != null);

        // The pay request carries the open order's id, and the order's status stays "0" once the
        // toast reports it unpaid.
        assertEquals("A1002", server.requestsTo("Alipay/pay").get(0).form.get("order_id"));
        assertEquals("not paid (stand-in)", ShadowToast.getTextOfLatestToast());
        assertEquals("0", open.get("status"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
