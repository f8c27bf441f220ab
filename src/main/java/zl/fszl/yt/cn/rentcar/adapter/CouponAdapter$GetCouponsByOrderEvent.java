/*
 * Event type for the order's coupon-list request; its own class picks which CouponAdapter handler
 * gets the reply.
 */
package zl.fszl.yt.cn.rentcar.adapter;

import zl.fszl.yt.cn.rentcar.bean.GetCouponsByOrderResp;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;

class CouponAdapter$GetCouponsByOrderEvent extends BaseEvent<GetCouponsByOrderResp> {
    final CouponAdapter adapter;

    CouponAdapter$GetCouponsByOrderEvent(CouponAdapter couponAdapter) {
        super();
        this.adapter = couponAdapter;
    }
}
