/*
 * Item click listener for NoDeductibleActivity's list adapter; it holds the adapter but its
 * onClick is empty.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

class NoDeductibleActivity$MyRecyerAdapter$ItemClickListener
        implements View.OnClickListener {
    final NoDeductibleActivity$MyRecyerAdapter adapter;

    NoDeductibleActivity$MyRecyerAdapter$ItemClickListener(NoDeductibleActivity$MyRecyerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
