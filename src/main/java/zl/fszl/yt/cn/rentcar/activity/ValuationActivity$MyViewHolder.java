/*
 * Wraps one list row and finds its faultName text view once, at creation, so each bind only writes
 * the text.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import zl.fszl.yt.cn.rentcar.R;

class ValuationActivity$MyViewHolder extends RecyclerView.ViewHolder {
    final ValuationActivity activity;
    TextView titleView;

    ValuationActivity$MyViewHolder(ValuationActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        this.titleView = (TextView) itemView.findViewById(R.id.faultName);
    }
}
