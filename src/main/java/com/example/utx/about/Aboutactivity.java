/*
 * Shows the installed version name, read from the package manager, and closes when the back icon
 * is tapped.
 */
package com.example.utx.about;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.utx.R;
import com.example.utx.iconfont.IconView;

/**
 * The "about" screen of MyselfFragment's guanyu row: the app's name and version.
 */
public class Aboutactivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_main);
        TextView version = (TextView) findViewById(R.id.about_version);
        try {
            // If the package lookup fails, the stack trace is printed and the label keeps its
            // layout text.
            version.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((IconView) findViewById(R.id.about_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever screen started this one.
                finish();
            }
        });
    }
}
