/*
 * Feeds a list of Monthdata items to a grid, showing each item's name in a TextView whose
 * background follows the item's checked flag. The adapter holds the same list object the caller
 * passed in. A tap that toggles a flag here therefore changes the Monthdata the caller later
 * reads.
 */
package com.example.utx.monthdatechoose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.utx.R;

import java.util.List;

/**
 * 日期数据适配器
 */
public class Monthdataadpater extends BaseAdapter{
    /**
     * Held by reference, so the count, the items and the views follow whatever the list contains
     * at call time.
     */
    private List<Monthdata> arrayList;
    private Context context;


    public Monthdataadpater(Context context, List<Monthdata> arrayList) {
        this.arrayList = arrayList;
        this.context = context;

    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // A recycled row is reused as it is. Its text, background and listener are all set again
        // below, so nothing from its previous position carries over.
        if (convertView == null){
            view = LayoutInflater.from(context).inflate(R.layout.monthdata_item, null);
        } else {
            view = convertView;
        }
        final TextView textView = (TextView) view.findViewById(R.id.month_itemname);
        System.out.println("11//////////"+arrayList.get(position).getName());
        textView.setText(arrayList.get(position).getName());
        if(arrayList.get(position).isIschecket()){
            textView.setBackgroundResource(R.color.red);
        } else {
            textView.setBackgroundResource(R.color.white);
        }
        // Each bind replaces the row's listener, so the captured position always matches the row
        // now shown. A tap flips the flag in the data item and repaints the cell directly, without
        // notifying the adapter.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = !arrayList.get(position).isIschecket();
                arrayList.get(position).setIschecket(isChecked);
                if(arrayList.get(position).isIschecket()){
                    textView.setBackgroundResource(R.color.blue);
                    arrayList.get(position).setIschecket(true);
                } else {
                    textView.setBackgroundResource(R.color.white);
                    arrayList.get(position).setIschecket(false);
                }
            }
        });
        return view;
    }
}
