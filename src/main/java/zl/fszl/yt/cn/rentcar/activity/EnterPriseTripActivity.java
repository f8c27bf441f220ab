/*
 * Shows a titled screen with two tabbed pages, each a TripFragment built with index 0 or 1. The
 * fragments and the two tab titles go together to MyViewPagerAdapter, and the tab strip then
 * follows the pager.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.adapter.MyViewPagerAdapter;
import zl.fszl.yt.cn.rentcar.fragment.TripFragment;

public class EnterPriseTripActivity extends MyBaseActivity {

    private MyViewPagerAdapter pagerAdapter;
    private Fragment currentFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = { "普通用车","企业用车" };

    // Bound by EnterPriseTripActivity$$ViewInjector
    TextView mTitleTv;
    TabLayout tabs;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterpise_trip);
        ButterKnife.inject(this);

        mTitleTv.setText("行程");

        // The loop bound of 2 matches the two tabTitles entries, and currentFragment ends up
        // holding the last fragment built.
        for (int i = 0; i < 2; i++) {
            currentFragment = new TripFragment(this,i);
            fragments.add(currentFragment);
        }
        pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(viewPager);
        // A limit equal to the page count keeps both pages alive, so switching tabs does not
        // rebuild either one.
        viewPager.setOffscreenPageLimit(fragments.size());

    }

    @Override protected void initView() {

    }

    @Override protected void initData() {

    }

    // Wired to the back button by EnterPriseTripActivity$$ViewInjector
    public void onClick(View view) {
        // canClick from the base activity can block the tap, leaving the screen open.
        if (canClick()) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Declared at the end but filled by the injector like the other bound fields, and onCreate
     * uses it.
     */
    ViewPager viewPager;
}
