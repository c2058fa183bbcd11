/*
 * Shows every city from R.array.d_cities in a ListView and narrows the list as the user types. The
 * adapter is backed by the shown list, which showMatching clears and refills from cities on each
 * change before notifying the adapter, so list positions always index shown. A tap returns the
 * tapped city and finishes.
 */
package com.example.utx.down.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.example.utx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker of the new-event and edit-event screens: a list of cities (R.array.d_cities) with a
 * filter box; a tap returns result 1001 with the city under "name".
 */
public class CityMainActivity extends Activity {

    private final List<String> shown = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private String[] cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_main);
        cities = getResources().getStringArray(R.array.d_cities);
        EditText filter = (EditText) findViewById(R.id.city_filter);
        ListView list = (ListView) findViewById(R.id.city_list);
        adapter = new ArrayAdapter<String>(this, R.layout.citys_item, shown);
        list.setAdapter(adapter);
        // An empty filter matches every city, since every string contains the empty string.
        showMatching("");
        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces around the typed text are dropped before matching.
                showMatching(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("name", shown.get(position));
                // Callers must check for result code 1001, since RESULT_OK is not used.
                setResult(1001, intent);
                finish();
            }
        });
    }

    private void showMatching(String text) {
        shown.clear();
        for (String city : cities) {
            // The match is a case-sensitive substring test anywhere in the name.
            if (city.contains(text)) {
                shown.add(city);
            }
        }
        // Without this call the list would keep showing the old rows, because the adapter holds
        // shown itself.
        adapter.notifyDataSetChanged();
    }
}
