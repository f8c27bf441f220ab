/*
 * Holds one question row and looks up its question and answer text views once, so binding a
 * recycled row only sets text and never searches the view tree again.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import zl.fszl.yt.cn.rentcar.R;

class FamiliarActivity$MyViewHolder extends RecyclerView.ViewHolder {

    final FamiliarActivity activity;
    TextView questionView;
    TextView answerView;

    FamiliarActivity$MyViewHolder(FamiliarActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        questionView = (TextView) itemView.findViewById(R.id.vehicle_typetext);
        answerView = (TextView) itemView.findViewById(R.id.car_healthy);
    }

}
