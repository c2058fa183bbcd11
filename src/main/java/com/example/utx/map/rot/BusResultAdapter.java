/*
 * List adapter over the bus paths of one BusRouteResult: each row inflates item_bus_result and
 * shows the path's duration and distance as short text through AMapUtil. The list is read from the
 * result once, in the constructor.
 */
package com.example.utx.map.rot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.example.utx.R;
import com.example.utx.map.util.AMapUtil;

import java.util.List;

/**
 * One row per bus plan of a route search: its travel time and length.
 */
public class BusResultAdapter extends BaseAdapter {
    private final Context context;
    private final List<BusPath> busPaths;

    public BusResultAdapter(Context context, BusRouteResult busRouteResult) {
        this.context = context;
        this.busPaths = busRouteResult.getPaths();
    }

    @Override
    public int getCount() {
        return busPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return busPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; inflating with the parent and false takes the parent's layout
        // params without attaching the row, which the list does itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bus_result, parent, false);
        }
        // Duration and distance are cast to int before formatting, so fractions are dropped, e.g.
        // 1234.9 metres becomes 1234 and shows as 1.2公里.
        BusPath path = busPaths.get(position);
        ((TextView) convertView.findViewById(R.id.bus_path_title)).setText(AMapUtil.getFriendlyTime((int) path.getDuration()));
        ((TextView) convertView.findViewById(R.id.bus_path_des)).setText(AMapUtil.getFriendlyLength((int) path.getDistance()));
        return convertView;
    }
}
