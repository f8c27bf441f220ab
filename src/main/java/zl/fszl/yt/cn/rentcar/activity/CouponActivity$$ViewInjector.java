/*
 * Binds CouponActivity's back button, title, right button, coupon list and tips text from the
 * source into the target's fields, and forwards clicks on the back and right buttons to
 * target.onClick. reset nulls all five fields but leaves both click listeners attached.
 */
package zl.fszl.yt.cn.rentcar.activity;

import butterknife.ButterKnife.Finder;

public class CouponActivity$$ViewInjector {
  public static void inject(Finder finder, final zl.fszl.yt.cn.rentcar.activity.CouponActivity target, Object source) {
    android.view.View view;
    // One lookup feeds both the backButton field and the click listener, so both refer to the same
    // view.
    view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
    target.backButton = ((android.widget.ImageView) view);
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.titleTv = ((android.widget.TextView) finder.findRequiredView(source, 2131558570, "field 'mTitleTv'"));
    // findRequiredView throws if the id is not found, so each of these views must exist in the
    // inflated layout.
    view = finder.findRequiredView(source, 2131558571, "field 'mRightBtn' and method 'onClick'");
    target.rightButton = ((android.widget.TextView) view);
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.couponListView = ((android.widget.ListView) finder.findRequiredView(source, 2131558609, "field 'mCouponLv'"));
    target.couponTipsTv = ((android.widget.TextView) finder.findRequiredView(source, 2131558608, "field 'mCouponTipsTv'"));
  }
  public static void reset(zl.fszl.yt.cn.rentcar.activity.CouponActivity target) {
    target.backButton = null;
    target.titleTv = null;
    target.rightButton = null;
    target.couponListView = null;
    target.couponTipsTv = null;
  }
}
