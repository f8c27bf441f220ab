/*
 * Binds the views of a HomeFragment layout to the fragment's package-visible fields and sends
 * clicks back to it. inject looks up each view by its numeric id through the ButterKnife Finder
 * and casts it to the field's type. For four of those views it also installs a listener that
 * forwards every click to the fragment's single onClick method, which tells the views apart by id.
 * reset nulls the same ten fields after the fragment is torn down, so its list must stay in step
 * with the assignments in inject.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import zl.fszl.yt.cn.rentcar.view.LeftRightScorllText;

public class HomeFragment$$ViewInjector {
  /**
   * The quoted description names the field and method that depend on each id, so a failed lookup
   * can say which one is missing. Each listener captures the final target, so the fragment stays
   * reachable from its views for as long as those views live.
   */
  public static void inject(Finder finder, final zl.fszl.yt.cn.rentcar.fragment.HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558935, "field 'ivSearchNextData' and method 'onClick'");
    target.ivSearchNextData = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131558941, "field 'carRemind' and method 'onClick'");
    target.carRemind = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131558938, "field 'llCarStatus'");
    target.llCarStatus = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131558939, "field 'tvStoreName'");
    target.tvStoreName = (TextView) view;
    view = finder.findRequiredView(source, 2131558871, "field 'tvDistance'");
    target.tvDistance = (TextView) view;
    view = finder.findRequiredView(source, 2131558789, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, 2131558942, "field 'imgImmediatelyRentCar' and method 'onClick'");
    target.imgImmediatelyRentCar = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131558936, "field 'llBroadcast' and method 'onClick'");
    target.llBroadcast = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, 2131558937, "field 'tvScroll'");
    target.tvScroll = (LeftRightScorllText) view;
    view = finder.findRequiredView(source, 2131558940, "field 'tvCanRentNo'");
    target.tvCanRentNo = (TextView) view;
  }

  /**
   * Only the field references are cleared. The click listeners set in inject stay attached to the
   * views themselves.
   */
  public static void reset(zl.fszl.yt.cn.rentcar.fragment.HomeFragment target) {
    target.ivSearchNextData = null;
    target.carRemind = null;
    target.llCarStatus = null;
    target.tvStoreName = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.imgImmediatelyRentCar = null;
    target.llBroadcast = null;
    target.tvScroll = null;
    target.tvCanRentNo = null;
  }
}
