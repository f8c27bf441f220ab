/*
 * Click listener that forwards clicks to MakeOrderNowActivity.onClick; the view injector attaches
 * it to the lyCarQ layout.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class MakeOrderNowActivity$$ViewInjector$3 implements View.OnClickListener {
    final MakeOrderNowActivity activity;

    MakeOrderNowActivity$$ViewInjector$3(MakeOrderNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.onClick(v);
    }
}
