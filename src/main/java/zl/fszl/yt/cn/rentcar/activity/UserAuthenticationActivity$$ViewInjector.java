/*
 * Fills the three text fields of UserAuthenticationActivity and sends taps on the back button, the
 * ID-card row and the driver-licence row to its single OnClick, which tells them apart by view id.
 * inject sets the fields before the activity reads them. reset nulls the fields and leaves the
 * listeners in place.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import zl.fszl.yt.cn.rentcar.R;

/* Binds the views and click handlers of UserAuthenticationActivity; ButterKnife finds this class by its name. */
public class UserAuthenticationActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is missing from the layout, naming the quoted field or
     * method in the error.
     */
    public static void inject(ButterKnife.Finder finder, final UserAuthenticationActivity target, Object source) {
        target.tvIDStatus = (TextView) finder.findRequiredView(source, R.id.tv_tips_id, "field 'tvIDStatus'");
        target.tvDriverStatus = (TextView) finder.findRequiredView(source, R.id.tv_tips_driverlicence, "field 'tvDriverStatus'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // Three separate listeners all call target.OnClick with the tapped view, so the ids decide
        // the action there.
        finder.findRequiredView(source, R.id.ib_back, "method 'OnClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p) {
                        target.OnClick(p);
                    }
                });
        finder.findRequiredView(source, R.id.rl_id_card, "method 'OnClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p) {
                        target.OnClick(p);
                    }
                });
        finder.findRequiredView(source, R.id.rl_driver_licence, "method 'OnClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p) {
                        target.OnClick(p);
                    }
                });
    }

    public static void reset(UserAuthenticationActivity target) {
        target.tvIDStatus = null;
        target.tvDriverStatus = null;
        target.tvTitle = null;
    }
}
