/*
 * Hosts the main screen: a left drawer holding the user header and a menu list, beside a container
 * that holds a HomeFragment. onCreate binds the views, registers with EventBus, restores the
 * stored login state, fills the menu, and then shows the home fragment. Later login changes and
 * avatar results arrive as EventBus events and update accountId, the header text and the avatar.
 * accountId is the shared flag the drawer listener reads to decide whether a row needs login.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.GetAvatarPicResp;
import zl.fszl.yt.cn.rentcar.fragment.HomeFragment;
import zl.fszl.yt.cn.rentcar.fragment.LoginStatus;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.view.CircleImageView;

public class MainActivity extends MyBaseActivity{

    ImageView back;
    DrawerLayout drawerlayout;
    RelativeLayout leftLayout;
    ListView showitem;
    LinearLayout llLogo;
    TextView tvLogin;
    TextView toptitle;
    FrameLayout changepage;
    LinearLayout main;
    CircleImageView logo;
    RelativeLayout guideOne;
    RelativeLayout guideTwo;

    private final String tag = MainActivity.class.getName();
    /**
     * Time of the last back press that showed the exit toast; zero means none yet, so the first
     * press always shows the toast.
     */
    private long lastBackPressTime = 0;
    String accountId;
    private String remotePicture;
    String latitude;
    String longitude;

    private BaseAction netAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_navigation);

        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.inject(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Pairs with the unregister in onDestroy; without this call neither onEventMainThread
        // handler receives events.
        EventBus.getDefault().register(this);

        netAction = new BaseAction();

        AppManager.getInstance().addActivity(this);

        setBackIcon();
        initDrawerAndUser();

        showHomeFragment();
    }


    /**
     * 返回按钮图标
     */
    private void setBackIcon() {
        back.setImageResource(R.mipmap.leftmenu_icon);
    }


    private void initDrawerAndUser() {
        accountId = SPUtil.getString(this, "accountId");

        // When a stored account exists, the stored phone and picture URL are copied into the
        // LoginStatus singleton so other screens see the same login state, and the header shows
        // the phone and avatar. Otherwise the header invites the user to log in.
        if(TextUtils.isEmpty(accountId)){
            tvLogin.setText("登录/注册");
        }else{
            String loginCode = SPUtil.getString(this, "loginCode");
            String remotePicture = SPUtil.getString(this, "remote_picture");
            LoginStatus loginStatus = LoginStatus.getInstance();
            loginStatus.setLoggedIn(true);
            loginStatus.setUserId(accountId);
            loginStatus.setPhone(loginCode);
            loginStatus.setPictureUrl(remotePicture);

            tvLogin.setText(loginCode);
            if(!TextUtils.isEmpty(remotePicture)){
                // Picasso shows user_pic while loading and on failure, so a URL that cannot be
                // loaded still leaves a default avatar.
                Picasso.with(getApplicationContext()).load(remotePicture).placeholder(R.mipmap.user_pic).error(R.mipmap.user_pic).into(logo);
            }else{
                logo.setImageResource(R.mipmap.user_pic);
            }
        }

        // names and icons are parallel arrays and must keep equal length; index i becomes list
        // position i, which the drawer listener maps to a screen, e.g. position 7 is the find-car
        // row.
        String[] names = {"行程", "钱包", "优惠", "提交证件", "消息", "违章记录", "设置", "找车"};
        int[] icons = {R.mipmap.my_travel_icon, R.mipmap.my_wallet_icon, R.mipmap.coupon_icon, R.mipmap.deal_with_certificate_icon, R.mipmap.car_message_icon, R.mipmap.car_recode_icon, R.mipmap.app_set_icon, R.drawable.home_search};

        List<Map<String, Object>> list = new ArrayList<>();

        for (int i=0; i<names.length; i++){
            Map<String, Object> map = new HashMap<>();
            map.put("icon", icons[i]);
            map.put("name", names[i]);
            list.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(MainActivity.this, list, R.layout.drawitem, new String[]{"icon", "name"}, new int[]{R.id.imageView, R.id.tv_drawname});
        showitem.setAdapter(adapter);
        //侧滑菜单的点击监听器
        showitem.setOnItemClickListener(new MainActivity$DrawerItemClickListenerLeft(this));
    }

    public void showHomeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        HomeFragment fragment = new HomeFragment();
        // replace drops whatever fragment the changepage container held, so each call starts a
        // fresh HomeFragment.
        transaction.replace(R.id.changepage, fragment).show(fragment).commit();
    }

    /**
     * Click target for back and llLogo, wired by the view injector; clicks are ignored when
     * canClick returns false.
     */
    public void onClick(View view){
        if(canClick()){
            switch (view.getId()){
                case R.id.back:
                    toggleDrawer();
                    break;
                case R.id.ll_logo:
                    if(TextUtils.isEmpty(accountId)){
                        startActivity(new Intent(this, LoginActivity.class));
                    }else{
                        Intent intent = new Intent(this, DetailsActivity.class);
                        LoginStatus loginStatus = LoginStatus.getInstance();
                        intent.putExtra("USER_PIC_REMO", loginStatus.getPictureUrl());
                        // Request code 0 is the one onActivityResult checks to refresh the avatar
                        // when the details screen returns.
                        startActivityForResult(intent, 0);
                    }
                    break;
            }
        }
    }

    /**
     * Shared by the back button and the drawer list listener, so both open and close the drawer
     * the same way.
     */
    final void toggleDrawer(){
        if(drawerlayout.isDrawerOpen(Gravity.LEFT)){
            drawerlayout.closeDrawer(Gravity.LEFT);
        }else{
            drawerlayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the request started in onClick reloads the avatar from the
        // stored picture URL; other codes leave the avatar unchanged.
        if(requestCode == 0){
            switch (resultCode){
                case 1:
                    String remotePicture = SPUtil.getString(this, "remote_picture");
                    if(!TextUtils.isEmpty(remotePicture)){
                        Picasso.with(this).load(remotePicture).placeholder(R.mipmap.user_pic).error(R.mipmap.user_pic).into(logo);
                    }else{
                        logo.setImageResource(R.mipmap.user_icon);
                    }
                    break;
            }
        }
    }

    /**
     * 按下键盘上返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the drawer is open, any key press closes it and is consumed, so back never reaches
        // the exit logic until the drawer is shut.
        if (drawerlayout.isDrawerOpen(Gravity.LEFT)) {
            drawerlayout.closeDrawer(Gravity.LEFT);
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                exitOnDoubleBack();
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return true;
    }

    /**
     * Exiting needs two back presses within 2000 ms. A press at t=10000 with lastBackPressTime 0
     * shows the toast and stores 10000. A press at 11500 gives 1500, not over 2000, so every
     * tracked activity is finished and the process ends. A press at 12500 would instead show the
     * toast again.
     */
    public void exitOnDoubleBack(){
        long currentTime = System.currentTimeMillis();
        if (currentTime -lastBackPressTime > 2000){
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }else {
            AppManager.getInstance().finishAllActivity();
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset nulls the bound views, so nothing may touch them after this point.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /*********************EventBus*******************************************************************************************/

    public void setLocation(String latitude, String longitude){
        this.latitude = latitude;
        this.longitude = longitude;
    }


    /**
     * Reacts to posted LoginStatus objects. When logged in, it copies the user id, phone and
     * picture URL into the header and keeps a non-empty URL in the singleton and in preferences.
     * When logged out, it clears accountId so the drawer rows ask for login again, and it restores
     * the default avatar.
     */
    @Subscribe
    public void onEventMainThread(LoginStatus loginStatus){
        if(loginStatus.isLoggedIn()){
            accountId = loginStatus.getUserId();
            String loginCode = loginStatus.getPhone();
            tvLogin.setText(loginCode);
            String pictureUrl = loginStatus.getPictureUrl();

            if(!TextUtils.isEmpty(pictureUrl)){
                remotePicture = pictureUrl;
                Picasso.with(getApplicationContext()).load(remotePicture).placeholder(R.mipmap.user_pic).error(R.mipmap.user_pic).into(logo);
                LoginStatus.getInstance().setPictureUrl(remotePicture);
                SPUtil.put(this, "remote_picture", remotePicture);
            }else{
                logo.setImageResource(R.mipmap.user_pic);
            }
        }else{
            accountId = "";
            remotePicture = "";
            tvLogin.setText("登录/注册");
            Bitmap bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.user_pic).getBitmap();
            logo.setImageBitmap(bitmap);
        }
    }


    /**
     * resultCode 0 means a response arrived, -1 a request failure that is logged and shown as a
     * timeout, and -2 no server response; other codes are ignored.
     */
    @Subscribe
    public void onEventMainThread(MainActivity$GetAvatarPicEvent event){
        GetAvatarPicResp getAvatarPicResp = event.getResp();

        switch (event.getResultCode()){
            case 0:
                // A success flag that is not true leaves the avatar untouched.
                if(Boolean.valueOf(getAvatarPicResp.getIsSuccess())){
                    remotePicture = getAvatarPicResp.getCarPic();
                    if(!TextUtils.isEmpty(remotePicture)){
                        Picasso.with(getApplicationContext()).load(remotePicture).error(R.mipmap.user_icon).into(logo);
                        SPUtil.put(this, "remote_picture", remotePicture);
                    }else{
                        logo.setImageResource(R.mipmap.user_icon);
                    }
                }
                break;
            case -1:
                Log.e(tag, event.getErrMsg());
                ToastUtil.show(BMapManager.getContext(), "请求网络超时");
                break;
            case -2:
                ToastUtil.show(BMapManager.getContext(), "服务器无响应");
                break;
        }
    }
}
