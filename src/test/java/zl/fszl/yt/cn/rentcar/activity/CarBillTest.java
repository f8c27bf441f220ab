/*
 * Opens the bill screen for order 1027 of account 1023 with the server already stopped. It expects
 * a timeout toast, and the back button starts the main screen and finishes the bill. The intent
 * carries the extras the bill screen reads: order_Id and account_id.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Phone;
import zl.fszl.yt.cn.rentcar.AppTest;
import zl.fszl.yt.cn.rentcar.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarBillTest extends AppTest {

    @Test
    public void serverDownToastsAndBackGoesHome() {
        Phone.stopServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarBillActivity.class).putExtra("order_Id", "1027");
        CarBillActivity bill = Robolectric.buildActivity(CarBillActivity.class, intent.putExtra("account_id", "1023")).setup().get();
        assertTrue(Phone.waitFor(() -> "链接服务器超时".equals(ShadowToast.getTextOfLatestToast())));
        bill.findViewById(R.id.bt_back).performClick();
        // getNextStartedActivity also consumes the start, so it can only be checked once.
        assertEquals(MainActivity.class.getName(), shadowOf(bill).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bill.isFinishing());
    }
}
