/*
 * Adapts the activity's items list to record_wallet_item rows: onCreateViewHolder inflates a row
 * and wraps it in a holder, and onBindViewHolder fills its three text views from the item at that
 * position. The adapter keeps no copy of the data and reads activity.items on every call, so the
 * activity can swap the whole list and just call notifyDataSetChanged.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.mapapi.BMapManager;

import zl.fszl.yt.cn.rentcar.R;

class DistinctActivity$MyRecyerAdapter extends RecyclerView.Adapter<DistinctActivity$MyViewHolder> {
    final DistinctActivity activity;

    DistinctActivity$MyRecyerAdapter(DistinctActivity activity) {
        this.activity = activity;
    }

    public DistinctActivity$MyViewHolder createItemViewHolder(ViewGroup parent, int i) {
        // Inflates with BMapManager's context rather than the parent's; passing false leaves
        // attaching the row to the RecyclerView.
        return new DistinctActivity$MyViewHolder(
                this.activity,
                LayoutInflater.from(BMapManager.getContext())
                        .inflate(
                                R.layout.record_wallet_item,
                                parent,
                                false));
    }

    public void bindItem(final DistinctActivity$MyViewHolder holder,
            final int position) {

        holder.itemView.setOnClickListener(
                new DistinctActivity$MyRecyerAdapter$ItemClickListener(this));
        // Each field comes from the same items entry, so position must be below items.size().
        holder.classifyView.setText(this.activity.items.get(position).getClassify());
        holder.timeView.setText(this.activity.items.get(position).getCreatTime());
        holder.moneyView.setText(this.activity.items.get(position).getMoney());
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so after a refresh replaces items the count follows the new list.
        return this.activity.items.size();
    }

    @Override
    public void onBindViewHolder(DistinctActivity$MyViewHolder viewHolder, int i) {
        this.bindItem(viewHolder, i);
    }

    @Override
    public DistinctActivity$MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return this.createItemViewHolder(viewGroup, i);
    }
}
