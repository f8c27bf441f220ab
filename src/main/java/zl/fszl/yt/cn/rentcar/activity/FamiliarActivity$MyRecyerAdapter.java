/*
 * Feeds the question list into the recycler view. Each row is inflated from
 * item_vehicle_healthyinfo, wrapped in a view holder, then filled with one item's question and
 * answer. The count and the rows are read from activity.questions on every call, so when a refresh
 * swaps in a new list object, notifyDataSetChanged is enough to show it.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.bean.FamiliarResp;

class FamiliarActivity$MyRecyerAdapter extends RecyclerView.Adapter<FamiliarActivity$MyViewHolder> {
    final FamiliarActivity activity;

    FamiliarActivity$MyRecyerAdapter(FamiliarActivity activity) {
        this.activity = activity;
    }

    @Override
    public FamiliarActivity$MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FamiliarActivity$MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public FamiliarActivity$MyViewHolder createItemView(ViewGroup parent, int viewType) {
        return new FamiliarActivity$MyViewHolder(activity,
                LayoutInflater.from(activity).inflate(R.layout.item_vehicle_healthyinfo, null, false));
    }

    public void bindItem(final FamiliarActivity$MyViewHolder holder, int position) {
        // A fresh click listener is attached on every bind and replaces the one left from the
        // row's previous use.
        holder.itemView.setOnClickListener(new FamiliarActivity$MyRecyerAdapter$ItemClickListener(this));
        // position must stay below questions.size(), which holds as long as the list only changes
        // together with a notify call.
        FamiliarResp.ListBean bean = activity.questions.get(position);
        holder.questionView.setText(bean.getQuestion());
        holder.answerView.setText(bean.getAnswer());
    }

    @Override
    public int getItemCount() {

        return activity.questions.size();
    }

}
