/*
 * Shows the images whose file paths arrive in the "extraImages" intent extra. Exactly one path is
 * drawn full size in a plain ImageView; any other count goes to a three-column grid driven by
 * SelectResultActivity$GridAdapter, which reads the images field shared with this activity.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;

public class SelectResultActivity extends MyBaseActivity {

    private RecyclerView recyclerView;
    private ImageView imageView;
    ArrayList<String> images=new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_result);
        initViews();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    public void initViews() {
      // Replaces the empty initial list, so the adapter built below sees the paths from the
      // intent.
      images=(ArrayList<String>)getIntent().getSerializableExtra("extraImages");
        imageView=(ImageView)findViewById(R.id.image);
        recyclerView=(RecyclerView)findViewById(R.id.images_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // A single image is shown on its own, several ones in a grid.
        if (images.size()==1) {
            recyclerView.setVisibility(View.GONE);
            Glide.with(this).load(new File(images.get(0))).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
            // An empty list also lands in this branch and yields a grid with no cells.
            recyclerView.setAdapter(new SelectResultActivity$GridAdapter(this));
        }
    }

}
