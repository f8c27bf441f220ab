/*
 * Closes the SMS dialog when its close view is tapped; the callback is not told.
 */
package zl.fszl.yt.cn.rentcar.dialog;

import android.view.View;

class SmsDialog$CloseClickListener
  implements View.OnClickListener
{
  final SmsDialog dialog;

  SmsDialog$CloseClickListener(SmsDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
