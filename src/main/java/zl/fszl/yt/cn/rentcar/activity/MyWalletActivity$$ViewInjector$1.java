/*
 * Click listener that inject installs on rlConsumption. It passes the clicked view unchanged to
 * MyWalletActivity.OnClick.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class MyWalletActivity$$ViewInjector$1
        implements View.OnClickListener {
    final MyWalletActivity activity;

    MyWalletActivity$$ViewInjector$1(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.OnClick(view);
    }
}
