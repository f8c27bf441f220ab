/*
 * Carries the same wallet values as WalletBean but as a BaseResp subclass with no success flag of
 * its own; message, balance, deposit, remaining deposit and result are all Strings.
 */
package zl.fszl.yt.cn.rentcar.bean;

import zl.fszl.yt.cn.rentcar.net.BaseResp;

public class WalletResp extends BaseResp {
  private String Message;
  private String Balance;
  private String Deposit;

  public void setMessage(String message) {
    Message = message;
  }

  public void setBalance(String balance) {
    Balance = balance;
  }

  public void setDeposit(String deposit) {
    Deposit = deposit;
  }

  public void setRemainDeposit(String remainDeposit) {
    RemainDeposit = remainDeposit;
  }

  public void setResult(String result) {
    Result = result;
  }

  public String getMessage() {
    return Message;
  }

  public String getBalance() {
    return Balance;
  }

  public String getDeposit() {
    return Deposit;
  }

  public String getRemainDeposit() {
    return RemainDeposit;
  }

  public String getResult() {
    return Result;
  }

  /**
   * These fields are declared after the methods that use them; field order in Java does not affect
   * access.
   */
  private String RemainDeposit;
  private String Result;
}
