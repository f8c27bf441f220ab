/*
 * Binds the CarSale screen's views by storing three required views in CarSale's package-private
 * fields and routing clicks on the back button and the right-hand title to CarSale.onClick.
 * CarSale calls ButterKnife.inject after setContentView, so the ids are searched in the loaded
 * layout. ButterKnife.reset in onDestroy pairs with reset here, which clears only the three fields
 * and leaves the listeners on their views.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import zl.fszl.yt.cn.rentcar.R;

public class CarSale$$ViewInjector {
  public static void inject(Finder finder, final CarSale target, Object source) {
    View view;
    // The last argument only names the binding in the error ButterKnife raises when the id is
    // missing from source.
    view = finder.findRequiredView(source, R.id.tv_exchange_rules, "field 'tvExchangeRules'");
    target.tvExchangeRules = (TextView) view;
    view = finder.findRequiredView(source, R.id.lr_carsale, "field 'lrCarsale'");
    target.lrCarsale = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.listview_carsale, "field 'listviewCarsale'");
    target.listviewCarsale = (ListView) view;
    view = finder.findRequiredView(source, R.id.btn_back_round, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_right_title, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  public static void reset(CarSale target) {
    target.tvExchangeRules = null;
    target.lrCarsale = null;
    target.listviewCarsale = null;
  }
}
