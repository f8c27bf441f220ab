/*
 * Shows the bitmap passed in the Original_bitmap extra as the background of the image view. It
 * closes on a back, image or save tap and reports RESULT_OK only for save.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import zl.fszl.yt.cn.rentcar.R;

//原图展示
public class Original_ImageActivity extends AppCompatActivity {

    ImageView originalImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_original_image);
        ButterKnife.inject(this);
        Intent intent=getIntent();
        Bitmap bitmap=intent.getParcelableExtra("Original_bitmap");
        originalImage.setBackground(new BitmapDrawable(bitmap));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    void handleClick(View view){
        switch (view.getId()){
            case R.id.mOriginal_Back:
            case R.id.mOriginal_Iv:
                finish();
                // Must follow finish so that this exit animation replaces the default transition
                // for this close.
                overridePendingTransition(0,R.anim.original_image_exit);
                break;
            case R.id.mOriginal_Save:
                // Set before finish so the caller's onActivityResult sees RESULT_OK. The back and
                // image paths set no result, so the caller gets RESULT_CANCELED.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }
}
