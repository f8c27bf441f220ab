/*
 * Follows the update path from the splash dialog to a downloaded package. `splashAnswers` picks a
 * dialog button, and `runDownload` runs the DownloadAPKService that the app asked for, since
 * Robolectric only records started services. `apk` names the file the download writes, and
 * `assertInstallerOpensApk` checks the install intent for it. A major update shows progress on
 * UpdateActivity, while a minor one downloads in the background and then carries on to main. One
 * test holds the download on a silent socket to check that a second launch only watches the
 * running download.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import host.Phone;
import zl.fszl.yt.cn.rentcar.AppTest;
import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.service.DownloadAPKService;
import zl.fszl.yt.cn.rentcar.util.SystemUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTest {

    /**
     * The application context that records started services and activities, and owns the download
     * directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Splash finds the newer version and the user takes its dialog's button. */
    private SplashActivity splashAnswers(String latest, int button) {
        server.store.latestVersion = latest;
        SplashActivity splash = launch();
        assertTrue(Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Phone.settle(100);
        return splash;
    }

    /** The system runs the download service the app started. */
    private Intent runDownload() {
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadAPKService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run started services itself, so the recorded intent is delivered by
        // hand: create, then one start with flags 0 and start id 1.
        Robolectric.buildService(DownloadAPKService.class, start).create().startCommand(0, 1);
        return start;
    }

    private static String status(UpdateActivity update) {
        return ((TextView) update.findViewById(R.id.text_download_status)).getText().toString();
    }

    private File apk() {
        // `rentcar.apk` in the app's external Downloads directory is where the asserted install
        // intent points.
        return new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "rentcar.apk");
    }

    /** The app asked the system's package installer to open the downloaded file. */
    private void assertInstallerOpensApk() {
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk()), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void majorUpdateDownloadsOnTheUpdateScreen() throws Exception {
        splashAnswers("2.0.0", DialogInterface.BUTTON_POSITIVE);
        UpdateActivity update = (UpdateActivity) Phone.next();
        assertTrue(Phone.texts(update).contains("更新版本:2.0.0"));
        assertTrue(Phone.text(update).contains("加入套餐租赁功能"));
        runDownload();
        assertTrue(Phone.waitFor(() -> "下载完成！".equals(status(update))));
        assertEquals(100, ((android.widget.ProgressBar) update.findViewById(R.id.progress_horizontal)).getProgress());
        // An APK is a ZIP archive, and ZIP files begin with the bytes "PK". Decoding the start of
        // the file shows that real package bytes were written.
        assertTrue(new String(Files.readAllBytes(apk().toPath()), "UTF-8").startsWith("PK"));
        assertInstallerOpensApk();
    }

    @Test
    public void runningDownloadIsOnlyWatchedThenFails() throws Exception {
        splashAnswers("2.0.0", DialogInterface.BUTTON_POSITIVE);
        UpdateActivity update = (UpdateActivity) Phone.next();
        // Port 0 picks a free port. The socket accepts connections but never replies, so the
        // download thread blocks on this connection.
        try (ServerSocket stalled = new ServerSocket(0)) {
            System.setProperty("rentcar.server", "http://127.0.0.1:" + stalled.getLocalPort());
            runDownload();
            // Waits until the service has connected. Only after that is the server property
            // pointed back at the real backend, so the relaunched splash screen can reach it.
            Socket call = stalled.accept();
            System.setProperty("rentcar.server", "http://127.0.0.1:" + server.port());
            assertTrue(SystemUtil.isThreadRunning("zl.download_thread"));
            Phone.settle(100);
            // While the download is still blocked, the update screen shows its waiting status
            // rather than progress.
            assertEquals("Waiting..", status(update));
            // the app is started again meanwhile: Splash goes straight to the update screen, which starts no second download
            SplashActivity splash = launch();
            // The splash screen detects the running download thread and closes, opening only the
            // update screen.
            assertTrue(Phone.waitFor(splash::isFinishing));
            UpdateActivity again = (UpdateActivity) Phone.next();
            assertNull(shadowOf(app).getNextStartedService());
            // Discards the screens started so far, so that the final null check sees only what the
            // failed download would start.
            shadowOf(app).clearNextStartedActivities();
            // Closing both sockets breaks the blocked connection, so the download ends in failure
            // and no installer is opened.
            call.close();
            stalled.close();
            assertTrue(Phone.waitFor(() -> "下载失败！".equals(status(again))));
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void minorUpdateDownloadsInTheBackground() throws Exception {
        SplashActivity splash = splashAnswers("1.1.0", DialogInterface.BUTTON_POSITIVE);
        // A minor update only shows a toast and keeps the splash screen. The download finishes
        // once the file has data and its thread has ended.
        assertEquals("开始后台下载..", ShadowToast.getTextOfLatestToast());
        runDownload();
        assertTrue(Phone.waitFor(() -> apk().length() > 0 && !SystemUtil.isThreadRunning("zl.download_thread")));
        assertTrue(new String(Files.readAllBytes(apk().toPath()), "UTF-8").startsWith("PK"));
        assertInstallerOpensApk();
        // After the background download, the splash screen's delay still leads to the main screen.
        Phone.settle(6000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
