/*
 * Holds one list row for NoDeductibleActivity. It finds the serviceName TextView once at
 * construction, so bindItem can set text without searching again.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import zl.fszl.yt.cn.rentcar.R;

class NoDeductibleActivity$MyViewHolder
        extends RecyclerView.ViewHolder {
    final NoDeductibleActivity activity;
    TextView serviceText;

    NoDeductibleActivity$MyViewHolder(NoDeductibleActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        this.serviceText = ((TextView) itemView.findViewById(R.id.serviceName));
    }
}
