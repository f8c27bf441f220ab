/*
 * Holds one image cell of the selection grid, caching its ImageView so binding a position does not
 * search the cell's view tree again.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import zl.fszl.yt.cn.rentcar.R;

class SelectResultActivity$GridAdapter$ViewHolder extends RecyclerView.ViewHolder {

        final SelectResultActivity$GridAdapter adapter;

        ImageView imageView;

        public SelectResultActivity$GridAdapter$ViewHolder(SelectResultActivity$GridAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            imageView = (ImageView) itemView.findViewById(R.id.imageView2);
        }
    }
