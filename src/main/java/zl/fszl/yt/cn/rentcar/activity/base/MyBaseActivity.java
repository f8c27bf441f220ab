/*
 * Base activity with a shared double-tap guard plus a set of empty lifecycle and network hooks.
 * canClick keeps its own timestamp per activity instance, so the 500 ms gap applies across every
 * button of one screen, not per button. The hook methods do nothing here; a subclass overrides the
 * ones it needs.
 */
package zl.fszl.yt.cn.rentcar.activity.base;

import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;

public class MyBaseActivity extends AppCompatActivity {

    private static final long CLICK_GAP = 500;
    /**
     * Starting at minus the gap lets the very first tap pass even right after boot, e.g. now = 100
     * gives 100 - (-500) = 600, which is at least 500.
     */
    private long lastClickTime = -CLICK_GAP;

    public boolean isLoaded;
    public boolean reloadDisabled;
    public boolean skipReload;
    public boolean skipRefresh;

    /**
     * 防止重复点击: 两次点击间隔不足500毫秒时返回false
     */
    public boolean canClick() {
        // uptimeMillis does not jump when the wall clock is changed, so the gap cannot be skipped
        // by a clock change.
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < CLICK_GAP) {
            return false;
        }
        // The time is stored only on an accepted tap, so rejected taps do not extend the blocked
        // window.
        lastClickTime = now;
        return true;
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void onInitView() {
    }

    protected void onInitData() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void reloadData() {
    }

    protected void onBindViews() {
    }

    protected void onInitListeners() {
    }

    protected void onRefreshData() {
    }

    protected void onInitEvents() {
    }

    protected void onReload() {
    }

    protected void onNetworkLost() {
    }

    protected void onNetworkRestored() {
    }

    protected void onNetworkDisconnected() {
    }

    protected void onNetworkConnected() {
    }
}
