/*
 * Starts WXEntryActivity with a response's type and errCode in its extras and checks what it does
 * at creation: a toast names the type, two toasts are shown in all, and the screen finishes.
 */
package com.example.utx.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The WeChat callback screen, started as WeChat starts it with its answer in the extras. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatsAnswerReachesOnResp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("type", 5)
                .putExtra("errCode", -2);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();

        assertTrue(ShadowToast.showedToast("baseresp.getType = 5"));
        // Two toasts in all, so the toast naming the type is not the only one shown.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(entry.isFinishing());
    }
}
