/*
 * Sets other_main as content and runs initViews, which has an empty body. It then reads the "id"
 * and "name" string extras from the launching intent into local variables.
 */
package com.example.utx.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.utx.R;

public class Othertongshi extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_main);
        initViews();

        Intent intent = this.getIntent();
        String id = intent.getStringExtra("id");
        String name = intent.getStringExtra("name");
    }

    private void initViews() {

    }
}
