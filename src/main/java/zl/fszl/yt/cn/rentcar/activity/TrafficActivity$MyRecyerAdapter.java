/*
 * Lists the traffic-violation titles of a TrafficActivity, one text row per entry. It reads the
 * activity's titles array on every count and bind, so the array must be set before this adapter is
 * attached.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zl.fszl.yt.cn.rentcar.R;

 class TrafficActivity$MyRecyerAdapter extends RecyclerView.Adapter<TrafficActivity$MyViewHolder> {

        final TrafficActivity activity;

        TrafficActivity$MyRecyerAdapter(TrafficActivity activity) {
            this.activity = activity;
        }

        @Override
        public TrafficActivity$MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // With a null parent, the row root's layout_ attributes are not applied.
            return new TrafficActivity$MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_text_view, null, false));
        }

        @Override
        public void onBindViewHolder(TrafficActivity$MyViewHolder holder, final int position) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // The position indexes titles directly, which stays in range because getItemCount
            // returns the array's length.
            holder.titleView.setText(activity.titles[position]);
        }

        @Override
        public int getItemCount() {
            return activity.titles.length;

        }
    }
