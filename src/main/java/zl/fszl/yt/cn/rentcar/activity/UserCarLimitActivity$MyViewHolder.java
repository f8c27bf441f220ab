/*
 * Holds one list row and finds its faultName text view once, at construction, so each bind only
 * sets the text.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import zl.fszl.yt.cn.rentcar.R;

class UserCarLimitActivity$MyViewHolder extends RecyclerView.ViewHolder {
    final UserCarLimitActivity activity;
    TextView titleView;

    UserCarLimitActivity$MyViewHolder(UserCarLimitActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        this.titleView = (TextView) itemView.findViewById(R.id.faultName);
    }
}
