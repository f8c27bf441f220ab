// Stand-in for the Zhima credit SDK (not served): it never vouches, so a result brings nothing.
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.content.Intent;

public class CreditApp {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
