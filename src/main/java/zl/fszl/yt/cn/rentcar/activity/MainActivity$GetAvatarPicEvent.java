/*
 * Event type carrying a GetAvatarPicResp to MainActivity's avatar handler.
 */
package zl.fszl.yt.cn.rentcar.activity;

import zl.fszl.yt.cn.rentcar.bean.GetAvatarPicResp;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;

class MainActivity$GetAvatarPicEvent extends BaseEvent<GetAvatarPicResp>{}
