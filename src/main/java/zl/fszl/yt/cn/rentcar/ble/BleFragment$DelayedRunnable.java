/*
 * Timeout check that sendCommand posts ten seconds ahead and onDataReceived cancels; when it fires
 * it closes the loading dialog and shows a no-response toast unless dataReceived was set.
 */
package zl.fszl.yt.cn.rentcar.ble;

import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class BleFragment$DelayedRunnable implements Runnable {
    final BleFragment owner;

    BleFragment$DelayedRunnable(BleFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            owner.handler.removeCallbacks(this);
            return;
        }
        owner.dialogUtil.dismissDialog("LOADING");
        if (!owner.dataReceived)
            ToastUtil.show(owner.getContext(), "车载设备响应超时\n请确保在距离车辆5米范围内操作");
    }
}
