/*
 * A row click listener that holds the adapter of the user car limit list. Tapping a row does not
 * change any state.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

/**
 * Row click listener whose onClick is empty, so taps change nothing.
 */
class UserCarLimitActivity$MyRecyerAdapter$ItemClickListener implements View.OnClickListener {
    final UserCarLimitActivity$MyRecyerAdapter adapter;

    UserCarLimitActivity$MyRecyerAdapter$ItemClickListener(UserCarLimitActivity$MyRecyerAdapter myRecyerAdapter) {
        this.adapter = myRecyerAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
