/*
 * Shows a short toast, first cancelling the previous one so repeated calls replace the message
 * instead of queueing behind it.
 */
package com.example.utx.update.shipei;

import android.content.Context;
import android.widget.Toast;

/**
 * 用于Toast显示文本
 *
 */
public class ToastHelper {

    static Toast toast = null;

    public static void showToast(Context con, String text) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        // Concatenating with "" turns a null text into the string "null".
        toast = Toast.makeText(con, "" + text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
