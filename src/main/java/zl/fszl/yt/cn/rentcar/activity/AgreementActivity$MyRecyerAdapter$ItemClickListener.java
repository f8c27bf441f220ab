/*
 * Click listener the agreement list adapter attaches to its items; onClick is empty, so tapping an
 * item has no effect.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

class AgreementActivity$MyRecyerAdapter$ItemClickListener implements View.OnClickListener {
    /**
     * Holds the adapter, though onClick never reads it.
     */
    final AgreementActivity$MyRecyerAdapter adapter;

    /**
     * Each bind creates a new instance, which replaces the listener the recycled item view held
     * before.
     */
    AgreementActivity$MyRecyerAdapter$ItemClickListener(AgreementActivity$MyRecyerAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Item clicks are ignored.
    }
}
