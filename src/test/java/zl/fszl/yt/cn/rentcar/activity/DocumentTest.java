/*
 * Drives the document-upload flows: the authentication screen reached from the main drawer, the
 * photo upload screen CarViewActivity, the order flow's CarCommit_card, and the image result and
 * full-size image screens. `open` and `next` build screens through ActivityController and record
 * each controller in `opened`, so tearDown destroys them after every test. `next` takes the Intent
 * the app last started, so it must be called right after the click that starts a screen. `pick`
 * writes a JPEG, taps the image slot, chooses the first row of the selector and hands its result
 * back; `upload` builds on it and waits for the toast the submit produces. A screen's outcome is
 * then checked on the screen that launched it, with results delivered by hand.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import host.Phone;
import zl.fszl.yt.cn.rentcar.AppTest;
import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.fragment.CarCommit_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DocumentTest extends AppTest {

    /**
     * Controllers built by open, kept so tearDown can destroy them; screens built straight through
     * Robolectric.buildActivity are not in this list, which is why
     * orderFlowUploadsPortraitThenSaysInReview destroys its own controller.
     */
    private final ArrayList<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> c : opened) {
            c.destroy(); // CarViewActivity deletes the scaled photo it saved
        }
    }

    /**
     * setup runs the screen through create, start and resume before it is recorded; a null intent
     * builds it without extras.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The screen the app started last, brought up from the Intent it was started with. */
    private <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity takes the queued Intent off the queue, and the assertion fails at
        // once if the last click started a different screen.
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private UserAuthenticationActivity auth() {
        UserAuthenticationActivity auth = open(UserAuthenticationActivity.class, null);
        // Waits for infoLoaded so the row labels show the server's answer before a test reads
        // them.
        Phone.waitFor(() -> auth.infoLoaded);
        return auth;
    }

    /**
     * The width is fixed at 800, so the height alone sets the aspect ratio the scaling test
     * checks; an earlier file of the same name is overwritten and the DCIM folder is created if it
     * is missing.
     */
    private static File photo(String name, int height) throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** Picks an 800 px wide photo in the image selector the upload screen opens. */
    private static void pick(CarViewActivity view, int height) throws Exception {
        photo("card.jpg", height);
        view.findViewById(R.id.img_fileimg).performClick();
        // The selector's first list row is tapped, which chooses the newest photo written by
        // photo.
        Activity picker = Phone.next();
        ((ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        // The selector's own Intent serves as the request, and its result code and data go back to
        // the upload screen as if it had returned; without this call the upload screen never
        // learns of the chosen file.
        shadowOf(view).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks a photo, then taps "提交认证". */
    private void upload(CarViewActivity view) throws Exception {
        pick(view, 500);
        // The submit label is checked after the pick, so the screen must be ready to send once a
        // photo is in place.
        assertEquals("提交认证", text(view, R.id.btn_upload));
        Phone.settle(600);
        // Clears earlier toasts so the wait below ends only on the toast this tap produces, which
        // callers then read.
        ShadowToast.reset();
        view.findViewById(R.id.btn_upload).performClick();
        Phone.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void drawerRowUploadsIdCardThenRowLocks() throws Exception {
        // This account starts with neither document uploaded, as the two labels below assert.
        Phone.logIn("13900000000", "123456");
        MainActivity main = open(MainActivity.class, null);
        ((ListView) main.findViewById(R.id.showitem)).performItemClick(null, 3, 3);
        UserAuthenticationActivity auth = next(UserAuthenticationActivity.class);
        assertTrue(Phone.waitFor(() -> auth.infoLoaded));
        assertEquals("未上传", text(auth, R.id.tv_tips_id));
        assertEquals("未上传", text(auth, R.id.tv_tips_driverlicence));
        auth.findViewById(R.id.rl_id_card).performClick();
        CarViewActivity view = next(CarViewActivity.class);
        upload(view);
        assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());
        // A successful upload finishes the upload screen, and its result code is delivered to the
        // authentication screen by hand because the two were built separately.
        assertTrue(view.isFinishing());
        shadowOf(auth).receiveResult(view.getIntent(), shadowOf(view).getResultCode(), null);
        // The row changes to under review as soon as the result arrives, before any reload.
        assertEquals("审核中", text(auth, R.id.tv_tips_id));
        Phone.settle(600);
        auth.findViewById(R.id.rl_id_card).performClick();
        // A row under review starts no screen when tapped.
        assertNull(Phone.next());
        // A freshly loaded authentication screen shows the same status, so the status is held by
        // the server and not only by the screen.
        assertEquals("审核中", text(auth(), R.id.tv_tips_id));
    }

    @Test
    public void rejectedLicenceCanBeSentAgain() throws Exception {
        // With these two settings the uploaded licence comes back as failed on the next load, as
        // the assertion further down shows.
        server.store.reviewMillis = 0;
        server.store.reviewPasses = false;
        Phone.logIn("13900000000", "123456");
        auth().findViewById(R.id.rl_driver_licence).performClick();
        CarViewActivity view = next(CarViewActivity.class);
        // The licence row opens the upload screen with FILE_DESC 2, and the retry at the end must
        // pass the same value.
        assertEquals(2, view.getIntent().getIntExtra("FILE_DESC", 0));
        upload(view);
        // A new screen is opened rather than reusing the first, so the statuses come from a fresh
        // load.
        UserAuthenticationActivity auth = auth();
        assertEquals("审核失败", text(auth, R.id.tv_tips_driverlicence));
        // Only the licence was sent, so the ID card is still not uploaded.
        assertEquals("未上传", text(auth, R.id.tv_tips_id));
        auth.findViewById(R.id.rl_driver_licence).performClick();
        assertEquals(2, next(CarViewActivity.class).getIntent().getIntExtra("FILE_DESC", 0));
    }

    @Test
    public void approvedRowsAndServerDownAreLocked() {
        // Both rows of this account show approved, and tapping either one starts nothing.
        Phone.logIn("13800000000", "123456");
        UserAuthenticationActivity auth = auth();
        assertEquals("审核通过", text(auth, R.id.tv_tips_id));
        assertEquals("审核通过", text(auth, R.id.tv_tips_driverlicence));
        auth.findViewById(R.id.rl_id_card).performClick();
        Phone.settle(600);
        auth.findViewById(R.id.rl_driver_licence).performClick();
        assertNull(Phone.next());

        // With the server stopped the screen shows the connection-timeout toast, and its rows
        // still start nothing.
        Phone.stopServer();
        UserAuthenticationActivity down = open(UserAuthenticationActivity.class, null);
        assertTrue(Phone.waitFor(() -> "连接服务器超时".equals(ShadowToast.getTextOfLatestToast())));
        down.findViewById(R.id.rl_id_card).performClick();
        assertNull(Phone.next());
    }

    @Test
    public void uploadFailures() throws Exception {
        // Opened directly with FILE_DESC 1 and without logging in.
        CarViewActivity view = open(CarViewActivity.class, new Intent().putExtra("FILE_DESC", 1));
        // Tapping upload before any photo is picked gives the unknown-error toast.
        view.findViewById(R.id.btn_upload).performClick();
        assertEquals("未知异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Phone.settle(600);
        upload(view); // no account: the server refuses it
        assertEquals("请求网络超时，照片上传失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The photo from the previous upload is still held, so the tap below reaches the network;
        // the toast begins with the upload-failed text, and unlike the success path the screen
        // stays open.
        Phone.stopServer();
        Phone.settle(600);
        ShadowToast.reset();
        view.findViewById(R.id.btn_upload).performClick();
        Phone.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("照片上传失败"));
        assertFalse(view.isFinishing());
    }

    @Test
    public void photosAreScaledToTheScreen() throws Exception {
        CarViewActivity view = open(CarViewActivity.class, new Intent().putExtra("FILE_DESC", 3));
        pick(view, 500);
        // An 800 x 500 photo is drawn as a bitmap 400 wide, and the 800 x 800 photo below comes
        // out 400 wide as well, so the width is scaled to the same value whatever the aspect
        // ratio.
        assertEquals(400, ((BitmapDrawable) view.imageView.getBackground()).getBitmap().getWidth());
        Phone.settle(600);
        pick(view, 800); // square
        assertEquals(400, ((BitmapDrawable) view.imageView.getBackground()).getBitmap().getWidth());
    }

    @Test
    public void orderFlowUploadsPortraitThenSaysInReview() throws Exception {
        Phone.logIn("13900000000", "123456");
        // Built directly rather than through open, so this test destroys the controller itself at
        // the end.
        ActivityController<CarCommit_card> c = Robolectric.buildActivity(CarCommit_card.class).setup();
        CarCommit_card card = c.get();
        // The portrait button carries its status in brackets, starting as not uploaded.
        assertTrue(Phone.waitFor(() -> text(card, R.id.bt_upload_myself_card).equals("点击上传个人照片  (未上传)")));
        card.findViewById(R.id.bt_upload_myself_card).performClick();
        CarViewActivity view = next(CarViewActivity.class);
        upload(view);
        assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming is how the test makes the screen fetch its statuses again; the
        // label then turns to under review while the ID card stays not uploaded.
        c.pause().resume();
        assertTrue(Phone.waitFor(() -> text(card, R.id.bt_upload_myself_card).equals("点击上传个人照片  (审核中)")));
        assertEquals("点击上传身份证  (未上传)", text(card, R.id.bt_upload_IDcard));
        Phone.settle(600);
        card.findViewById(R.id.bt_upload_myself_card).performClick();
        // Tapping a portrait that is under review only shows a toast and starts no screen.
        assertEquals("个人照片审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertNull(Phone.next());
        c.destroy();
    }

    @Test
    public void orderFlowLoggedOutAsksToLogIn() {
        // Logged out, opening the screen shows the please-log-in toast, and the driver-licence
        // button has no status suffix.
        CarCommit_card card = open(CarCommit_card.class, null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("点击上传驾驶证", text(card, R.id.bt_upload_driver_card));
        card.findViewById(R.id.bt_upload_driver_card).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(Phone.texts(card).contains("您没有登录，是否前往登录?"));
        // Walks the dialog's views: the first child of its content frame, then that view's third
        // child, which holds the buttons; the second button starts LoginActivity and dismisses the
        // dialog.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        buttons.getChildAt(1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        assertFalse(login.isShowing());
    }

    @Test
    public void selectedImagesAndFullSizeImage() throws Exception {
        // The same file path is reused for both the single-image case and the two-image grid.
        String one = photo("a.jpg", 500).getPath();
        SelectResultActivity single = open(SelectResultActivity.class,
                new Intent().putExtra("extraImages", new ArrayList<>(Arrays.asList(one))));
        // One image is shown in the image view with the grid hidden, while two images hide the
        // image view and fill the grid instead.
        assertEquals(View.GONE, single.findViewById(R.id.images_recyclerView).getVisibility());
        ImageView image = single.findViewById(R.id.image);
        assertTrue(Phone.waitFor(() -> image.getDrawable() != null));
        SelectResultActivity grid = open(SelectResultActivity.class,
                new Intent().putExtra("extraImages", new ArrayList<>(Arrays.asList(one, one))));
        RecyclerView images = grid.findViewById(R.id.images_recyclerView);
        assertEquals(View.GONE, grid.findViewById(R.id.image).getVisibility());
        // both files drawn side by side in the 3-column grid
        assertTrue(Phone.waitFor(() -> images.getChildCount() == 2 && ((ImageView) images.getChildAt(0)).getDrawable() != null
                && ((ImageView) images.getChildAt(1)).getDrawable() != null));
        // Equal tops mean both cells sit on the same row of the grid.
        assertEquals(images.getChildAt(0).getTop(), images.getChildAt(1).getTop());

        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Original_ImageActivity full = open(Original_ImageActivity.class, new Intent().putExtra("Original_bitmap", bitmap));
        // assertSame checks that the very bitmap passed in the extra is the one set as the
        // background.
        assertSame(bitmap, ((BitmapDrawable) full.findViewById(R.id.mOriginal_Iv).getBackground()).getBitmap());
        // Saving ends the screen with RESULT_OK.
        full.findViewById(R.id.mOriginal_Save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
        assertTrue(full.isFinishing());
    }
}
