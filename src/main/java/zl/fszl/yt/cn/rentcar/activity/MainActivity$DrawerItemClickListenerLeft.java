/*
 * Handles taps on the left drawer's list: it toggles the drawer, then starts the screen for the
 * tapped row. Rows that need an account show a login toast instead when the user is logged out.
 * Row positions follow the order of the names and icons arrays built in
 * MainActivity.initDrawerAndUser, so reordering those arrays means reordering the cases here too.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import zl.fszl.yt.cn.rentcar.fragment.CarMessage;
import zl.fszl.yt.cn.rentcar.fragment.CarMyTravel;
import zl.fszl.yt.cn.rentcar.fragment.Setting;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

/**
 * 抽屉左边列表点击事件
 */
public class MainActivity$DrawerItemClickListenerLeft implements AdapterView.OnItemClickListener {


    public MainActivity$DrawerItemClickListenerLeft(MainActivity main) {
        this.activity = main;
    }

    /**
     * The activity whose package-private accountId, latitude and longitude are read on every tap.
     */
    final MainActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Toggled before the switch, so a tap always changes the drawer state, even when the row
        // only shows a login toast.
        activity.toggleDrawer();
        switch (position) {
            case 0:// 我的行程
                // An empty or null accountId means logged out; MainActivity sets it to an empty
                // string when a logged-out LoginStatus arrives.
                if(TextUtils.isEmpty(activity.accountId)){
                    ToastUtil.show(activity, "请先登录");
                }else{
                    activity.startActivity(new Intent(activity, CarMyTravel.class));
                }
                break;
            case 1:// 我的钱包
                if(TextUtils.isEmpty(activity.accountId)){
                    ToastUtil.show(activity, "请先登录");
                }else{
                    activity.startActivity(new Intent(activity, MyWalletActivity.class));
                }
                break;
            case 2:// 优惠劵界面
                if(TextUtils.isEmpty(activity.accountId)){
                    ToastUtil.show(activity, "请先登录");
                }else{
                    activity.startActivity(new Intent(activity, CouponsActivity.class));
                }
                break;
            case 3:// 证件处理
                if(TextUtils.isEmpty(activity.accountId)){
                    ToastUtil.show(activity, "请先登录");
                }else{
                    activity.startActivity(new Intent(activity, UserAuthenticationActivity.class));
                }
                break;
            // Messages open without the login check, and so does settings below.
            case 4://app 消息
                activity.startActivity(new Intent(activity, CarMessage.class));
                break;
            case 5:// 我的违章
                if(TextUtils.isEmpty(activity.accountId)){
                    ToastUtil.show(activity, "请先登录");
                }else{
                    activity.startActivity(new Intent(activity, EndorsementActivity.class));
                }
                break;
            case 6://设置
                activity.startActivity(new Intent(activity, Setting.class));
                break;
            case 7://找车
                // The coordinates come from MainActivity.setLocation and are null until it has
                // been called.
                Intent intent = new Intent(activity, CarNetWorkActivity.class);
                intent.putExtra("wd", activity.latitude);
                intent.putExtra("jd", activity.longitude);
                activity.startActivity(intent);
                break;
        }
    }
}
