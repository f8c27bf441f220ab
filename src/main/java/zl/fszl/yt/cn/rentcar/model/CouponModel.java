/*
 * Wraps the coupons that apply to an order.
 */
package zl.fszl.yt.cn.rentcar.model;

import java.util.ArrayList;
import java.util.List;

import zl.fszl.yt.cn.rentcar.bean.GetCouponsByOrderResp;

public class CouponModel {

    private final List<GetCouponsByOrderResp.ListEntity> coupons;

    public CouponModel(List<GetCouponsByOrderResp.ListEntity> coupons) {
        // A null list becomes an empty one, so hasCoupons and getCoupons never see null.
        this.coupons = coupons == null ? new ArrayList<GetCouponsByOrderResp.ListEntity>() : coupons;
    }

    public boolean hasCoupons() {
        return !coupons.isEmpty();
    }

    public List<GetCouponsByOrderResp.ListEntity> getCoupons() {
        return coupons;
    }
}
