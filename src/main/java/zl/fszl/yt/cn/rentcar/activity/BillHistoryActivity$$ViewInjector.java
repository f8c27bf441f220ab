/*
 * Binds the views of a BillHistoryActivity to its fields and sends the back view's clicks to the
 * activity's onClick, while reset clears those same fields. inject must run after the content view
 * is set: every lookup is required, and if an id is missing the finder fails with the quoted
 * description.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BillHistoryActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final BillHistoryActivity target, Object source) {
        // The back view is both stored in backIcon and given a listener that forwards each click
        // to target.onClick.
        Object view1 = finder.findRequiredView(source, 2131558569, "field \'back\' and method \'onClick\'");
        target.backIcon = (ImageView)view1;
        ((View)view1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleText = (TextView)finder.findRequiredView(source, 2131558570, "field \'toptitle\'");
        target.faultRecordText = (TextView)finder.findRequiredView(source, 2131558571, "field \'faultrecoad\'");
        target.billListView = (ListView)finder.findRequiredView(source, 2131558579, "field \'lvBillHistory\'");
        target.billNullLayout = (LinearLayout)finder.findRequiredView(source, 2131558580, "field \'billNull\'");
    }

    /**
     * Nulls every field that inject set, so the activity no longer holds its views.
     */
    public static void reset(BillHistoryActivity target) {
        target.backIcon = null;
        target.titleText = null;
        target.faultRecordText = null;
        target.billListView = null;
        target.billNullLayout = null;
    }
}
