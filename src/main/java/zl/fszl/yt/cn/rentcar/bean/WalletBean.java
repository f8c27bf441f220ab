/*
 * Holds a wallet reply with a boolean success flag and String message, balance, deposit, remaining
 * deposit and result; amounts stay as text, so any arithmetic needs the caller to parse them.
 */
package zl.fszl.yt.cn.rentcar.bean;

public class WalletBean {
    private boolean isSuccess;
    private String Message;
    private String Balance;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getDeposit() {
        return Deposit;
    }

    public void setDeposit(String deposit) {
        Deposit = deposit;
    }

    public String getRemainDeposit() {
        return RemainDeposit;
    }

    public void setRemainDeposit(String remainDeposit) {
        RemainDeposit = remainDeposit;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    /**
     * These fields are declared after their accessors; nothing computes RemainDeposit from
     * Deposit, so each holds only what was set.
     */
    private String Deposit;
    private String RemainDeposit;
    private String Result;
}
