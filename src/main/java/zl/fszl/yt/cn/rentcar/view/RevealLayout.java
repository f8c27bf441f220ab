/*
 * A LinearLayout that draws a growing circle over whichever touchable child was pressed, clipped
 * to that child's bounds. On ACTION_DOWN, dispatchTouchEvent finds the child and calls startReveal
 * to set the circle's geometry. Each dispatchDraw then enlarges the radius and schedules another
 * frame 40 ms later. The state that stops the animation is shared: touchedView, radius, pressed
 * and revealing. When the finger lifts, pressed is cleared so the animation can finish, and
 * DispatchUpTouchEventRunnable is posted. The layout's own performClick is deferred through run().
 */
package zl.fszl.yt.cn.rentcar.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

import zl.fszl.yt.cn.rentcar.R;

public class RevealLayout extends LinearLayout implements Runnable {

    /**
     * The radius past which the circle stops growing. It is the larger horizontal distance from
     * the touch point to the child's left or right edge.
     */
    private int maxRadius;

    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RevealLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This layout's screen position, used to turn child screen coordinates into layout-local ones.
     * It is refreshed on every layout and every reveal frame.
     */
    private int[] leftTop = new int[2];
    /**
     * Milliseconds between animation frames.
     */
    private int invalidateDelay = 40;
    /**
     * The per-frame radius growth, equal to one eighth of the child's shorter side.
     */
    private int revealStep;

    private float touchX;
    private float touchY;
    private int viewWidth;
    private int viewHeight;
    private int minSize;
    private int maxSize;

    private int radius = 0;
    private boolean revealing;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. While it is true, a circle at full
     * size stays drawn.
     */
    private boolean pressed;
    /**
     * Package-visible so DispatchUpTouchEventRunnable can read the pressed child.
     */
    View touchedView;

    public void initPaint() {
        // Clears the flag that lets the framework skip this view's own drawing.
        setWillNotDraw(false);
        paint.setColor(getResources().getColor(R.color.colorButtonNormal));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        this.getLocationOnScreen(leftTop);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (touchedView == null || !revealing) {
            return;
        }

        // A zero width means the child was not yet measured when startReveal ran.
        if (viewWidth <= 0) {
            return;
        }

        // Growth speeds up once the radius passes half the shorter side. For an 80 px short side
        // the step is 10, so the radius goes 10, 20, 30, 40, 50, 90, 130.
        if (radius > minSize / 2) {
            radius += revealStep * 4;
        } else {
            radius += revealStep;
        }

        int[] location = new int[2];
        // The screen position is re-read every frame, because the layout may have moved since the
        // last onLayout.
        this.getLocationOnScreen(leftTop);
        touchedView.getLocationOnScreen(location);
        // The child's rectangle in this layout's coordinates, which are the same coordinates that
        // touchX and touchY from event.getX() use.
        int top = location[1] - leftTop[1];
        int left = location[0] - leftTop[0];
        int right = left + touchedView.getMeasuredWidth();
        int bottom = top + touchedView.getMeasuredHeight();

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        canvas.drawCircle(touchX, touchY, radius, paint);
        canvas.restore();

        // Below maxRadius, another frame is queued for the child's rectangle only. At maxRadius
        // with the finger lifted, revealing is cleared and one last frame erases the circle. At
        // maxRadius while still pressed, nothing is queued, so the circle stays until ACTION_UP
        // invalidates.
        final boolean atMaximumRadius = radius > maxRadius;

        if (!atMaximumRadius) {
            postInvalidateDelayed(invalidateDelay, left, top, right, bottom);
        } else if (!pressed) {
            revealing = false;
            postInvalidateDelayed(invalidateDelay, left, top, right, bottom);
        }
    }

    /**
     * A single runnable is reused; each ACTION_UP overwrites its event field.
     */
    private DispatchUpTouchEventRunnable upTouchRunnable = new DispatchUpTouchEventRunnable(this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //find if we have touched on any of the childviews
                View v = findTouchedView(this, rawX, rawY);
                //able to found a touched view
                if (v != null && v.isEnabled()) {
                    touchedView = v;
                    //kick off reveal animation
                    startReveal(event, v);
                    // Queues the first reveal frame.
                    postInvalidateDelayed(invalidateDelay);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Clearing pressed lets dispatchDraw end the reveal. The invalidate restarts
                // drawing in case frames stopped at the maximum radius.
                pressed = false;
                postInvalidateDelayed(invalidateDelay);
                // The runnable reads this event's raw coordinates when it runs 40 ms later.
                upTouchRunnable.event = event;
                postDelayed(upTouchRunnable, 40);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                postInvalidateDelayed(invalidateDelay);
                break;
            default:
                break;
        }


        // Every event still reaches the children normally; this method only watches them.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns the first view, in getTouchables() order, that is clickable and whose screen bounds
     * contain the point, or null if no view matches.
     */
    public View findTouchedView(View parent, int rawX, int rawY) {
        final ArrayList<View> touchables = parent.getTouchables();
        Iterator<View> iterator = touchables.iterator();

        View touchable;
        while (iterator.hasNext()) {
            touchable = iterator.next();
            if (isTouchInside(touchable, rawX, rawY)) {
                return touchable;
            }
        }

        return null;
    }

    /**
     * Compares screen coordinates against the measured size, with edges counted as inside; a view
     * that is not clickable never matches.
     */
    public boolean isTouchInside(View v, int x, int y) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int top = location[1];
        int left = location[0];
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();

        return v.isClickable() && y >= top && y <= bottom && x >= left && x <= right;
    }

    /**
     * touchX and touchY are relative to this layout. leftTop comes from the last layout or draw
     * pass.
     */
    public void startReveal(MotionEvent event, View touchedView) {
        touchX = event.getX();
        touchY = event.getY();

        viewWidth = touchedView.getMeasuredWidth();
        viewHeight = touchedView.getMeasuredHeight();
        minSize = Math.min(viewWidth, viewHeight);
        maxSize = Math.max(viewWidth, viewHeight);
        radius = 0;
        // For a 200x80 child, minSize is 80 and the step is 10.
        revealStep = minSize / 8;
        pressed = true;
        revealing = true;

        int[] location = new int[2];
        touchedView.getLocationOnScreen(location);
        int left = location[0] - leftTop[0];
        int localX = (int) touchX - left;
        // For a 200 px wide child touched 50 px from its left edge, localX is 50 and maxRadius is
        // max(50, 150) = 150.
        maxRadius = Math.max(localX, viewWidth - localX);
    }

    @Override
    public void run() {
        // Runs the layout's own click handling, which performClick postponed.
        super.performClick();
    }

    @Override
    public boolean performClick() {
        // Reports the click as handled at once; the listener runs 40 ms later, from run().
        postDelayed(this, 40);
        return true;
    }
}
