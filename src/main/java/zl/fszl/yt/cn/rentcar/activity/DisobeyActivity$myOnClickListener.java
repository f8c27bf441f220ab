/*
 * Click handler shared by both tab layouts. When canClick allows, it greys both tab labels,
 * colours the tapped one with tab_on and moves the pager to page 0 or 1.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

import zl.fszl.yt.cn.rentcar.R;

class DisobeyActivity$myOnClickListener implements View.OnClickListener {
    final DisobeyActivity activity;

    DisobeyActivity$myOnClickListener(DisobeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.canClick()) {
            activity.resetTabColors();
            int tabColorOn = activity.getResources().getColor(R.color.tab_on);
            // setCurrentItem also fires onPageSelected in DisobeyActivity$myOnPageChangeListener
            // when the page actually changes, which repeats the same colouring.
            switch (v.getId()) {
                case R.id.tab1_llo:
                    activity.tab1Text.setTextColor(tabColorOn);
                    activity.viewPager.setCurrentItem(0);
                    break;
                case R.id.tab2_llo:
                    activity.tab2Text.setTextColor(tabColorOn);
                    activity.viewPager.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        }
    }
}
