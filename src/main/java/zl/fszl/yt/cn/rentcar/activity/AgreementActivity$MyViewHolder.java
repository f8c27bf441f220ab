/*
 * Holds one row's title and description views, found once when the holder is built, and styles the
 * title black and fake-bold.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import zl.fszl.yt.cn.rentcar.R;

class AgreementActivity$MyViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView contentView;
    final AgreementActivity activity;

    AgreementActivity$MyViewHolder(AgreementActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        this.titleView = ((TextView) itemView.findViewById(R.id.host_title_id));
        this.contentView = ((TextView) itemView.findViewById(R.id.host_description_id));
        // This styling runs once per holder, not on each bind, so recycled rows keep it.
        this.titleView.setTextColor(this.activity.getResources().getColor(android.R.color.black));
        this.titleView.getPaint().setFakeBoldText(true);
    }
}
