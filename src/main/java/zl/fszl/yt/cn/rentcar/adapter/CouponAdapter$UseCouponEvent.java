/*
 * Event type shared by the use-coupon and clear-coupon requests, so one handler receives both
 * kinds of reply.
 */
package zl.fszl.yt.cn.rentcar.adapter;

import zl.fszl.yt.cn.rentcar.bean.UseCouponResp;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;

class CouponAdapter$UseCouponEvent extends BaseEvent<UseCouponResp> {
    final CouponAdapter adapter;

    CouponAdapter$UseCouponEvent(CouponAdapter couponAdapter) {
        super();
        this.adapter = couponAdapter;
    }
}
