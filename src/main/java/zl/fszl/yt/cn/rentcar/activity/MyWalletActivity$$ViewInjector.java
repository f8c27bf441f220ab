/*
 * Wires MyWalletActivity's layout to its fields. inject looks up each required view in source,
 * casts it to the field's type and stores it. It also gives each clickable view its own listener,
 * and every listener forwards to OnClick. reset nulls the seven fields and leaves the listeners on
 * the views.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyWalletActivity$$ViewInjector {

    /**
     * Each lookup throws if the view is missing, and each cast fails if the view has another type.
     * So the layout must contain all eight ids, each with the matching widget type.
     */
    public static void inject(ButterKnife.Finder finder, MyWalletActivity activity, Object source) {
        activity.tvTitle = ((TextView) finder.findRequiredView(source, 2131558570, "field 'tvTitle'"));
        activity.tvBalance = ((TextView) finder.findRequiredView(source, 2131558753, "field 'tvBalance'"));
        activity.tvDeposit = ((TextView) finder.findRequiredView(source, 2131558756, "field 'tvDeposit'"));
        View view = finder.findRequiredView(source, 2131558757, "field 'rlConsumption' and method 'OnClick'");
        activity.rlConsumption = ((RelativeLayout) view);
        view.setOnClickListener(new MyWalletActivity$$ViewInjector$1(activity));
        view = finder.findRequiredView(source, 2131558758, "field 'rlInvoice' and method 'OnClick'");
        activity.rlInvoice = ((RelativeLayout) view);
        view.setOnClickListener(new MyWalletActivity$$ViewInjector$2(activity));
        view = finder.findRequiredView(source, 2131558751, "field 'rlBalance' and method 'OnClick'");
        activity.rlBalance = ((RelativeLayout) view);
        view.setOnClickListener(new MyWalletActivity$$ViewInjector$3(activity));
        view = finder.findRequiredView(source, 2131558754, "field 'rlDeposit' and method 'OnClick'");
        activity.rlDeposit = ((RelativeLayout) view);
        view.setOnClickListener(new MyWalletActivity$$ViewInjector$4(activity));
        // This view is not stored in a field; it only receives the fifth listener.
        finder.findRequiredView(source, 2131558569, "method 'OnClick'").setOnClickListener(new MyWalletActivity$$ViewInjector$5(activity));
    }

    public static void reset(MyWalletActivity activity) {
        activity.tvTitle = null;
        activity.tvBalance = null;
        activity.tvDeposit = null;
        activity.rlConsumption = null;
        activity.rlInvoice = null;
        activity.rlBalance = null;
        activity.rlDeposit = null;
    }
}
