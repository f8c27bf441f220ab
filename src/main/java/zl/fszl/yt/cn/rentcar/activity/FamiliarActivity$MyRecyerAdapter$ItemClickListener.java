/*
 * Item click listener for FamiliarActivity's list adapter; its onClick is empty, so taps on items
 * do nothing.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

class FamiliarActivity$MyRecyerAdapter$ItemClickListener implements View.OnClickListener {
    final FamiliarActivity$MyRecyerAdapter adapter;

    FamiliarActivity$MyRecyerAdapter$ItemClickListener(FamiliarActivity$MyRecyerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
