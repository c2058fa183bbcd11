/*
 * Tests GuideActivity started with no extras, as SplashActivity starts it. The pager holds five
 * pages whose first image comes from image/utx_image requests to the StubServer. Reaching the last
 * page, or pressing the close button on the page at index 3, writes "false" under guide_activity
 * in "my_pref", starts Loginsactivity and finishes the guide.
 */
package com.example.utx;

import static com.example.utx.AccountFixture.app;
import static com.example.utx.AccountFixture.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.example.utx.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide as SplashActivity starts it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String guideFlag() {
        // The empty-string default means a "false" result proves the guide wrote the flag.
        return app().getSharedPreferences("my_pref", Context.MODE_PRIVATE).getString("guide_activity", "");
    }

    @Test
    public void swipingToTheLastPageLeavesForLogin() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
        assertEquals(5, pager.getAdapter().getCount());
        ImageView first = (ImageView) pager.findViewById(R.id.login_image);
        // Waits for the first page's bitmap to load and for at least two image requests, so the
        // images for the later pages are on their way.
        AccountFixture.waitFor(() -> first.getDrawable() != null && server.requestsTo("image/utx_image").size() >= 2);
        assertTrue(first.getDrawable() instanceof BitmapDrawable);
        assertTrue(server.requestsTo("image/utx_image").size() >= 2);

        // Steps to each page in turn without smooth scrolling; arriving at index 4, the last of
        // five, is what triggers the exit to login.
        for (int page = 1; page <= 4; page++) {
            pager.setCurrentItem(page, false);
        }

        assertEquals("false", guideFlag());
        assertEquals(Loginsactivity.class.getName(), startedClass(shadowOf(guide).getNextStartedActivity()));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void closeButtonOnThePageAtIndexThreeLeavesForLogin() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
        pager.setCurrentItem(3, false);
        // The pager builds the view for index 3 only after moving there, so the close button is
        // looked up again once it exists.
        AccountFixture.waitFor(() -> pager.findViewById(R.id.btn_close_guide) != null);

        pager.findViewById(R.id.btn_close_guide).performClick();

        assertEquals("false", guideFlag());
        assertEquals(Loginsactivity.class.getName(), startedClass(shadowOf(guide).getNextStartedActivity()));
    }
}
