// Stand-in for the AMap search SDK (com.amap.api.services): the real route service is remote and runs
// nowhere here. Routes are computed locally as straight lines between the given points.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK drive path, it has no strategy, tolls or toll distance, only distance, duration
 * and steps.
 */
public class DrivePath extends Path implements Parcelable {
    private List<DriveStep> steps = new ArrayList<DriveStep>();

    DrivePath() {
    }

    DrivePath(Parcel in) {
        super(in);
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            DriveStep step = new DriveStep();
            RouteStep read = new RouteStep(in);
            step.setPolyline(read.getPolyline());
            step.setDistance(read.getDistance());
            step.setInstruction(read.getInstruction());
            steps.add(step);
        }
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writePath(dest);
        dest.writeInt(steps.size());
        for (DriveStep step : steps) {
            step.write(dest);
        }
    }

    public static final Creator<DrivePath> CREATOR = new Creator<DrivePath>() {
        @Override
        public DrivePath createFromParcel(Parcel in) {
            return new DrivePath(in);
        }

        @Override
        public DrivePath[] newArray(int size) {
            return new DrivePath[size];
        }
    };
}
