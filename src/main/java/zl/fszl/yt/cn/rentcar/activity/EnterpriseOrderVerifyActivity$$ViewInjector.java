/*
 * Binds the order screen's views. inject looks up each view by id in source, casts it into the
 * activity's fields and attaches the forwarding click listener. reset drops the field references
 * again. inject must run after the layout has been set, since every lookup is required.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.TextView;

import zl.fszl.yt.cn.rentcar.R;

public class EnterpriseOrderVerifyActivity$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final zl.fszl.yt.cn.rentcar.activity.EnterpriseOrderVerifyActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from source, so a
    // layout missing any of these ids stops inject at that point.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.orderStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rent_time, "field 'tvRentTime'");
    target.rentTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tvPickStore'");
    target.pickStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rent_money, "field 'tvRentMoney'");
    target.rentMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.payMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'Onclick'");
    target.titleRight = (TextView) view;
    // The right title view is both stored and made clickable; the back icon below only gets a
    // listener and is never kept in a field, so reset has nothing to clear for it.
    view.setOnClickListener(new EnterpriseOrderVerifyActivity$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.iv_back, "method 'Onclick'");
    view.setOnClickListener(new EnterpriseOrderVerifyActivity$$ViewInjector$1(target));
  }

  public static void reset(zl.fszl.yt.cn.rentcar.activity.EnterpriseOrderVerifyActivity target) {
    target.title = null;
    target.orderStatus = null;
    target.rentTime = null;
    target.pickStore = null;
    target.rentMoney = null;
    target.payMoney = null;
    target.titleRight = null;
  }
}
