/*
 * Robolectric tests of the category screen against a stub server. setUp seeds one category,
 * "Work", for a new user, opens the screen from settings, and waits until the list has an adapter.
 * The tests add, rename and delete categories through dialogs, and check the list, the toasts and
 * the server's categories rows. Name checks are split between the client (empty names) and the
 * server (duplicates).
 */
package com.example.utx.setting;

import static com.example.utx.MainFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.utx.MainFixture;
import com.example.utx.R;
import com.example.utx.stub.MainRoutes;
import com.example.utx.stub.StubServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The category screen as a user opens it: 我的 → 设置 → my_allmodel (user_id extra). */
@RunWith(RobolectricTestRunner.class)
public class UpdapemodelclassTest {
    private StubServer server;
    private String userId;
    private Updapemodelclass activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        userId = MainFixture.addUser(server);
        // The seeded "Work" row means the list starts with one entry, and it gives the duplicate
        // test a name to clash with.
        MainRoutes.addCategory(server.store, userId, "Work");
        activity = MainFixture.open(MainFixture.settings(userId), R.id.my_allmodel, Updapemodelclass.class);
        list = activity.findViewById(R.id.updapemode_listview);
        waitFor(() -> list.getAdapter() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addAndRenameACategory() throws Exception {
        activity.findViewById(R.id.models_shure).performClick();
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) add.findViewById(R.id.title_content)).setText("Home");
        add.findViewById(R.id.title_yes).performClick();
        // A count of 2 is the seeded "Work" plus "Home", so the new category sits at index 1.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> home = server.store.first("categories", "typename", "Home");
        assertEquals(userId, home.get("user_id"));

        View row = list.getAdapter().getView(1, null, list);
        final TextView name = row.findViewById(R.id.upmodel_name);
        assertEquals("Home", name.getText().toString());
        // upomodel_reset opens the same title dialog for a rename. The name view taken from the
        // row is what the wait watches.
        row.findViewById(R.id.upomodel_reset).performClick();
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.title_content)).setText("Gym");
        rename.findViewById(R.id.title_yes).performClick();
        waitFor(() -> "Gym".equals(name.getText().toString()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // home is the map that server.store returned earlier, and it reads "Gym" after the rename,
        // so the stub's rename changes that stored row itself.
        assertEquals("Gym", home.get("typename"));
    }

    @Test
    public void namesAreCheckedBeforeSending() throws Exception {
        activity.findViewById(R.id.models_shure).performClick();
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with an empty name is refused on the client with a toast. No request is sent.
        add.findViewById(R.id.title_yes).performClick();
        assertEquals("输入的模板名称不能为空！", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.models_shure).performClick();
        add = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) add.findViewById(R.id.title_content)).setText("Work");
        add.findViewById(R.id.title_yes).performClick();
        // A duplicate name is sent, and the server refuses it. Of the two attempts, only this one
        // produced an eventtype_add request, so exactly one is recorded, and the user still has
        // one category.
        waitFor(() -> "存在相同的模板，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("存在相同的模板，请重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requestsTo("relation/eventtype_add").size() == 1);
        assertEquals(1, server.store.where("categories", "user_id", userId).size());
    }

    @Test
    public void deleteACategory() throws Exception {
        // upmodel_img on a row is its delete control. It opens a SelfDialog instead of an
        // AlertDialog.
        list.getAdapter().getView(0, null, list).findViewById(R.id.upmodel_img).performClick();
        com.example.utx.derlog.SelfDialog dialog =
                (com.example.utx.derlog.SelfDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // the dialog's "是" (yes) is its no button
        dialog.findViewById(R.id.no).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store.first("categories", "typename", "Work"));
        // After the delete the list is reloaded with no rows, since "Work" was the user's only
        // category.
        assertEquals(0, list.getAdapter().getCount());
    }
}
