/*
 * Feeds the activity's titles and descriptions arrays into the list. Each row is inflated from the
 * item layout, and a row's position indexes both arrays in parallel. The item count comes from
 * titles alone, so descriptions must be at least as long: with 5 titles and 4 descriptions,
 * binding position 4 throws an out-of-bounds exception.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import zl.fszl.yt.cn.rentcar.R;

class AgreementActivity$MyRecyerAdapter extends RecyclerView.Adapter {

    final AgreementActivity activity;

    AgreementActivity$MyRecyerAdapter(AgreementActivity activity) {
        super();
        this.activity = activity;
    }

    public AgreementActivity$MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new AgreementActivity$MyViewHolder(this.activity,
                LayoutInflater.from(this.activity)
                        .inflate(R.layout.item_agreement_layout,null,false));
    }

    public void bindViewHolder(AgreementActivity$MyViewHolder holder, int position) {
        // A new listener is created and attached on every bind, replacing the one left from the
        // row's previous position.
        holder.itemView.setOnClickListener(new AgreementActivity$MyRecyerAdapter$ItemClickListener(this));
        holder.titleView.setText(activity.titles[position]);
        holder.contentView.setText(activity.descriptions[position]);
    }

    @Override
    public int getItemCount() {
        return activity.titles.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder(((AgreementActivity$MyViewHolder) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }
}
