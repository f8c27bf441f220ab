/*
 * Binds CouponsActivity's views once its layout is set. inject looks up each required view by
 * resource ID in the given source, stores it in the activity's package-visible fields, and sends
 * clicks on the right title, the empty-state layout and the back button to the activity's OnClick.
 * reset nulls the four stored fields; the click listeners stay attached to the views.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import zl.fszl.yt.cn.rentcar.R;

public class CouponsActivity$$ViewInjector {
    public static void inject(Finder finder, final CouponsActivity target, Object source) {
        View view;
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // The same view both fills a field and gets a listener, so it is held in the local before
        // the cast.
        view = (View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'OnClick'");
        target.tvTitleRight = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.OnClick(v);
            }
        });
        target.xRecyclerView = (XRecyclerView) finder.findRequiredView(source, R.id.xRecycleView, "field 'xRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.ll_no_info, "field 'llNoInfo' and method 'OnClick'");
        target.llNoInfo = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.OnClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.OnClick(v);
            }
        });
    }

    /**
     * Only fields are cleared; the back button has a listener but no field, so nothing here refers
     * to it.
     */
    public static void reset(CouponsActivity target) {
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.xRecyclerView = null;
        target.llNoInfo = null;
    }
}
