/*
 * Binds the fragment's views from its inflated layout and wires its click handling through
 * ButterKnife's Finder. inject looks up each view in source by numeric resource id, casts it to
 * the field's widget type and stores it on target. Ten of the views get a listener that forwards
 * to target.onButtonClick, which then tells them apart by view id. reset nulls every one of the
 * twenty-one fields that inject set, so it pairs with inject over the life of the fragment's view.
 */
package zl.fszl.yt.cn.rentcar.ble;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BleFragment$$ViewInjector {
  /**
   * findRequiredView fails with the given description when an id is absent from source, so every
   * view listed here has to exist in the inflated layout. Each cast also has to match the real
   * widget type, or binding stops at that view.
   */
  public static void inject(ButterKnife.Finder finder, final BleFragment target, Object source) {
    View view;
    // The quoted description names the layout field and handler; it is used to report a missing
    // view, and the field written on target may carry a different name.
    view = finder.findRequiredView(source, 2131558569, "field 'back' and method 'onClick'");
    target.backButton = (ImageView) view;
    // Each listener only forwards the clicked view, so adding a button means adding its id as a
    // case in onButtonClick as well.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onButtonClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131558570, "field 'toptitle'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, 2131558571, "field 'faultrecoad' and method 'onClick'");
    target.faultRecordButton = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onButtonClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131558614, "field 'tripCarPic'");
    target.carPicView = (ImageView) view;
    view = finder.findRequiredView(source, 2131558852, "field 'llMingdiHou'");
    target.tripLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131558853, "field 'tripCarNameHou'");
    target.carNameView = (TextView) view;
    view = finder.findRequiredView(source, 2131558854, "field 'trip_carNum_hou'");
    target.carNumView = (TextView) view;
    view = finder.findRequiredView(source, 2131558612, "field 'llCurrentTrip'");
    target.currentTripLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131558855, "field 'mClockTv'");
    target.clockView = (TextView) view;
    view = finder.findRequiredView(source, 2131558857, "field 'mNavBtn' and method 'onClick'");
    target.navButton = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onButtonClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131558858, "field 'mAlterBtn' and method 'onClick'");
    target.alterButton = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onButtonClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131558856, "field 'tripReturnAddrsHou'");
    target.returnAddressView = (TextView) view;
    view = finder.findRequiredView(source, 2131558863, "field 'mSearchCarBtn' and method 'onClick'");
    target.searchCarButton = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onButtonClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131558551, "field 'sunb'");
    target.loadingLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131558554, "field 'tvPrompt'");
    target.promptView = (TextView) view;
    // The failure panel is both stored and made clickable; tapping it retries the trip load
    // through the same click handler.
    view = finder.findRequiredView(source, 2131558553, "field 'failure' and method 'onClick'");
    target.failureLayout = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onButtonClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131558859, "field 'mResetBtn' and method 'onClick'");
    target.resetButton = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onButtonClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131558862, "field 'mFinCarLy'");
    target.finCarLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, 2131558860, "field 'mUnlockLy'");
    target.unlockLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, 2131558864, "field 'mLockLy'");
    target.lockLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, 2131558627, "field 'mReturnCarBtn' and method 'onClick'");
    target.returnCarButton = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onButtonClick(v);
        }
      });
    // These two views get no field on target and are bound only for clicks; onButtonClick
    // separates them from the others by their ids.
    view = finder.findRequiredView(source, 2131558861, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onButtonClick(v);
        }
      });
    // A view missing from the layout here would stop binding after the earlier fields were already
    // set.
    view = finder.findRequiredView(source, 2131558865, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onButtonClick(v);
        }
      });
  }

  /**
   * Drops the fragment's references to all the bound views; the listeners that inject attached
   * stay on the views themselves. Any code that runs later and touches these fields needs the view
   * bound again first.
   */
  public static void reset(BleFragment target) {
    target.backButton = null;
    target.titleView = null;
    target.faultRecordButton = null;
    target.carPicView = null;
    target.tripLayout = null;
    target.carNameView = null;
    target.carNumView = null;
    target.currentTripLayout = null;
    target.clockView = null;
    target.navButton = null;
    target.alterButton = null;
    target.returnAddressView = null;
    target.searchCarButton = null;
    target.loadingLayout = null;
    target.promptView = null;
    target.failureLayout = null;
    target.resetButton = null;
    target.finCarLayout = null;
    target.unlockLayout = null;
    target.lockLayout = null;
    target.returnCarButton = null;
  }
}
