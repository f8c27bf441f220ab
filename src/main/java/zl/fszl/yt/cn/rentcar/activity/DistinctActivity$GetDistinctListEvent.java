/*
 * Typed result event for the consumption-detail request; BaseEvent carries the result code,
 * RechargeResp and error message that DistinctActivity's subscriber reads.
 */
package zl.fszl.yt.cn.rentcar.activity;

import zl.fszl.yt.cn.rentcar.bean.RechargeResp;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;

class DistinctActivity$GetDistinctListEvent extends BaseEvent<RechargeResp> {
    final DistinctActivity activity;

    DistinctActivity$GetDistinctListEvent(DistinctActivity activity) {
        super();
        this.activity = activity;
    }
}
