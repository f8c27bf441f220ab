// Starts the app as a phone would (Robolectric is its host here) against the backend stand-in, and prints what
// each screen shows: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
package host;

import android.app.Activity;

import com.mylhyl.acp.AcpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.MainActivity;
import zl.fszl.yt.cn.rentcar.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        Phone.startServer();
        System.out.println("backend stand-in: " + System.getProperty("rentcar.server"));
        Phone.setUp();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String shown = "";
        for (int i = 0; i < 200; i++) {
            Phone.settle(100);
            Activity started = Phone.next();
            if (started instanceof AcpActivity) {
                System.out.println("The app asks for permissions: the user taps \"allow\".");
                Phone.answerPermissions(started, true);
            } else if (started != null) {
                screen = started;
            }
            if (screen instanceof MainActivity && i % 100 == 50) {
                System.out.println("The user taps the menu button.");
                screen.findViewById(R.id.back).performClick();
                Phone.frames(screen);
            }
            String now = screen.getClass().getSimpleName() + ": " + Phone.text(screen);
            if (!now.equals(shown)) {
                System.out.println(now);
                shown = now;
            }
        }
        Phone.stopServer();
    }
}
