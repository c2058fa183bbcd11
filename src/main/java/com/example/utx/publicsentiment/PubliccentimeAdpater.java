/*
 * Adapter over a list of string maps, one per article; each row inflates publiccentime_item and
 * shows the map's name value, while getItem hands back the whole map so the link can be read from
 * it.
 */
package com.example.utx.publicsentiment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.utx.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The articles of the picked news topic: rows {name, link}, each showing its name; the fragment opens the
 * link on a tap.
 */
public class PubliccentimeAdpater extends BaseAdapter {
    private final Context context;
    /**
     * The caller's own list, so changes made to it show once the adapter is told the data changed.
     */
    private final ArrayList<HashMap<String, String>> list;

    public PubliccentimeAdpater(Context context, ArrayList<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the item root's layout params are not applied;
            // recycled views are reused as they are.
            convertView = LayoutInflater.from(context).inflate(R.layout.publiccentime_item, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.publiccentime_item_name);
        name.setText(list.get(position).get("name"));
        return convertView;
    }
}
