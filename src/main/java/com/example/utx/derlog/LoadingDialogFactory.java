/*
 * Inflates R.layout.loading_dialog, writes the message into its tipTextView and wraps it in a
 * Dialog styled R.style.MyDialog. Both other methods delegate to create, so all three give the
 * same dialog.
 */
package com.example.utx.derlog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.utx.R;

/**
 * Builds the loading dialog shown while a request runs: a spinner with a message below it.
 * Callers show it, make it cancelable or not, and dismiss it when the reply arrives.
 */
public class LoadingDialogFactory {

    public static Dialog create(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        TextView tipText = (TextView) view.findViewById(R.id.tipTextView);
        tipText.setText(msg);
        Dialog loadingDialog = new Dialog(context, R.style.MyDialog);
        // Starts non-cancelable, so back presses and outside taps don't close it until a caller
        // dismisses it or changes this.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(view);
        return loadingDialog;
    }

    public static Dialog createLoadingDialog(Context context, String msg) {
        return create(context, msg);
    }

    public static Dialog createDialog(Context context, String msg) {
        return create(context, msg);
    }
}
