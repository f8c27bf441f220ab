/*
 * Fills the valuation list from the activity's items array. The row count is the array length,
 * each row is inflated from activity_car_text into a holder, and binding sets the string at that
 * position plus a new click listener on the row.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import zl.fszl.yt.cn.rentcar.R;

class ValuationActivity$MyRecyerAdapter extends RecyclerView.Adapter<ValuationActivity$MyViewHolder> {
    final ValuationActivity activity;

    ValuationActivity$MyRecyerAdapter(ValuationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public ValuationActivity$MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValuationActivity$MyViewHolder(this.activity, LayoutInflater.from(activity).inflate(R.layout.activity_car_text, null, false));
    }

    @Override
    public void onBindViewHolder(ValuationActivity$MyViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new ValuationActivity$MyRecyerAdapter$ItemClickListener(this));
        holder.titleView.setText(activity.items[position]);
    }

    @Override
    public int getItemCount() {
        // Reading items here needs the array set before the adapter is attached, which onCreate
        // does.
        return activity.items.length;
    }
}
