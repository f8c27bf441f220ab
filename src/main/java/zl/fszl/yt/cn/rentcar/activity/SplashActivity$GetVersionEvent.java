/*
 * Event type that carries the VersionResp of the latest-version request back to SplashActivity.
 */
package zl.fszl.yt.cn.rentcar.activity;

import zl.fszl.yt.cn.rentcar.bean.VersionResp;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;

class SplashActivity$GetVersionEvent extends BaseEvent<VersionResp> {
}
