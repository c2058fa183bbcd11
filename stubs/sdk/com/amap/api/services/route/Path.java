// Stand-in for the AMap search SDK (com.amap.api.services): the real route service is remote and runs
// nowhere here. Routes are computed locally as straight lines between the given points.
package com.amap.api.services.route;

import android.os.Parcel;

/** Distance (metres) and duration (seconds) of a path. */
public class Path {
    private float distance;
    private long duration;

    Path() {
    }

    Path(Parcel in) {
        distance = in.readFloat();
        duration = in.readLong();
    }

    void writePath(Parcel dest) {
        dest.writeFloat(distance);
        dest.writeLong(duration);
    }

    public float getDistance() {
        return distance;
    }

    void setDistance(float distance) {
        this.distance = distance;
    }

    public long getDuration() {
        return duration;
    }

    void setDuration(long duration) {
        this.duration = duration;
    }
}
