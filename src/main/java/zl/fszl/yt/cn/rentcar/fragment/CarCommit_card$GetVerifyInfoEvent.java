/*
 * Request event typed to GetVerifyInfoResp, its own class so CarCommit_card's subscriber receives
 * only verification-info results.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import zl.fszl.yt.cn.rentcar.bean.GetVerifyInfoResp;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;

class CarCommit_card$GetVerifyInfoEvent
  extends BaseEvent<GetVerifyInfoResp>
{
  final CarCommit_card activity;

  CarCommit_card$GetVerifyInfoEvent(CarCommit_card activity)
  {
    this.activity = activity;
  }
}
