// Stand-in for the AMap search SDK (com.amap.api.services): the real route service is remote and runs
// nowhere here. Routes are computed locally as straight lines between the given points.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusPath extends Path {
    private final List<BusStep> steps = new ArrayList<BusStep>();
    /**
     * Nothing calls setCost here, so the cost is always 0, while the SDK reports a fare.
     */
    private float cost;

    public List<BusStep> getSteps() {
        return steps;
    }

    public float getCost() {
        return cost;
    }

    void setCost(float cost) {
        this.cost = cost;
    }
}
