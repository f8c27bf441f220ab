package zl.fszl.yt.cn.rentcar.ble;

import java.util.Locale;

class BleFragment$TimerRunnable implements Runnable {
    final BleFragment owner;
    private long remainingMillis;

    /**
     * Example: useTime 3661 gives 3661000 ms, shown as 01时01分01秒 in any time zone; hours go on
     * past 24.
     */
    BleFragment$TimerRunnable(BleFragment fragment, long milliseconds) {
        owner = fragment;
        remainingMillis = milliseconds;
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
            long seconds = remainingMillis / 1000;
            owner.clockView.setText(String.format(Locale.CHINA, "%02d时%02d分%02d秒", seconds / 3600, seconds / 60 % 60, seconds % 60));
        }
    }
}
