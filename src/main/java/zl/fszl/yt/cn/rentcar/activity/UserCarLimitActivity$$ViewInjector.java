/*
 * Binds UserCarLimitActivity's views from source. inject looks up the title text and the list by
 * id, stores them in the activity's fields, and attaches a forwarding listener to the return
 * button so its taps reach onClick. reset nulls both fields again.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import zl.fszl.yt.cn.rentcar.R;

public class UserCarLimitActivity$$ViewInjector {
    public static void inject(Finder finder, UserCarLimitActivity target, Object source) {
        target.titleView = (TextView) finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
        target.recyclerView = (XRecyclerView) finder.findRequiredView(source, R.id.xRecyclerView, "field 'xRecyclerView'");
        // The return button is not kept in a field; only its listener holds a reference back to
        // target.
        finder.findRequiredView(source, R.id.iv_return, "method 'onClick'").setOnClickListener(new UserCarLimitActivity$$ViewInjector$1(target));
    }

    public static void reset(UserCarLimitActivity target) {
        target.titleView = null;
        target.recyclerView = null;
    }
}
