/*
 * Binds template field rows to checkbox items for a grid and tracks the checked positions in the
 * public state map. The caller reads that map after the user edits. Each row's "get" flag seeds
 * its check when the row is bound, and checkbox toggles update the map.
 */
package com.example.utx.PersonalTailor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.utx.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Persiontailoradpater extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String, String>> arrayList;
    // checked positions
    public HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();



    public Persiontailoradpater(Context context, ArrayList<HashMap<String, String>> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }


    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is simply the position.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        if (view == null) {
            // Views are reused when offered, so every bind below must fully reset the text, the
            // listener and the checked state.
            view = LayoutInflater.from(context).inflate(R.layout.persiontailor_item, null);
        }
        CheckBox checkBox = view.findViewById(R.id.persiontailor_imemck);
        TextView textView=view.findViewById(R.id.persiontailor_item);


        HashMap<String, String> hashMap = arrayList.get(position);
        textView.setText(hashMap.get("name"));
        // Each bind sets this position from the row's "get" flag: "1" adds it, any other value
        // removes it, and a row without the key keeps what state already holds.
        if (hashMap.get("get")!=null){
            if (hashMap.get("get").equals("1")) {
                state.put(position, true);
        }else{

                state.remove(position);

            }
        }

        // The listener for this position is attached before setChecked, so a reused view's old
        // listener, bound to another position, never receives this change.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only checked positions remain as keys, so callers test for null instead of
                // reading the value.
                if (!b) {
                    state.remove(position);
                } else {
                    state.put(position, b);
                }
            }
        });
        boolean res = false;
        if (state.get(position) == null) {
            res = false;
        } else
            res = true;
        checkBox.setChecked(res);

        return view;
    }
}
