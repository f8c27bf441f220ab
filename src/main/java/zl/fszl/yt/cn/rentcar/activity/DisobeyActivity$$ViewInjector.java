/*
 * Binds DisobeyActivity's back icon, title and extra title-bar text view from the inflated layout.
 * A click on the back icon calls onBackClick. It runs through ButterKnife.inject in onCreate, and
 * reset clears the three fields.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import zl.fszl.yt.cn.rentcar.R;

public class DisobeyActivity$$ViewInjector {
    public static void inject(Finder finder, final DisobeyActivity target, Object source) {
        // Unlike the tab and pager views, which DisobeyActivity.initViews finds itself, these
        // title-bar views come only from this injector.
        View view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.backButton = (ImageView) view;
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                target.onBackClick();
            }
        });
        target.titleView = (TextView) finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
        target.faultRecordView = (TextView) finder.findRequiredView(source, R.id.faultrecoad, "field 'faultrecoad'");
    }

    public static void reset(DisobeyActivity target) {
        target.backButton = null;
        target.titleView = null;
        target.faultRecordView = null;
    }
}
