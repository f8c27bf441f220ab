/*
 * Fills the activity's list from its items array. The row count is the array length, each row is
 * inflated from activity_car_text and wrapped in a holder, and binding writes the string at that
 * position into the row's text view and sets a new click listener on the row.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import zl.fszl.yt.cn.rentcar.R;

class UserCarLimitActivity$MyRecyerAdapter extends RecyclerView.Adapter<UserCarLimitActivity$MyViewHolder> {
    final UserCarLimitActivity activity;

    UserCarLimitActivity$MyRecyerAdapter(UserCarLimitActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public UserCarLimitActivity$MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserCarLimitActivity$MyViewHolder(this.activity, LayoutInflater.from(activity).inflate(R.layout.activity_car_text, null, false));
    }

    @Override
    public void onBindViewHolder(UserCarLimitActivity$MyViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new UserCarLimitActivity$MyRecyerAdapter$ItemClickListener(this));
        holder.titleView.setText(activity.items[position]);
    }

    @Override
    public int getItemCount() {
        // items must already be set when the list first asks for a count, or this dereferences a
        // null array; setupRecyclerView loads it before attaching the adapter.
        return activity.items.length;
    }
}
