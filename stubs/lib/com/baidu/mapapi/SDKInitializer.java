// Stand-in for the Baidu map SDK (not served): keeps the application context for the other classes.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
        BMapManager.context = context.getApplicationContext();
    }
}
