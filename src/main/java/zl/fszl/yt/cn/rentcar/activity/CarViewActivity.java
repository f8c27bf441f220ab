/*
 * Lets a user pick a photo of an identity card, driving license or portrait, chosen by the
 * FILE_DESC extra, and upload it. The picked image is decoded, shown in the image view and saved
 * to a file whose path is kept in filePath. The upload button sends that file through
 * UploadFileAction. The outcome arrives as an UploadFileEvent on the default EventBus, which this
 * activity joins in onCreate and leaves in onDestroy; success returns RESULT_OK and finishes,
 * failure shows a message and stays.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.action.UploadFileAction;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.util.BitmapDecodeUtil;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.util.Util;

public class CarViewActivity extends MyBaseActivity {

    public TextView titleView;

    public Button uploadButton;

    ImageView imageView;

    Bitmap bitmap;

    private String uploadType;
    private int fileDesc;
    /**
     * Path of the saved copy that the upload sends; onDestroy deletes this file.
     */
    private String filePath;
    private UploadFileAction uploadAction;
    private int placeholderRes;
    private String imagePath;
    private boolean hasImage;
    /**
     * uploading blocks reselection in onClick, and needResult decides whether leaving reports
     * RESULT_OK.
     */
    private boolean uploading;
    private boolean needResult;

    private final String tag = CarViewActivity.class.getName();
    DialogUtil dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_view);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        titleView.setText("用户认证");
        uploadAction = new UploadFileAction();
        dialog = new DialogUtil(this);
        // The tag UPLOAD given here is the one showDialog and dismissDialog use later.
        dialog.showLoadingWithTag("UPLOAD", "上传中...");
        fileDesc = getIntent().getIntExtra("FILE_DESC", 1);
        // FILE_DESC defaults to 1, the identity card; a value outside 1 to 3 matches no case and
        // leaves placeholderRes at 0 and uploadType null.
        switch (fileDesc) {
            case 1:
                placeholderRes = R.mipmap.ic_user_auth_id_card_placeholder;
                uploadType = "UploadIDCardFront";
                Log.e(tag, "身份证件");
                break;

            case 2:
                placeholderRes = R.mipmap.ic_user_auth_driving_license_placeholder;
                uploadType = "UploadDriverLicense";
                Log.e(tag, "驾驶证件");
                break;

            case 3:
                placeholderRes = R.mipmap.ic_default_avatar;
                uploadType = "UploadPortrait";
                break;
        }

        imageView.setImageDrawable(getResources().getDrawable(placeholderRes));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
        // Removes the saved copy when the screen goes away; the picked original at imagePath is
        // untouched.
        if (!TextUtils.isEmpty(filePath)) {
            new File(filePath).delete();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    public void onClick(View v) {
        if(canClick()) {
            switch (v.getId()) {
                case R.id.title_bar_left:
                    if (needResult)
                        setResult(RESULT_OK);
                    finish();
                    break;
                case R.id.btn_upload:
                    dialog.showDialog("UPLOAD");
                    // filePath stays empty until a picked photo has been saved, so in that case
                    // the dialog is closed again and a generic error toast shown.
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        String accountId = SPUtil.getString(this, "accountId");
                        // The name part follows fileDesc: 1 gives IDCardFront, 2 gives
                        // Driver_License and any other value, such as 3, gives Portrait.
                        uploadAction.uploadFile(file, fileDesc == 1 ? "IDCardFront" : fileDesc == 2 ? "Driver_License" : "Portrait", accountId, uploadType);
                    } else {
                        dialog.dismissDialog("UPLOAD");
                        ToastUtil.show(this, "未知异常，请稍后再试");
                    }
                    break;
                case R.id.img_fileimg:
                    // The selector opens in every case except while uploading is set, when a toast
                    // says the photo is awaiting review.
                    if (hasImage && !uploading) {
                        openImageSelector();
                    } else if (uploading) {
                        ToastUtil.show(this, "照片已经成功上传，请耐心等待审核结果");
                    } else {
                        openImageSelector();
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick takes the first entry of the outputList extra and decodes it sampled
        // toward 300dp square, converted to pixels.
        if (resultCode == RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
            String path = images.get(0);
            bitmap = BitmapDecodeUtil.decodeSampledBitmap(path, Util.dp2px(this, 300), Util.dp2px(this, 300));
            // The photo goes in as background and the image content is cleared, so it replaces the
            // placeholder set in onCreate.
            imageView.setBackground(new BitmapDrawable(bitmap));
            imageView.setImageBitmap(null);
            imagePath = path;
            if (bitmap != null) {
                try {
                    // The extension is kept from the picked path, e.g. "/sdcard/a.jpg" gives
                    // ".jpg". A path without a dot makes lastIndexOf return -1, so substring
                    // throws. The exception is caught and filePath keeps its earlier value.
                    String fileType = path.substring(path.lastIndexOf('.'));
                    filePath = BitmapDecodeUtil.saveBitmap(bitmap, uploadType, fileType);
                } catch (IOException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            // The button is enabled and relabelled after every successful pick, whatever the
            // decode or save result.
            hasImage = true;
            if (!uploadButton.isEnabled())
                uploadButton.setEnabled(true);
            uploadButton.setText("提交认证");
            uploadButton.setBackgroundResource(R.drawable.bg_button_selector);
        } else if (resultCode == (RESULT_CANCELED) && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            // A cancelled pick while an upload is pending restores the review state: review text
            // on the button and the button disabled.
            if (!TextUtils.isEmpty(imagePath) && uploading) {
                hasImage = true;
                uploadButton.setText("照片审核中");
                if (uploadButton.isEnabled())
                    uploadButton.setEnabled(false);
                if (!uploading)
                    uploading = true;
            }
        }
        // A separate check, not part of the chain above: an OK result for request code 1 opens the
        // selector.
        if (resultCode == RESULT_OK && requestCode == 1) {
            openImageSelector();
        }
    }

    @Subscribe
    public void onEventMainThread(UploadFileAction.UploadFileEvent uploadFileEvent) {
        Log.e(tag, "UpLoadFile Event:result Code " + uploadFileEvent.getResultCode());
        // Every result closes all dialogs first, including the UPLOAD one shown on the button
        // click.
        dialog.dismissAll();
        switch (uploadFileEvent.getResultCode()) {
            case 0:
                //success
                ToastUtil.show(this, "照片上传成功");
                setResult(RESULT_OK);
                finish();
                break;

            // Failures clear uploading so the image can be picked again; -1 shows the event's own
            // error message, -2 a network-timeout message.
            case -1:
                uploading = false;
                Log.e(tag, uploadFileEvent.getErrMsg());
                ToastUtil.show(this, uploadFileEvent.getErrMsg());
                needResult = false;
                break;

            case -2:
                uploading = false;
                Log.e(tag, uploadFileEvent.getErrMsg());
                ToastUtil.show(this, "请求网络超时，照片上传失败");
                needResult = false;
                break;
        }
    }

    public void openImageSelector() {
        // The pick is expected back in onActivityResult under ImageSelectorActivity.REQUEST_IMAGE.
        ImageSelectorActivity.start(CarViewActivity.this, 1, 2, true, true, false);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the title bar's left view: RESULT_OK only when needResult is set, then
        // finish.
        if (needResult)
            setResult(RESULT_OK);
        finish();
    }
}
