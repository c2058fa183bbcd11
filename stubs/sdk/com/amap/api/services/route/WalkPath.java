// Stand-in for the AMap search SDK (com.amap.api.services): the real route service is remote and runs
// nowhere here. Routes are computed locally as straight lines between the given points.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WalkPath extends Path implements Parcelable {
    private List<WalkStep> steps = new ArrayList<WalkStep>();

    WalkPath() {
    }

    WalkPath(Parcel in) {
        super(in);
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            WalkStep step = new WalkStep();
            RouteStep read = new RouteStep(in);
            step.setPolyline(read.getPolyline());
            step.setDistance(read.getDistance());
            step.setInstruction(read.getInstruction());
            steps.add(step);
        }
    }

    public List<WalkStep> getSteps() {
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
        for (WalkStep step : steps) {
            step.write(dest);
        }
    }

    public static final Creator<WalkPath> CREATOR = new Creator<WalkPath>() {
        @Override
        public WalkPath createFromParcel(Parcel in) {
            return new WalkPath(in);
        }

        @Override
        public WalkPath[] newArray(int size) {
            return new WalkPath[size];
        }
    };
}
