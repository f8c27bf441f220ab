/*
 * Scrolls one line of text from right to left by animating the view's horizontal scroll offset,
 * and notifies the listener when both passes end. setIsStart(true) posts the start so that the
 * view's width is known by then. setIsStart(false) or detaching clears the started flag and
 * cancels any run without calling the listener.
 */
package zl.fszl.yt.cn.rentcar.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

/**
 * 单行文字从右向左滚过两遍, 滚完回调 AnimFinishListener
 */
public class LeftRightScorllText extends TextView {

    private AnimFinishListener listener;
    private ValueAnimator animator;
    /**
     * True from setIsStart(true) until the animation ends, setIsStart(false) is called, or the
     * view is detached. The posted start does nothing while this is false.
     */
    private boolean started;

    public LeftRightScorllText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setAnimFinishListener(AnimFinishListener listener) {
        this.listener = listener;
    }

    public void setContent(String content) {
        setText(content);
    }

    public void setIsStart(boolean isStart) {
        started = isStart;
        // Any running animation is cancelled first, so calling this again restarts the scroll from
        // the beginning.
        stop();
        if (isStart) {
            // Posted so that the width is measured before startScroll reads it.
            post(this::startScroll);
        }
    }

    private void startScroll() {
        if (!started) {
            return;
        }
        stop();
        int textWidth = (int) getPaint().measureText(getText().toString());
        // A scroll offset of -width places the text just past the right edge, and textWidth moves
        // it fully off the left edge.
        animator = ValueAnimator.ofInt(-getWidth(), textWidth);
        animator.setInterpolator(new LinearInterpolator());
        // Allows 8 ms per pixel travelled; for example, a 300 px view with 500 px of text travels
        // 800 px, which takes 6400 ms per pass.
        animator.setDuration((getWidth() + textWidth) * 8L);
        // One repeat means the scroll plays twice.
        animator.setRepeatCount(1);
        animator.addUpdateListener(animation -> setScrollX((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                started = false;
                setScrollX(0);
                if (listener != null) {
                    listener.onAnimFinish();
                }
            }
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            // Listeners are removed before cancel because cancel also reports an animation end,
            // which would otherwise clear started and fire the listener.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        setScrollX(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        started = false; // a start still posted does not scroll once the view is gone
        stop();
        super.onDetachedFromWindow();
    }

    public interface AnimFinishListener {
        void onAnimFinish();
    }
}
