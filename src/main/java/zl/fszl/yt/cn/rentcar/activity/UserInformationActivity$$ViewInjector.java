/*
 * Binds UserInformationActivity's views from source. The four entry text views are each stored in
 * a field and given a listener that forwards to onClick. The title text is stored, and the return
 * button gets only a listener. reset nulls the five stored fields again.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import zl.fszl.yt.cn.rentcar.R;

public class UserInformationActivity$$ViewInjector {
    public static void inject(Finder finder, UserInformationActivity target, Object source) {
        // One lookup serves both the field and the listener, so each entry view is found once.
        // findRequiredView fails with an error naming this description if the id is missing from
        // the layout, rather than leaving the field null.
        View view = finder.findRequiredView(source, R.id.tvAccident, "field 'tvAccident' and method 'onClick'");
        target.accidentView = (TextView) view;
        view.setOnClickListener(new UserInformationActivity$$ViewInjector$1(target));
        view = finder.findRequiredView(source, R.id.tvTraffic, "field 'tvTraffic' and method 'onClick'");
        target.trafficView = (TextView) view;
        view.setOnClickListener(new UserInformationActivity$$ViewInjector$2(target));
        view = finder.findRequiredView(source, R.id.tvUserCarLimit, "field 'tvUserCarLimit' and method 'onClick'");
        target.userCarLimitView = (TextView) view;
        view.setOnClickListener(new UserInformationActivity$$ViewInjector$3(target));
        view = finder.findRequiredView(source, R.id.tvCharge, "field 'tvCharge' and method 'onClick'");
        target.chargeView = (TextView) view;
        view.setOnClickListener(new UserInformationActivity$$ViewInjector$4(target));
        target.titleView = (TextView) finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
        finder.findRequiredView(source, R.id.iv_return, "method 'onClick'").setOnClickListener(new UserInformationActivity$$ViewInjector$5(target));
    }

    public static void reset(UserInformationActivity target) {
        target.accidentView = null;
        target.trafficView = null;
        target.userCarLimitView = null;
        target.chargeView = null;
        target.titleView = null;
    }
}
