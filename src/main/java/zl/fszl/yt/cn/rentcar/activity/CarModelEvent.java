/*
 * Event type that carries the car search reply, a CarModelResp, back to CarModelActivity; it keeps
 * the activity that created it.
 */
package zl.fszl.yt.cn.rentcar.activity;

import zl.fszl.yt.cn.rentcar.bean.CarModelResp;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;

class CarModelEvent extends BaseEvent<CarModelResp> {
  final CarModelActivity activity;

  CarModelEvent(CarModelActivity activity) {
    this.activity = activity;
  }
}
