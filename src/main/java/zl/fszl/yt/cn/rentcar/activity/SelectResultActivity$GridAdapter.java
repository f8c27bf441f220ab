/*
 * Feeds the selected image file paths of a SelectResultActivity into a RecyclerView, one
 * center-cropped thumbnail per path. It keeps no copy of the paths: every count and bind reads the
 * activity's images list directly, so the grid reflects whatever list the activity holds at that
 * moment.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.io.File;

import zl.fszl.yt.cn.rentcar.R;

 class SelectResultActivity$GridAdapter extends RecyclerView.Adapter<SelectResultActivity$GridAdapter$ViewHolder> {

        final SelectResultActivity activity;

        SelectResultActivity$GridAdapter(SelectResultActivity activity) {
            this.activity = activity;
        }

        @Override
        public SelectResultActivity$GridAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false applies the parent's layout params to the cell
            // while leaving attachment to the RecyclerView.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
            return new SelectResultActivity$GridAdapter$ViewHolder(this, v);
        }

        @Override
        public void onBindViewHolder(SelectResultActivity$GridAdapter$ViewHolder holder, int position) {
            bindImage(holder, position);
        }

        public void bindImage(SelectResultActivity$GridAdapter$ViewHolder holder, int position) {
            // Glide.with(activity) ties the load to the activity's lifecycle; each path is opened
            // as a local File.
            Glide.with(activity).load(new File(activity.images.get(position))).centerCrop()
                    .into(holder.imageView);
        }

        @Override
        public int getItemCount() {
            return activity.images.size();
        }
    }
