/*
 * Listener DistinctActivity's list adapter sets on its items; it keeps the adapter but does
 * nothing on click.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

class DistinctActivity$MyRecyerAdapter$ItemClickListener implements View.OnClickListener {
    final DistinctActivity$MyRecyerAdapter adapter;

    @Override
    public void onClick(View v) {
        // Item clicks have no action
    }

    DistinctActivity$MyRecyerAdapter$ItemClickListener(DistinctActivity$MyRecyerAdapter adapter) {
        this.adapter = adapter;
    }
}
