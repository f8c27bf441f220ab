/*
 * Keeps the indicator bar and tab colours in step with the ViewPager. It reads and writes
 * DisobeyActivity's package-private fields, and it relies on initIndicator having already set
 * screenWidth and the bar's width.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.LinearLayout;

import zl.fszl.yt.cn.rentcar.R;

class DisobeyActivity$myOnPageChangeListener implements OnPageChangeListener {
    final DisobeyActivity activity;

    DisobeyActivity$myOnPageChangeListener(DisobeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each tab is half the screen wide, so the bar's left margin is the tab width times the
        // fractional page position.
        int offset = activity.screenWidth / 2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.indicatorView.getLayoutParams();
        // For example, with screenWidth 1080 the offset is 540. Halfway from page 0 to page 1
        // (position 0, positionOffset 0.5) the margin is 270, and fully on page 1 it is 540.
        params.leftMargin = (int) (offset * positionOffset + position * offset);
        activity.indicatorView.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {
        // currentPage records the selected page; the recolouring below mirrors the tab click
        // handler, so swipes and taps end in the same state.
        activity.currentPage = position;
        activity.resetTabColors();
        int tabColorOn = activity.getResources().getColor(R.color.tab_on);
        switch (position) {
            case 0:
                activity.tab1Text.setTextColor(tabColorOn);
                break;
            case 1:
                activity.tab2Text.setTextColor(tabColorOn);
                break;
            default:
                break;
        }
    }
}
