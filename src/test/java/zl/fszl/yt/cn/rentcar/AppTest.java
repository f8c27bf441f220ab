/*
 * Base for the app's UI tests, run under Robolectric. Before each test it starts the server the
 * app talks to and prepares the phone. After each test it clears the payment test flags and tears
 * the phone down. Its static helpers stand in for the user: they start the splash screen, wait for
 * the main screen, find views by their text, and send swipe, pull and tap gestures. Every gesture
 * helper ends by letting the app run for a set time so that async work can land.
 */
package zl.fszl.yt.cn.rentcar;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubServer;
import host.Phone;
import zl.fszl.yt.cn.rentcar.activity.MainActivity;
import zl.fszl.yt.cn.rentcar.activity.SplashActivity;

import static org.junit.Assert.assertTrue;

/** The app on a phone with the backend stand-in running; a subclass's own @Before runs after this one's, its @After before. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Set anew before each test. Subclasses read its store to learn codes the server issued.
     */
    protected StubServer server;

    /**
     * The server starts before Phone.setUp, so the phone is prepared with a running server to
     * point at.
     */
    @Before
    public void startPhone() throws Exception {
        server = Phone.startServer();
        Phone.setUp();
    }

    /**
     * Clears the WXAPIFactory and PayTask paid flags before teardown, so that a payment one test
     * faked is not seen as paid in the next.
     */
    @After
    public void stopPhone() throws Exception {
        WXAPIFactory.setTestPaid(false);
        PayTask.setTestPaid(false);
        Phone.tearDown();
    }

    /** The app started by its user, who has allowed its permissions: the splash screen. */
    protected static SplashActivity launch() {
        // Permissions are granted before the activity is built, so they are already in place while
        // setup() runs its lifecycle.
        Phone.allowPermissions();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The splash screen once it has checked the version (and, the same, started the main screen). */
    protected static SplashActivity splash() {
        SplashActivity splash = launch();
        // Six seconds of app time covers the version check and the start of the main screen, which
        // mainScreen then takes.
        Phone.settle(6000);
        return splash;
    }

    /** The main screen the splash screen opens. */
    protected static MainActivity mainScreen() {
        splash();
        // The cast throws ClassCastException if the splash screen started any other activity.
        return (MainActivity) Phone.next();
    }

    /**
     * Throws NullPointerException if the id is not in the activity's layout, and
     * ClassCastException if the view is not a TextView.
     */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view showing the text, in the view or beneath it, or null. */
    protected static View find(View view, String text) {
        // Depth-first search that checks the view before its children and returns the first exact
        // match. Partial matches do not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The loop guard makes a non-ViewGroup fall straight through to null without a separate
        // check.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user's finger drags the list up by its height, then the app runs for a while. */
    protected static void swipeUp(View list) {
        long t = SystemClock.uptimeMillis();
        // The finger starts one pixel above the bottom edge, in the middle. A 400×1001 list gives
        // x = 200 and y = 1000.
        float x = list.getWidth() / 2f, y = list.getHeight() - 1;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 20 ms apart, each step a tenth of y. With y = 1000, move 3 is at y = 700
            // at t + 60 ms, and move 10 reaches y = 0 at t + 200 ms.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - y * i / 10, 0));
        }
        // The finger lifts at the top, 20 ms after the last move. Then 1.5 s of app time lets any
        // scroll or load-more finish.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, 0, 0));
        Phone.settle(1500);
    }

    /** The user's finger pulls the list down from its top. */
    protected static void pullDown(View list) {
        // Each pair is (action, value). The value is used as both event time and y, so the finger
        // goes down at y = 10, moves to 150 and lifts at 300, all at x = 50.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_UP, 300}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, e[1], e[0], 50, e[1], 0));
        }
    }

    /** Taps the view showing the text on the latest dialog, then lets the app run for the millis. */
    protected static void tap(String text, long millis) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails fast if the latest dialog is closed. A text that is not on it makes find return
        // null, and the click then throws NullPointerException.
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), text).performClick();
        Phone.settle(millis);
    }
}
