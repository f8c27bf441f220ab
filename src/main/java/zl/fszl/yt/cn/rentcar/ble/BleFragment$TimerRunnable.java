package zl.fszl.yt.cn.rentcar.ble;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class BleFragment$TimerRunnable implements Runnable {
    final BleFragment owner;
    private long remainingMillis;

    /**
     * Example: useTime 3661 gives 3661000 ms, minus the 8 h offset. In a UTC+8 zone, "HH" then
     * shows 01时01分01秒.
     */
    BleFragment$TimerRunnable(BleFragment fragment, long milliseconds) {
        owner = fragment;
        remainingMillis = milliseconds;
        //时区时间要加8小时
        remainingMillis -= 8 * 60 * 60 * 1000;
    }

    /**
     * Reposting happens first, so the removeCallbacks in the branch below is what stops the loop.
     */
    @Override
    public void run() {
        // invoke next run after 1 second
        owner.handler.postDelayed(this, 1000);

        // stop once the activity is gone
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            owner.handler.removeCallbacks(this);
        } else {
            remainingMillis += 1000;
            // display elapsed time
            SimpleDateFormat format = new SimpleDateFormat("HH时mm分ss秒", Locale.CHINA);
            owner.clockView.setText(format.format(new Date(remainingMillis)));
        }
    }
}
