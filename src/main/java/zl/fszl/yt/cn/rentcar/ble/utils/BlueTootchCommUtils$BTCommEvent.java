/*
 * Result record for one Bluetooth send attempt, filled and posted on EventBus by
 * BlueTootchCommUtils.sendData: a success flag, plus an error message on failure or the sent bytes
 * as hex on success.
 */
package zl.fszl.yt.cn.rentcar.ble.utils;

public class BlueTootchCommUtils$BTCommEvent {
  private String message;
  private boolean success;
  private String hexData;
  final BlueTootchCommUtils owner;
  
  public BlueTootchCommUtils$BTCommEvent(BlueTootchCommUtils utils)
  {
    this.owner = utils;
  }
  
  public void setHexData(String hexData)
  {
    this.hexData = hexData;
  }
  
  public void setMessage(String message)
  {
    this.message = message;
  }
  
  public boolean isSuccess()
  {
    return this.success;
  }
  
  public void setSuccess(boolean success)
  {
    this.success = success;
  }
}
