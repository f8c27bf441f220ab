package zl.fszl.yt.cn.rentcar.dialog;

import zl.fszl.yt.cn.rentcar.view.SmsEditText;

/**
 * Forwards a fully entered code to the dialog's callback with code 0; it does nothing if no
 * callback is set.
 */
class SmsDialog$CodeCompleteListener
  implements SmsEditText.SecurityEditCompleListener
{
  final SmsDialog dialog;

  SmsDialog$CodeCompleteListener(SmsDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onComplete(String value)
  {
    if (this.dialog.callback != null) {
      this.dialog.callback.onResult(0, value);
    }
  }
}
