/*
 * Binds ValuationActivity's views from source. The return button is stored and its clicks reach
 * onBackClick through the listener, and the title and faultrecoad text views are stored. reset
 * clears those three fields. The list view is not bound here.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import zl.fszl.yt.cn.rentcar.R;

public class ValuationActivity$$ViewInjector {
    public static void inject(Finder finder, ValuationActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.iv_return, "field 'back' and method 'onClick'");
        target.backView = (ImageView) view;
        view.setOnClickListener(new ValuationActivity$$ViewInjector$1(target));
        target.titleView = (TextView) finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
        target.faultRecordView = (TextView) finder.findRequiredView(source, R.id.faultrecoad, "field 'faultrecoad'");
    }

    public static void reset(ValuationActivity target) {
        target.backView = null;
        target.titleView = null;
        target.faultRecordView = null;
    }
}
