/*
 * Carries the wallet numbers that WalletAdapter builds for WalletActivity.
 */
package zl.fszl.yt.cn.rentcar.model;

/**
 * 钱包: 账户余额, 押金, 还差的押金
 */
public class WalletModel {

    private String accountBalance = "0.00";
    private String depositBalance = "0.00";
    private double needMore;

    public WalletModel() {
    }

    public WalletModel(String accountBalance, String depositBalance, double needMore) {
        // A null from the server keeps the "0.00" default rather than showing null.
        if (accountBalance != null) {
            this.accountBalance = accountBalance;
        }
        if (depositBalance != null) {
            this.depositBalance = depositBalance;
        }
        this.needMore = needMore;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getDepositBalance() {
        return depositBalance;
    }

    public double getNeedMore() {
        return needMore;
    }

    /**
     * 1 押金已交足
     */
    public int getDepositState() {
        // Any needMore of 0 or below, including the 0 used when parsing failed, gives 1; only a
        // positive shortfall gives 0.
        return needMore > 0 ? 0 : 1;
    }
}
