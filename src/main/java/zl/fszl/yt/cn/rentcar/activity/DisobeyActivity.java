/*
 * Two-tab violation-order screen. BokeFragment and WenkeFragment sit in a ViewPager through
 * FragmentAdapter, above two tab labels and an indicator bar half the screen wide. The click
 * listener and page listener classes read and change this activity's package-private fields to
 * keep the page, label colours and indicator position matched.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.adapter.FragmentAdapter;
import zl.fszl.yt.cn.rentcar.fragment.BokeFragment;
import zl.fszl.yt.cn.rentcar.fragment.WenkeFragment;

public class DisobeyActivity extends MyBaseActivity {
    ImageView backButton;
    TextView titleView;
    TextView faultRecordView;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    ViewPager viewPager;
    private FragmentAdapter adapter;
    private LinearLayout tab1Layout;
    private LinearLayout tab2Layout;
    TextView tab1Text;
    TextView tab2Text;
    View indicatorView;
    int currentPage;
    /**
     * Set in initIndicator; the page listener derives the indicator offset from it.
     */
    int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disobey);
        ButterKnife.inject(this);
        titleView.setText("违章订单");
        // Runs after inject, so the title view exists. The base-class initView and initListener
        // hooks are left empty here.
        initViews();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.tab_pager);
        tab1Layout = (LinearLayout) findViewById(R.id.tab1_llo);
        tab2Layout = (LinearLayout) findViewById(R.id.tab2_llo);

        /** initialize the indicator view */
        indicatorView = findViewById(R.id.indicator_view);
        // Must run before the adapter and page listener are attached, so screenWidth is set before
        // any onPageScrolled call.
        initIndicator();

        /** text on each button */
        tab1Text = (TextView) findViewById(R.id.tab1_text);
        tab2Text = (TextView) findViewById(R.id.tab2_text);

        /** according to the button's index, jump to different pages */
        BokeFragment tab1 = new BokeFragment();
        WenkeFragment tab2 = new WenkeFragment();

        // The order of adding fixes the page indexes: tab1 is page 0 and tab2 is page 1, as both
        // listeners assume.
        fragments.add(tab1);
        fragments.add(tab2);

        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        /** respond page switch click to switch buttons */
        viewPager.addOnPageChangeListener(new DisobeyActivity$myOnPageChangeListener(this));
        DisobeyActivity$myOnClickListener listener = new DisobeyActivity$myOnClickListener(this);
        tab1Layout.setOnClickListener(listener);
        tab2Layout.setOnClickListener(listener);
        /** initialize adapter */
        viewPager.setAdapter(adapter);
    }

    /**
     * Greys both labels with light_shen; callers then colour only the active tab.
     */
    final void resetTabColors() {
        int tabColorOff = getResources().getColor(R.color.light_shen);
        tab1Text.setTextColor(tabColorOff);
        tab2Text.setTextColor(tabColorOff);
    }

    public void onBackClick() {
        // Same canClick gate as the tab listener.
        if (!canClick()) {
            return;
        }
        finish();
    }

    private void initIndicator() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();
        // For example, a 1080-pixel-wide screen gives a 540-pixel bar, one tab's width.
        params.width = screenWidth / 2;
        indicatorView.setLayoutParams(params);
    }
}
