/*
 * Shows the logged-in user's profile. onCreate binds views, builds a loading HUD and draws the
 * avatar from LoginStatus. onStart then posts the account id to the personal-info endpoint every
 * time the screen becomes visible. onClick handles four actions: back, opening ForgetActivity with
 * the phone number, logging out, and picking a new avatar. onActivityResult re-saves the picked
 * image and hands it to uploadAvatar. Both network responses go to separate callback classes that
 * receive this activity.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;
import com.yongchun.library.view.ImageSelectorActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.ble.BLEActivity;
import zl.fszl.yt.cn.rentcar.fragment.LoginStatus;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.util.BitmapDecodeUtil;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class DetailsActivity extends MyBaseActivity {
    final String TAG = DetailsActivity.class.getName();

    /**
     * These package-private fields are assigned by DetailsActivity$$ViewInjector.inject and set to
     * null by its reset.
     */
    ImageView backButton;
    TextView titleView;
    TextView faultRecordView;
    ImageView avatarView;
    TextView nameView;
    TextView name2View;
    TextView phoneView;
    RelativeLayout pwdLayout;
    Button logoutButton;

    /**
     * Read from LoginStatus in onCreate and sent as the AccountId parameter in both the info
     * request and the upload request.
     */
    private String accountId;
    String carPicUrl;
    String tel;
    String name;

    KProgressHUD progressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        AppManager.getInstance().addActivity(this);
        // Must come after setContentView, because the injector looks views up in the inflated
        // layout; titleView on the next line depends on it.
        ButterKnife.inject(this);
        titleView.setText("个人详情");

        // Built once and reused. loadUserInfo and uploadAvatar show it; nothing in this class
        // dismisses it.
        progressHud = new KProgressHUD(this);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载中，请稍后...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        String pictureURL = LoginStatus.getInstance().getPictureUrl();
        accountId = LoginStatus.getInstance().getUserId();
        // An empty or null URL skips Picasso entirely, so the layout's own image stays in place. A
        // failed load falls back to the same drawable as the placeholder.
        if (!TextUtils.isEmpty(pictureURL)) {
            Picasso.with(this).load(pictureURL).placeholder(R.drawable.fs_small)
                    .error(R.drawable.fs_small).into(avatarView);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs on return from ForgetActivity or the image picker, so the profile
        // request is sent again each time.
        loadUserInfo();
    }

    /*
     * load users info from server
     */
    private void loadUserInfo() {
        progressHud.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10:7775/User/PersonalInfo")
                .addParams("AccountId", accountId)
                .build()
                .execute(new DetailsActivity$DetailsCallback(this));
    }

    public void onClick(View v) {
        // canClick comes from the base activity and gates all four actions; the hardware back key
        // in onKeyDown bypasses it.
        if (!canClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.detailsPwd:
                Intent intent = new Intent(getApplicationContext(), ForgetActivity.class);
                intent.putExtra("tel", tel);
                startActivity(intent);
                break;
            case R.id.logout:
                // Logout clears both stored preferences to empty strings and marks the shared
                // LoginStatus as logged out. It then posts that same instance on EventBus so
                // subscribers see the new state, and closes BLEActivity through AppManager before
                // finishing this screen.
                SPUtil.put(this, "accountId", "");
                SPUtil.put(this, "remote_picture", "");
                LoginStatus loginStatus = LoginStatus.getInstance();
                loginStatus.setLoggedIn(false);
                EventBus.getDefault().post(loginStatus);
                AppManager.getInstance().finishActivity(BLEActivity.class);
                ToastUtil.show(this, "退出登录成功");
                finish();
                break;
            case R.id.ivImage:
                // open the image picker; its result comes back with request code 66
                ImageSelectorActivity.start(this, 66, 2, true, true, true);
                break;
            default:
                break;
        }
    }

    /*
     * select local pictures and upload them to server
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * submit picture
         */
        if (resultCode == RESULT_OK && requestCode == 66) {
            //	get the picture path list
            ArrayList<String> pickPic = (ArrayList<String>) data.getSerializableExtra("outputList");
            //	upload atmost one picture
            String picPath = pickPic.get(0);
            Bitmap bitmap = BitmapDecodeUtil.decodeSampledBitmap(picPath, 0, 0);
            // newName starts as the picked path, so the original file is uploaded if re-saving
            // fails. For example, a path with no '.' makes lastIndexOf return -1, substring(-1)
            // throws StringIndexOutOfBoundsException, and that exception is caught here.
            String newName = picPath;
            try {
                newName = BitmapDecodeUtil.saveBitmap(bitmap, "accPic_fs",
                        picPath.substring(picPath.lastIndexOf('.')));
            } catch (IOException | StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            uploadAvatar(newName);
        }
    }

    /**
     * Shows the HUD and posts the account id with the file as multipart part "Avatar", passing an
     * empty file name. The result goes to DetailsActivity$UploadAvatarCallback.
     */
    public void uploadAvatar(String newName) {
        progressHud.show();
        File uploadFile = new File(newName);
        OkHttpUtils.post().url("http://203.0.113.10:7775/User/UploadAvatar")
                .addParams("AccountId", accountId)
                .addFile("Avatar", "", uploadFile)
                .build()
                .execute(new DetailsActivity$UploadAvatarCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly and consumes the event; every other key goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
