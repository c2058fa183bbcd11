/*
 * Creates an empty .apk file named after the caller's argument in the external storage root and
 * records in static fields whether it can be used. Callers run prepareApkFile first, then check
 * apkReady before writing to apkFile.
 */
package com.example.utx.update;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class ApkStorage {
    /**
     * Starts false and is set back to false when storage is not mounted or the file cannot be
     * created.
     */
    public static boolean apkReady ;
    public static File apkDir ,apkFile;

    public static void prepareApkFile(String name) {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            apkReady = true;
            apkDir = new File(Environment.getExternalStorageDirectory()+"");
            apkFile = new File(apkDir + "/"+name+".apk");
            if (!apkDir.exists()) {
                apkDir.mkdirs();
            }
            if (!apkFile.exists()) {
                try {
                    apkFile.createNewFile();
                } catch (IOException e) {
                    apkReady = false;
                    e.printStackTrace();
                }
            }
        } else apkReady = false;
    }
}
