/*
 * Binds ZhimaCheckActivity's back button, title and three result texts from the given source
 * through ButterKnife's Finder. Back clicks go to onBackClick, and reset nulls all five
 * references.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ZhimaCheckActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ZhimaCheckActivity target, Object source)
    {
        // The only view here that gets a listener. Its clicks call onBackClick rather than a
        // generic onClick taking the view.
        View view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
        target.backButton = ((ImageView)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onBackClick();
            }
        });
        target.titleText = ((TextView)finder.findRequiredView(source, 2131558570, "field 'toptitle'"));
        target.recordText = ((TextView)finder.findRequiredView(source, 2131558571, "field 'faultrecoad'"));
        target.scoreText = ((TextView)finder.findRequiredView(source, 2131558866, "field 'tvMarkNumber'"));
        target.messageText = ((TextView)finder.findRequiredView(source, 2131558867, "field 'tvMarkGrade'"));
    }
    
    /**
     * Nulls the fields only; the back listener stays attached.
     */
    public static void reset(ZhimaCheckActivity target)
    {
        target.backButton = null;
        target.titleText = null;
        target.recordText = null;
        target.scoreText = null;
        target.messageText = null;
    }
}
