// The phone's part under Robolectric (the app's host here): permissions a user allowed, the IMEI, the GPS fix,
// the time zone, Bluetooth switched on and its service bound, and the backend stand-in on this machine; plus waiting for and reading the screens.
package host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StubServer;
import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.LoginActivity;
import zl.fszl.yt.cn.rentcar.ble.service.BLEService;
import zl.fszl.yt.cn.rentcar.fragment.LoginStatus;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.util.SPUtil;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

    public static final String IMEI = "860000000000017";
    public static final double LAT = 31.2304, LNG = 121.4737;
    public static StubServer server;

    /** Starts the backend stand-in on a free port and points the app's setting at it. */
    public static StubServer startServer() throws Exception {
        server = new StubServer();
        server.start(0);
        System.setProperty("rentcar.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** After a test: the server stopped, the app's screens closed and its process-wide singletons cleared. */
    public static void tearDown() throws Exception {
        stopServer();
        AppManager.getInstance().finishAllActivity();
        clear(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
        clear(de.greenrobot.event.EventBus.class, "defaultInstance");
        clear(LoginStatus.class, "instance");
        clear(com.squareup.picasso.Picasso.class, "singleton");
    }

    private static void clear(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};

    /** The user's answer to the app's permission request (the AcpActivity on screen). */
    public static void answerPermissions(Activity request, boolean allow) {
        String[] asked = request.getIntent().getStringArrayExtra("permissions");
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        request.onRequestPermissionsResult(1, asked, results);
    }

    /** A phone whose user has already allowed the app's permissions. */
    public static void allowPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /** The phone's IMEI, a GPS fix and Bluetooth switched on. */
    public static void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BLEService.class),
                Robolectric.setupService(BLEService.class).onBind(null));
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        if (bluetooth != null) {
            shadowOf(bluetooth).setEnabled(true);
        }
    }

    /** Lets the main looper run for a while (clock and real time), so that network answers arrive. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pause();
        }
    }

    /** Draws the activity for a second of frames, so that animations driven by drawing (a drawer sliding) run. */
    public static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /** Runs the main looper (its clock going on 20 ms a step) until the condition holds, at most 10 s of real time. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            pause();
        }
        return false;
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The user logs in on the app's login screen, as from the drawer header; answers the account id the app keeps. */
    public static String logIn(String phone, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginEtMobile)).setText(phone);
        ((EditText) login.findViewById(R.id.loginEtCode)).setText(password);
        settle(600);
        login.findViewById(R.id.btUse).performClick();
        if (!waitFor(login::isFinishing)) {
            throw new IllegalStateException("login failed: " + text(login));
        }
        return SPUtil.getString(login, "accountId");
    }

    /** Runs the action and answers the exit code the app asked the system for, or null if it did not exit. */
    @SuppressWarnings("removal")
    public static Integer exitCode(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        final Integer[] code = {null};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                code[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            if (code[0] == null) {
                throw e;
            }
        } finally {
            System.setSecurityManager(before);
        }
        return code[0];
    }

    /** The activity the app started last, brought up as the system would, or null. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a user sees on the activity and on its latest dialog. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    public static String text(Activity activity) {
        return String.join(" | ", texts(activity));
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
