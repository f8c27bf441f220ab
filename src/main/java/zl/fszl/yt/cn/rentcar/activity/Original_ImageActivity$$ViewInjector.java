/*
 * Binds the image view into Original_ImageActivity and sends clicks on it and on two more views to
 * handleClick. reset clears only originalImage and leaves the listeners attached.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class Original_ImageActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, Original_ImageActivity activity, Object source) {
        // This view is both a field and a click target, so a tap on the picture also goes through
        // handleClick.
        View view = finder.findRequiredView(source, 2131558768, "field 'mOriginalIv' and method 'onClick'");
        activity.originalImage = ((ImageView) view);
        view.setOnClickListener(new Original_ImageActivity$$ViewInjector$1(activity));
        finder.findRequiredView(source, 2131558769, "method 'onClick'").setOnClickListener(new Original_ImageActivity$$ViewInjector$2(activity));
        finder.findRequiredView(source, 2131558767, "method 'onClick'").setOnClickListener(new Original_ImageActivity$$ViewInjector$3(activity));
    }

    public static void reset(Original_ImageActivity activity) {
        activity.originalImage = null;
    }
}
