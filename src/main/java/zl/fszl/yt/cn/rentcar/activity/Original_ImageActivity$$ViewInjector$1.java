/*
 * Click listener that the injector sets on originalImage. It passes the clicked view unchanged to
 * Original_ImageActivity.handleClick.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class Original_ImageActivity$$ViewInjector$1
        implements View.OnClickListener {
    final Original_ImageActivity activity;

    Original_ImageActivity$$ViewInjector$1(Original_ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handleClick(view);
    }
}
