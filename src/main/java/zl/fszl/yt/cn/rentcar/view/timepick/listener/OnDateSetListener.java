/*
 * Callback interface whose one method gets the TimePickerDialog and a long millseconds value.
 */
package zl.fszl.yt.cn.rentcar.view.timepick.listener;

import zl.fszl.yt.cn.rentcar.view.timepick.TimePickerDialog;

public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
