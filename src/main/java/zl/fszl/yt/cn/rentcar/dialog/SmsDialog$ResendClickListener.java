package zl.fszl.yt.cn.rentcar.dialog;

import android.view.View;

/**
 * Reports a resend request to the dialog's callback as code 1 with a null value.
 */
class SmsDialog$ResendClickListener
  implements View.OnClickListener
{
  final SmsDialog dialog;

  SmsDialog$ResendClickListener(SmsDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.dialog.callback != null) {
      this.dialog.callback.onResult(1, null);
    }
  }
}
