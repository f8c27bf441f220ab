/*
 * Binds WalletActivity's balance texts, title, back button and invoice button from the given
 * source through ButterKnife's Finder, and routes clicks on three views to the activity's onClick.
 * reset later nulls the five stored view fields.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WalletActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final WalletActivity target, Object source)
    {
        target.accountBalance = ((TextView)finder.findRequiredView(source, 2131558847, "field 'mBalanceOfAcc'"));
        target.depositBalance = ((TextView)finder.findRequiredView(source, 2131558849, "field 'mBalanceOfDepos'"));
        target.titleText = ((TextView)finder.findRequiredView(source, 2131558570, "field 'toptitle'"));
        // One lookup serves both the backButton field and its click listener. findRequiredView
        // fails when the view is absent, so the layout must contain every id looked up here.
        View view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
        target.backButton = ((ImageView)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        target.invoiceButton = ((TextView)finder.findRequiredView(source, 2131558571, "field 'faultrecoad'"));
        // This view and the next are never stored in fields; they only forward clicks, and onClick
        // tells them apart by view id.
        finder.findRequiredView(source, 2131558850, "method 'onClick'").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        finder.findRequiredView(source, 2131558851, "method 'onClick'").setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
    }
    
    /**
     * Clears only the stored references; the listeners set in inject stay on the views.
     */
    public static void reset(WalletActivity target)
    {
        target.accountBalance = null;
        target.depositBalance = null;
        target.titleText = null;
        target.backButton = null;
        target.invoiceButton = null;
    }
}
