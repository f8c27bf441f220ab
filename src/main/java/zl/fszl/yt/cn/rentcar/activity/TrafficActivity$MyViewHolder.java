/*
 * Caches the description TextView of one row, so binding sets the title without searching the row
 * again.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import zl.fszl.yt.cn.rentcar.R;

 class TrafficActivity$MyViewHolder extends RecyclerView.ViewHolder{

        TextView  titleView;
        TrafficActivity$MyViewHolder(View itemView) {
            super(itemView);
            titleView= (TextView) itemView.findViewById(R.id.desc);
        }
    }
