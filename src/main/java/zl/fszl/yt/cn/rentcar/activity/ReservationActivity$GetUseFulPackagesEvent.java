/*
 * Carries the package-list request's result code, error text and response, from BaseEvent, to
 * ReservationActivity's matching subscriber.
 */
package zl.fszl.yt.cn.rentcar.activity;

import zl.fszl.yt.cn.rentcar.bean.GetUsefulePackagesResp;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;

/**
 * 获取套餐信息
 */

public class ReservationActivity$GetUseFulPackagesEvent
extends BaseEvent<GetUsefulePackagesResp> {
    final ReservationActivity activity;

    public ReservationActivity$GetUseFulPackagesEvent(ReservationActivity reservationActivity) {
        this.activity = reservationActivity;
    }
}
