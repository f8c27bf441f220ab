package zl.fszl.yt.cn.rentcar.dialog;

import android.view.View;

class SmsDialog$2
  implements View.OnClickListener
{
  final SmsDialog dialog;

  SmsDialog$2(SmsDialog dialog)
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
