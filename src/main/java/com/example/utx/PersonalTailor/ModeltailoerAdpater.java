/*
 * Adapter for a list of maps, each holding a name and a review status code under shenhe; every row
 * shows the name and a status text.
 */
package com.example.utx.PersonalTailor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.utx.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ModeltailoerAdpater extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String,String>> arrayList;
    public ModeltailoerAdpater(Context context, ArrayList<HashMap<String,String>> arrayList) {
        this.arrayList=arrayList;
        this.context =context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is supplied.
        if (convertView ==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.models_lisetitem,null);
        }
        TextView name = (TextView)convertView.findViewById(R.id.modeltailoer_name);
        TextView result =(TextView)convertView.findViewById(R.id.modeltailoer_result);
        HashMap<String,String> hashMap =arrayList.get(position);
        name.setText(hashMap.get("name"));
        // Each map needs a shenhe value, since equals is called on it: 1 shows passed, 2 shows
        // under review and -1 shows failed. Any other code leaves the text unchanged, so a
        // recycled row keeps the previous row's status.
        if (hashMap.get("shenhe").equals("1")){
            result.setText("审核通过");
        }else if (hashMap.get("shenhe").equals("2")){
            result.setText("审核中......");
        }else if (hashMap.get("shenhe").equals("-1")) {
            result.setText("审核失败");
        }
        return convertView;
    }
}
