/*
 * Activity with no layout of its own: it places Mapallfragment straight into the content root and
 * forwards the et_id extra as the fragment's argument.
 */
package com.example.utx.map.daohang.all;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.example.utx.map.daohang.all.fragment.Mapallfragment;

/**
 * Live map of an event: hosts Mapallfragment with the "et_id" the lists pass in.
 */
public class MapallshowACtivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the fragment manager restores the fragment, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Mapallfragment fragment = new Mapallfragment();
            Bundle args = new Bundle();
            args.putString("et_id", getIntent().getStringExtra("et_id"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
