/*
 * Runs UpdateAppService as UpdateHelper starts it and checks the result with Robolectric's
 * DownloadManager shadow. A URL in downLoadUrl should lead to one download request, and a
 * completion broadcast for that download should open the package installer on a content URI of the
 * app's provider. An empty URL should instead give a toast, no request and a not-sticky start
 * result.
 */
package com.example.utx.update.shipei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** The APK download as UpdateHelper starts it (extra downLoadUrl), then its install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppServiceTest {

    @Test
    public void downloadsThenOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, UpdateAppService.class);
        start.putExtra("downLoadUrl", "http://api.service.example/Home/Main/updateapp/utx.apk");
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(UpdateAppService.class, start).create().startCommand(0, 1);

        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        // Creates a file named after the request's last path segment in the app's external
        // Downloads folder, so one exists there when the completion broadcast arrives.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "utx.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[] {'P', 'K', 3, 4});
        }
        long id = 0; // the first download of the test (the shadow counts from 0)
        assertEquals("utx.apk", shadowOf(downloads.getRequest(id)).getUri().getLastPathSegment());
        // The completion broadcast names download 0, and idling the main looper delivers it.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI with the app's provider authority.
        assertEquals("com.example.utx.provider", install.getData().getAuthority());
    }

    @Test
    public void anEmptyAddressIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, UpdateAppService.class);
        start.putExtra("downLoadUrl", "");
        ServiceController<UpdateAppService> service =
                Robolectric.buildService(UpdateAppService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("下载地址为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf((DownloadManager) app.getSystemService(DownloadManager.class)).getRequestCount());
        // the system does not restart it without its intent, and it stops with no receiver to let go
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(start, 0, 2));
        service.destroy();
    }
}
