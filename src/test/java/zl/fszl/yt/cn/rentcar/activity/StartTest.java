/*
 * Covers app start-up, from the splash screen's version check through the main screen's drawer,
 * login header and back-key exit. Each version test sets the server's latest version before the
 * splash runs. A newer major version forces a choice between updating and quitting. A newer minor
 * version offers an update and then moves on to main. An older, equal or two-part version goes
 * straight to main. The helpers `dialog` and `message` read the latest AlertDialog and fail if it
 * is not showing.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.mylhyl.acp.AcpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Phone;
import zl.fszl.yt.cn.rentcar.AppTest;
import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.fragment.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /**
     * Fails the test if the latest dialog has been dismissed, so callers only act on a dialog the
     * user can see.
     */
    private AlertDialog dialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void sameVersionOpensMainWithHomeAndDrawer() {
        SplashActivity splash = splash();
        assertTrue(splash.isFinishing());
        MainActivity main = (MainActivity) Phone.next();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.changepage) instanceof HomeFragment);
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.tvLogin)).getText().toString());

        main.findViewById(R.id.back).performClick();
        Phone.frames(main);
        // 3 is the value of Gravity.LEFT, the drawer's side.
        assertTrue(main.drawerlayout.isDrawerOpen(3));
        ListView rows = main.findViewById(R.id.showitem);
        assertEquals(8, rows.getAdapter().getCount());
        assertTrue(Phone.texts(main).contains("违章记录"));

        Phone.settle(1000);
        main.findViewById(R.id.back).performClick();
        Phone.frames(main);
        assertFalse(main.drawerlayout.isDrawerOpen(3));
    }

    @Test
    public void drawerRowsNeedLoginWhenLoggedOut() {
        MainActivity main = mainScreen();
        ListView rows = main.findViewById(R.id.showitem);
        // Rows 0 to 3 and 5 each need a login: they show "请先登录" and start nothing. Row 4 is the
        // only one that opens a screen while logged out. The toast is reset each pass, so the
        // asserted text comes from this tap.
        for (int row : new int[]{0, 1, 2, 3, 5}) {
            ShadowToast.reset();
            rows.performItemClick(null, row, row);
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        rows.performItemClick(null, 4, 4);
        assertEquals(zl.fszl.yt.cn.rentcar.fragment.CarMessage.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInDrawerHeaderShowsPhone() {
        MainActivity main = mainScreen();
        // Logging in returns the account id. After 2.5 simulated seconds, the already-open main
        // screen shows the phone number in its header without being recreated.
        assertEquals("1023", Phone.logIn("13800000000", "123456"));
        Phone.settle(2500);
        assertEquals("13800000000", ((TextView) main.findViewById(R.id.tvLogin)).getText().toString());
    }

    @Test
    public void doubleBackExits() {
        final MainActivity main = mainScreen();
        // `exitCode` gives null when the call does not exit and gives the process exit code when
        // it does. So the first back press only warns, and the second exits with 0.
        assertNull(Phone.exitCode(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, null)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(0), Phone.exitCode(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, null)));
    }

    @Test
    public void newerMajorVersionAsksToUpdate() {
        // Raising the first number of the server's version makes the update mandatory: the dialog
        // cannot be cancelled, and its positive button passes the version and the download URL to
        // UpdateActivity.
        server.store.latestVersion = "2.0.0";
        SplashActivity splash = splash();
        AlertDialog dialog = dialog();
        assertTrue(message(dialog).startsWith("检测到新版本"));
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.settle(100);
        Intent update = shadowOf(splash).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("2.0.0", update.getStringExtra("version_name_extra"));
        assertTrue(update.getStringExtra("update_url_extra").startsWith("http"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerMajorVersionCancelledClosesSplash() {
        server.store.latestVersion = "2.0.0";
        SplashActivity splash = splash();
        // Declining a mandatory update closes the splash screen without opening main.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.settle(100);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void newerMinorVersionOffersUpdateThenMain() {
        // A newer second number gives an optional dialog. Declining it still reaches main once the
        // splash's delay, covered by 6000 ms here, has run.
        server.store.latestVersion = "1.1.0";
        SplashActivity splash = splash();
        AlertDialog dialog = dialog();
        assertEquals("发现最新版本", message(dialog));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.settle(6000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderMinorOfNewerMajorAppGoesToMain() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "2.0.0";
        server.store.latestVersion = "1.9.0";
        SplashActivity splash = splash();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void twoPartServerVersionGoesToMain() {
        // A server version with only two parts leads to no dialog.
        server.store.latestVersion = "1.0";
        SplashActivity splash = splash();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverDownClosesSplash() {
        Phone.stopServer();
        SplashActivity splash = launch();
        // When the server does not answer, the splash screen shows its toast, stays for a while,
        // then closes after about 3.5 s without starting anything.
        assertTrue(Phone.waitFor(() -> "网络无响应".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(splash.isFinishing());
        Phone.settle(3500);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionsExitTheApp() {
        // Built directly, the splash screen first starts the permission request screen. Denying
        // the permissions there exits the process with code 0.
        Robolectric.buildActivity(SplashActivity.class).setup();
        final Activity request = Phone.next();
        assertTrue(request instanceof AcpActivity);
        assertEquals(Integer.valueOf(0), Phone.exitCode(() -> Phone.answerPermissions(request, false)));
    }
}
