/*
 * Holds the update endpoint address and a Handler that copies currentProgress into progressBar
 * whenever it receives message 41. The handler reads the field when the message is handled, not
 * when it is sent, so it always shows the latest stored value.
 */
package com.example.utx.update;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.example.utx.Networks.ApiUrls;

public class UpdateAppManager {

    private String updateAppPath = ApiUrls.baseUrl + "Main/updateapp";

    private static final String storageDir;
    private static final String storageDirCopy;

    private Context context;

    static {
        // Evaluated once when the class loads, so later storage changes are not reflected.
        storageDir = Environment.getExternalStorageDirectory() + "/autoupdate/";
        storageDirCopy = storageDir + "";
    }

    public UpdateAppManager(Context context) {
        this.context = context;
    }

    private int currentProgress = 0;
    private MyProgress progressBar;
    /**
     * A Handler built without a Looper attaches to the Looper of the thread creating this object.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 41) {

                progressBar.setProgress(currentProgress);

                System.out.println("curprogress////////////" + currentProgress + "");
            }
        }
    };

}
