/*
 * Holds one row's three TextViews, looked up once by id when the row is created so each bind only
 * sets text instead of searching the view tree.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import zl.fszl.yt.cn.rentcar.R;

class DistinctActivity$MyViewHolder extends RecyclerView.ViewHolder {

    TextView classifyView;
    TextView timeView;
    TextView moneyView;
    final DistinctActivity activity;

    DistinctActivity$MyViewHolder(DistinctActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;

        // findViewById returns null if the layout lacks the id, which would surface later at
        // setText in bindItem.
        classifyView = (TextView) itemView.findViewById(R.id.classify);
        timeView = (TextView) itemView.findViewById(R.id.time);
        moneyView = (TextView) itemView.findViewById(R.id.money);
    }
}
