/*
 * Callback receiving a result as an integer code and string value.
 */
package zl.fszl.yt.cn.rentcar.dialog;

public interface SmsDialog$CompletedCallBack
{
  void onResult(int code, String value);
}
