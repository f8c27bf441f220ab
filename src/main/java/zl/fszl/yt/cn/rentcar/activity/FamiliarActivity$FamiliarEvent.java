/*
 * Event that carries a FamiliarResp result; its own class type lets EventBus route it to
 * FamiliarActivity's onEventMainThread subscriber.
 */
package zl.fszl.yt.cn.rentcar.activity;

import zl.fszl.yt.cn.rentcar.bean.FamiliarResp;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;

class FamiliarActivity$FamiliarEvent extends BaseEvent<FamiliarResp> {
    final FamiliarActivity activity;

    FamiliarActivity$FamiliarEvent(FamiliarActivity activity) {
        this.activity = activity;
    }
}
