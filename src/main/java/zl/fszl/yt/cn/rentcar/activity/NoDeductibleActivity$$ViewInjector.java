/*
 * Binds the title text view and the XRecyclerView into NoDeductibleActivity's fields and sends
 * clicks on a third view to onClick. reset clears the two fields.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NoDeductibleActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, NoDeductibleActivity activity, Object source) {
        activity.titleView = ((TextView) finder.findRequiredView(source, 2131558570, "field 'toptitle'"));
        activity.recyclerView = ((XRecyclerView) finder.findRequiredView(source, 2131558548, "field 'xRecyclerView'"));
        // This view gets only a listener; no field keeps it.
        finder.findRequiredView(source, 2131558569, "method 'onClick'").setOnClickListener(new NoDeductibleActivity$$ViewInjector$1(activity));
    }

    public static void reset(NoDeductibleActivity activity) {
        activity.titleView = null;
        activity.recyclerView = null;
    }
}
