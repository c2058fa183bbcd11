/*
 * Shows one drive path passed in the drive_path extra: a title of its duration with the distance
 * in brackets, and below it a plain list of each step's instruction.
 */
package com.example.utx.map.rot;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.example.utx.R;
import com.example.utx.map.util.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of a drive route ("drive_path", "drive_result"): time, length and the steps.
 */
public class DriveRouteDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_detail);
        // The extra must be present; without drive_path, path is null and building the title
        // fails.
        DrivePath path = getIntent().getParcelableExtra("drive_path");
        ((TextView) findViewById(R.id.route_detail_title)).setText(
                AMapUtil.getFriendlyTime((int) path.getDuration()) + "(" + AMapUtil.getFriendlyLength((int) path.getDistance()) + ")");
        // Example title: 3700 s and 2300 m give 1小时1分钟(2.3公里). Steps are listed in the order
        // getSteps returns them.
        List<String> steps = new ArrayList<String>();
        for (DriveStep step : path.getSteps()) {
            steps.add(step.getInstruction());
        }
        ((ListView) findViewById(R.id.route_detail_steps)).setAdapter(
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, steps));
    }
}
