/*
 * Binds TrafficActivity's title and list views and routes clicks on the back view to its onClick.
 * ButterKnife.inject in TrafficActivity reaches this class by its name, and reset nulls the two
 * view fields.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import zl.fszl.yt.cn.rentcar.R;

public class TrafficActivity$$ViewInjector {
    public static void inject(Finder finder, final TrafficActivity target, Object source) {
        target.titleView = (TextView) finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
        target.recyclerView = (XRecyclerView) finder.findRequiredView(source, R.id.xRecyclerView, "field 'xRecyclerView'");
        // findRequiredView throws when the id is absent from the layout, so layout and ids must
        // match.
        finder.findRequiredView(source, R.id.back, "method 'onClick'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onClick(view);
            }
        });
    }

    public static void reset(TrafficActivity target) {
        target.titleView = null;
        target.recyclerView = null;
    }
}
