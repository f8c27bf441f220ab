/*
 * Posts coupon requests for an order and turns the replies into calls on CouponActivity. Each
 * request method builds a form map and passes it to BaseAction with a new event object, and that
 * event's class decides which @Subscribe handler runs later. The adapter registers itself on the
 * default EventBus in its constructor and stays registered until unregister is called.
 */
package zl.fszl.yt.cn.rentcar.adapter;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.activity.CouponActivity;
import zl.fszl.yt.cn.rentcar.bean.GetCouponsByOrderResp;
import zl.fszl.yt.cn.rentcar.bean.GetCouponsByOrderResp.ListEntity;
import zl.fszl.yt.cn.rentcar.bean.UseCouponResp;
import zl.fszl.yt.cn.rentcar.model.CouponModel;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class CouponAdapter {

    private final String tag = CouponAdapter.class.getName();
    private CouponActivity activity;
    private BaseAction action;
    /**
     * Rebuilt from each successful coupon-list reply and then handed to the activity.
     */
    private CouponModel couponModel;

    public CouponAdapter(CouponActivity activity) {
        this.activity = activity;
        action = new BaseAction();
        EventBus.getDefault().register(this);
    }

    /**
     * Pairs with the constructor's registration; until it runs, the default bus keeps a reference
     * to this adapter and, through it, the activity.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void loadCouponsByOrder(String OrderId) {
        Map<String, String> map = new HashMap<>();
        map.put("OrderId", OrderId);
        action.postAction(GetCouponsByOrderResp.class, "http://203.0.113.10:7775/FeeManager/GetCouponsByOrder", map,
                new CouponAdapter$GetCouponsByOrderEvent(this));
    }

    /**
     * Both ids are sent as given, with no null or format check.
     */
    public void useCoupon(String OrderId, String CouponId) {
        Map<String, String> map = new HashMap<>();
        map.put("OrderId", OrderId);
        map.put("CouponId", CouponId);
        action.postAction(UseCouponResp.class, "http://203.0.113.10:7775/FeeManager/UseCoupon", map,
                new CouponAdapter$UseCouponEvent(this));
    }

    // Coupon id "0" clears the coupon applied to the order
    public void cancelCoupon(String OrderId) {
        Map<String, String> map = new HashMap<>();
        map.put("OrderId", OrderId);
        map.put("CouponId", "0");
        // Uses the same endpoint and event type as useCoupon, so on code 0 the same handler also
        // finishes the activity.
        action.postAction(UseCouponResp.class, "http://203.0.113.10:7775/FeeManager/UseCoupon", map,
                new CouponAdapter$UseCouponEvent(this));
    }

    @Subscribe
    public void onEventMainThread(CouponAdapter$GetCouponsByOrderEvent event) {
        // Code 0 wraps the reply's list in a new CouponModel. Codes -1 and -2 both show the empty
        // view and a fixed toast. Any other code changes nothing.
        switch (event.getResultCode()) {
            case 0:
                List<GetCouponsByOrderResp.ListEntity> coupons = event.getResp().getList();
                couponModel = new CouponModel(coupons);
                activity.onCouponsLoaded(couponModel);
                break;
            case -2:
            case -1:
                activity.showEmptyView();
                ToastUtil.show(activity, "请求服务器超时");
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(CouponAdapter$UseCouponEvent event) {
        Log.e(tag, "UseCouponEvent");
        UseCouponResp resp = event.getResp();
        // Code 0 toasts the server message and closes the activity. Code -2 only toasts the server
        // message. Code -1 toasts a fixed text. Other codes are ignored.
        switch (event.getResultCode()) {
            case 0:
                ToastUtil.show(activity, resp.getMessage());
                activity.finish();
                break;
            case -2:
                ToastUtil.show(activity, resp.getMessage());
                break;
            case -1:
                ToastUtil.show(activity, "请求服务器超时");
                break;
            default:
                break;
        }
    }

}
