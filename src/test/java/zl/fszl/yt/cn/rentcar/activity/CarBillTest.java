package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Phone;
import zl.fszl.yt.cn.rentcar.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarBillTest {

    @Before
    public void setUp() throws Exception {
        Phone.startServer();
        Phone.setUp();
    }

    @After
    public void tearDown() throws Exception {
        Phone.tearDown();
    }

    @Test
    public void serverDownToastsAndBackGoesHome() {
        Phone.stopServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarBillActivity.class).putExtra("order_Id", "1027");
        CarBillActivity bill = Robolectric.buildActivity(CarBillActivity.class, intent.putExtra("account_id", "1023")).setup().get();
        assertTrue(Phone.waitFor(() -> "链接服务器超时".equals(ShadowToast.getTextOfLatestToast())));
        bill.findViewById(R.id.bt_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(bill).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bill.isFinishing());
    }
}
