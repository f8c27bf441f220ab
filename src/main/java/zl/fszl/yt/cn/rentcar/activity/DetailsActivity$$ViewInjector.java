/*
 * Binds DetailsActivity's view fields to views in its inflated layout and sends clicks on the back
 * icon, password row, logout button and avatar to the activity's single onClick method. It runs
 * through ButterKnife.inject(this) in DetailsActivity.onCreate, which calls it after
 * setContentView. reset clears the same nine fields.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import zl.fszl.yt.cn.rentcar.R;

public class DetailsActivity$$ViewInjector {
    /**
     * Each lookup passes a description of the field and method, which the library uses in its
     * error when the id is missing from the layout. The four clickable views share one handler,
     * and DetailsActivity.onClick tells them apart by view id.
     */
    public static void inject(Finder finder, final DetailsActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.backButton = (ImageView) view;
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        target.titleView = (TextView) finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
        target.faultRecordView = (TextView) finder.findRequiredView(source, R.id.faultrecoad, "field 'faultrecoad'");
        target.nameView = (TextView) finder.findRequiredView(source, R.id.tvDetailsName, "field 'tvDetailsName'");
        target.name2View = (TextView) finder.findRequiredView(source, R.id.detailsName2, "field 'detailsName2'");
        target.phoneView = (TextView) finder.findRequiredView(source, R.id.detailsPhone, "field 'detailsPhone'");
        // The local view variable is reused so that the same lookup supplies both the field and
        // the listener.
        view = finder.findRequiredView(source, R.id.detailsPwd, "field 'detailsPwd' and method 'onClick'");
        target.pwdLayout = (RelativeLayout) view;
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
        target.logoutButton = (Button) view;
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onClick'");
        target.avatarView = (ImageView) view;
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the field references are cleared; listeners already set on the views stay attached.
     */
    public static void reset(DetailsActivity target) {
        target.backButton = null;
        target.titleView = null;
        target.faultRecordView = null;
        target.nameView = null;
        target.name2View = null;
        target.phoneView = null;
        target.pwdLayout = null;
        target.logoutButton = null;
        target.avatarView = null;
    }
}
