package zl.fszl.yt.cn.rentcar.dialog;

import android.view.View;

class SmsDialog$3
  implements View.OnClickListener
{
  final SmsDialog dialog;

  SmsDialog$3(SmsDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
