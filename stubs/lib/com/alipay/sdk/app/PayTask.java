// Stand-in for Alipay's PayTask (not served): answers "cancelled" (6001) unless a test switched it to paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static boolean testPaid;

    public PayTask(Activity activity) {
    }

    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    /**
     * Returns at once and shows no payment page, whereas the SDK's call blocks while the user
     * pays.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + (testPaid ? "9000" : "6001") + "};memo={};result={}";
    }
}
