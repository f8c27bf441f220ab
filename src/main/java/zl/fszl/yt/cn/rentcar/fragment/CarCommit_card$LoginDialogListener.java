/*
 * Handles the two buttons of the login prompt shown by CarCommit_card. Both dismiss the dialog
 * stored under the tag "LOGIN"; only confirm goes on to open LoginActivity.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.content.Intent;
import android.view.View;

import zl.fszl.yt.cn.rentcar.activity.LoginActivity;
import zl.fszl.yt.cn.rentcar.view.dialog.listener.DialogOnClickListener;

class CarCommit_card$LoginDialogListener
  implements DialogOnClickListener
{
  final CarCommit_card activity;

  CarCommit_card$LoginDialogListener(CarCommit_card activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onConfirm(View view)
  {
    // The tag must match the one used when the prompt was shown, or the dialog stays open.
    this.activity.dialogUtil.dismissDialog("LOGIN");
    Intent intent = new Intent(this.activity, LoginActivity.class);
    this.activity.startActivity(intent);
  }
  
  @Override
  public void onCancel(View view)
  {
    this.activity.dialogUtil.dismissDialog("LOGIN");
  }
}
