/*
 * Turns the activity's serviceNames array into list rows. onCreateViewHolder delegates to
 * inflateItemView, which inflates one item layout into a MyViewHolder. onBindViewHolder delegates
 * to bindItem, which writes the name at that position and attaches a click listener. The count and
 * the text are read from the activity every time.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zl.fszl.yt.cn.rentcar.R;

class NoDeductibleActivity$MyRecyerAdapter
        extends RecyclerView.Adapter<NoDeductibleActivity$MyViewHolder> {
    final NoDeductibleActivity activity;

    NoDeductibleActivity$MyRecyerAdapter(NoDeductibleActivity activity) {
        this.activity = activity;
    }

    public void bindItem(NoDeductibleActivity$MyViewHolder viewHolder, int position) {
        // A new listener object is made on every bind, including when a recycled holder is bound
        // again.
        viewHolder.itemView.setOnClickListener(new NoDeductibleActivity$MyRecyerAdapter$ItemClickListener(this));
        viewHolder.serviceText.setText(this.activity.serviceNames[position]);
    }

    @Override
    public int getItemCount() {
        return this.activity.serviceNames.length;
    }

    public NoDeductibleActivity$MyViewHolder inflateItemView(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.activity).inflate(R.layout.item_no_deductible, null, false);
        return new NoDeductibleActivity$MyViewHolder(this.activity, itemView);
    }

    @Override
    public void onBindViewHolder(NoDeductibleActivity$MyViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    @Override
    public NoDeductibleActivity$MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }
}
