// Stand-in for the Baidu map SDK (not served): asks a map app on the device for the transit route.
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {

    public static void openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin="
                + option.start.latitude + "," + option.start.longitude + "&destination="
                + option.end.latitude + "," + option.end.longitude + "&mode=transit"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void finish(Context context) {
    }
}
