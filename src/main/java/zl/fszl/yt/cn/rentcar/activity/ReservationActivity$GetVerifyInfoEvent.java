/*
 * Carries the verification request's result code, error text and response, from BaseEvent, to
 * ReservationActivity's matching subscriber.
 */
package zl.fszl.yt.cn.rentcar.activity;

import zl.fszl.yt.cn.rentcar.bean.GetVerifyInfoResp;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;

/**
 * 获取验证信息
 */

public class ReservationActivity$GetVerifyInfoEvent
        extends BaseEvent<GetVerifyInfoResp> {
    final ReservationActivity activity;

    public ReservationActivity$GetVerifyInfoEvent(ReservationActivity reservationActivity) {
        this.activity = reservationActivity;
    }
}
