/*
 * Runs about 40 ms after a finger lifts on a RevealLayout, and clicks the child recorded at
 * touch-down if the lift point still lies inside that child.
 */
package zl.fszl.yt.cn.rentcar.view;

import android.view.MotionEvent;

//Deal up touch event appropriately
class DispatchUpTouchEventRunnable implements Runnable {
    public MotionEvent event;
    final RevealLayout layout;

    DispatchUpTouchEventRunnable(RevealLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // isTouchInside also requires the view to be clickable, so this click fires only for a
        // view that is clickable but disabled.
        if (layout.touchedView != null &&
                (!layout.touchedView.isEnabled() || !layout.touchedView.isClickable()) &&
                layout.isTouchInside(layout.touchedView,
                        (int) event.getRawX(), (int) event.getRawY())) {

            layout.touchedView.performClick();
        }

    }
}
