/*
 * Stands in for the camera QR-code scanner, which needs a camera device: a plain screen the
 * new-event screen can open (extra "user_id") and leave again. It scans nothing; a tap on the
 * camera area or back closes it.
 */
package com.example.utx.erweima;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one full-screen black FrameLayout and waits for a tap to close.
 */
public class MipcaActivityCapture extends Activity {

    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra gives null when the opener passes no user_id.
        userId = getIntent().getStringExtra("user_id");
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(0xFF000000);
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setResult, so a caller waiting for a result gets
                // RESULT_CANCELED with no data.
                finish();
            }
        });
        setContentView(preview);
    }
}
