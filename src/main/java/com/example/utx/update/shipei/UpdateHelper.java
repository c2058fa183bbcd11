/*
 * Runs the update in steps: startUpdate shows the dialog, its OK button calls download, and
 * download either starts UpdateAppService at once or parks the URL in the static pendingApkUrl and
 * asks for storage permission. The Activity must forward its permission result to
 * handlePermissions, which takes the parked URL once and starts the service or runs onDenied. The
 * state is static and shared, so only one download can wait for permission at a time.
 */
package com.example.utx.update.shipei;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * The app update of MainActivity's Main/appup check: a dialog with the new version and its notes; accepting
 * downloads and installs the APK through UpdateAppService ("downLoadUrl"), after asking for storage access
 * where the system needs it. A forced update can't be dismissed.
 */
public class UpdateHelper {
    /**
     * The code the storage request is tagged with; handlePermissions ignores results carrying any
     * other code.
     */
    public static int permissionRequestCode = 1024;
    /**
     * Holds at most one URL between the permission request and its result; a second download
     * before the result replaces it.
     */
    private static String pendingApkUrl;

    /**
     * @param onCancel   run when the user declines (may be null)
     * @param force      no way to decline
     * @param background unused by the app's caller (always false)
     */
    public static void startUpdate(final Activity activity, final Runnable onCancel, String versionName,
                                   String versionCode, String content, final String apkUrl, boolean force,
                                   boolean background) {
        // With force set, setCancelable(false) keeps back presses and outside touches from closing
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(versionName)
                .setMessage(content)
                .setCancelable(!force)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(activity, apkUrl);
                    }
                });
        // A forced update gets no negative button, so OK is its only choice.
        if (!force) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                }
            });
        }
        builder.show();
    }

    /** Forwarded from the Activity's onRequestPermissionsResult: starts the download that waited for it. */
    public static void handlePermissions(int requestCode, String[] permissions, int[] grantResults,
                                         Activity activity, Runnable onDenied) {
        if (requestCode != permissionRequestCode || pendingApkUrl == null) {
            return;
        }
        // Cleared before acting, so a repeated result for the same request cannot start a second
        // download.
        String apkUrl = pendingApkUrl;
        pendingApkUrl = null;
        // An empty grantResults, as from an interrupted request, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startService(activity, apkUrl);
        } else if (onDenied != null) {
            onDenied.run();
        }
    }

    private static void download(Activity activity, String apkUrl) {
        // From Android 10 (Q) on no permission is asked for; below it, only while
        // WRITE_EXTERNAL_STORAGE is not granted yet.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            pendingApkUrl = apkUrl;
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            return;
        }
        startService(activity, apkUrl);
    }

    private static void startService(Activity activity, String apkUrl) {
        Intent intent = new Intent(activity, UpdateAppService.class);
        intent.putExtra("downLoadUrl", apkUrl);
        activity.startService(intent);
    }
}
