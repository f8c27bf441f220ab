// Stand-in for the Baidu map SDK (not served): start and end of a route to show.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {

    LatLng start;
    LatLng end;

    public RouteParaOption startPoint(LatLng start) {
        this.start = start;
        return this;
    }

    public RouteParaOption endPoint(LatLng end) {
        this.end = end;
        return this;
    }

    /**
     * Ignored: the strategy is never passed on to the route request.
     */
    public RouteParaOption busStrategyType(EBusStrategyType type) {
        return this;
    }

    public enum EBusStrategyType {
        bus_recommend_way
    }
}
