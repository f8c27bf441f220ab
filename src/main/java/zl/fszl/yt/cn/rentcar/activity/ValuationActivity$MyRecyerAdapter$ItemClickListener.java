/*
 * A row click listener that holds the adapter of the valuation list. Tapping a row does not change
 * any state, the same as the user car limit list.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

/**
 * Row click listener whose onClick is empty, so taps change nothing.
 */
class ValuationActivity$MyRecyerAdapter$ItemClickListener implements View.OnClickListener {
    final ValuationActivity$MyRecyerAdapter adapter;

    ValuationActivity$MyRecyerAdapter$ItemClickListener(ValuationActivity$MyRecyerAdapter myRecyerAdapter) {
        this.adapter = myRecyerAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
