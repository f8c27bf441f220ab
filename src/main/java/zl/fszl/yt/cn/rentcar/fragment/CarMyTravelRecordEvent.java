/*
 * Result type handed to BaseAction for the trips request; CarMyTravel's @Subscribe method accepts
 * events of this type.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import zl.fszl.yt.cn.rentcar.bean.MyTripsResp;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;

class CarMyTravelRecordEvent extends BaseEvent<MyTripsResp> {
    final CarMyTravel travel;

    CarMyTravelRecordEvent(CarMyTravel travel) {
        this.travel = travel;
    }
}
