/*
 * Handles the buttons of the SAME_DEVICE alert. Confirm closes the alert and opens the login
 * screen with the stored loginCode as its phone extra, leaving this activity open underneath.
 * Cancel only closes the alert.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.content.Intent;
import android.view.View;

import zl.fszl.yt.cn.rentcar.activity.LoginActivity;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.view.dialog.listener.DialogOnClickListener;

//同设备登录提示对话框的点击监听
class CarMyTravelDialogListener implements DialogOnClickListener {
	final CarMyTravel travel;

	CarMyTravelDialogListener(CarMyTravel travel) {
		this.travel = travel;
	}

	//	确定：跳转登录页
	@Override
	public void onConfirm(View view) {
		travel.dialogUtil.dismissDialog("SAME_DEVICE");
		Intent intent = new Intent(travel, LoginActivity.class);
		// The loginCode value saved through SPUtil is passed on as the "phone" extra.
		intent.putExtra("phone", SPUtil.getString(travel, "loginCode"));
		travel.startActivity(intent);
	}

	@Override
	public void onCancel(View view) {
		//       取消
		travel.dialogUtil.dismissDialog("SAME_DEVICE");
	}
}
