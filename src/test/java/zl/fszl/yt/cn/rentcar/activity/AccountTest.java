/*
 * Drives account flows through the screens: password login, server failure, forgotten password,
 * captcha and SMS codes, password reset, quick login, registration, profile, avatar upload and
 * logout. Each test starts from the main screen, set up after AppTest's own setup, and opens the
 * login or profile screen from the drawer header. The captcha and SMS codes the user would read
 * are taken from server.store, then typed into the dialog or screen. Checks that need a server
 * reply wait for a toast. Checks on local validation read the latest toast at once.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import host.Phone;
import zl.fszl.yt.cn.rentcar.AppTest;
import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.dialog.SmsDialog;
import zl.fszl.yt.cn.rentcar.fragment.LoginStatus;
import zl.fszl.yt.cn.rentcar.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * The main screen behind every test. Tests read the drawer text on it after logging in or out.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = mainScreen();
    }

    /** The drawer header "登录/注册" (or the profile, when logged in). */
    private Activity header() {
        // Phone.next gives the activity this click started: LoginActivity when logged out,
        // DetailsActivity when logged in.
        main.findViewById(R.id.ll_logo).performClick();
        return Phone.next();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks as a user does: the screens ignore a second click within 500 ms. */
    private static void click(Activity a, int id) {
        // Waiting 600 ms first gets past the 500 ms guard against repeated clicks. The toast reset
        // keeps an earlier toast from passing for this click's result.
        Phone.settle(600);
        ShadowToast.reset();
        a.findViewById(id).performClick();
    }

    private static boolean toast(String text) {
        // Polls for the reply toast, which is needed when the text comes after a server round
        // trip. A false return means it never appeared.
        return Phone.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the captcha dialog with the code button and answers the captcha read off the image. */
    private SmsDialog captcha(Activity a, String tel, boolean right) {
        click(a, R.id.tvCode);
        SmsDialog dialog = (SmsDialog) ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.image_capt);
        // Waits both for the server to record a captcha for the phone and for the dialog to show
        // the image, so the answer is typed into a loaded dialog.
        assertTrue(Phone.waitFor(() -> server.store.captcha(tel) != null && image.getDrawable() != null));
        String code = server.store.captcha(tel);
        ((EditText) dialog.findViewById(R.id.edit_sms)).setText(right ? code : code.equals("0000") ? "1111" : "0000");
        return dialog;
    }

    /** "忘记密码" on the login screen with a registered phone: the reset screen. */
    private Activity forget(Activity login, String tel) {
        type(login, R.id.loginEtMobile, tel);
        // On the login screen tvCode is the forgotten-password button. The server first checks
        // that the phone is registered.
        click(login, R.id.tvCode);
        // Peeking leaves the queued start in place, so Phone.next can still take it.
        assertTrue(Phone.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        return Phone.next();
    }

    /**
     * classify chooses which SMS code to read back: the tests pass "3" on the reset screen, "1" on
     * quick login and "2" on registration.
     */
    private String sms(Activity a, String tel, String classify) {
        SmsDialog dialog = captcha(a, tel, true);
        assertTrue(toast("请注意手机短信消息，获取验证码"));
        assertFalse(dialog.isShowing());
        return server.store.smsCode(tel, classify);
    }

    @Test
    public void logInWithPhoneAndPassword() {
        Activity login = header();
        assertTrue(login instanceof LoginActivity);
        // Ten digits are rejected locally, so the toast is read at once without waiting.
        type(login, R.id.loginEtMobile, "1380000000");
        click(login, R.id.btUse);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.loginEtMobile, "13800000000");
        // A wrong password needs the server, so the check below waits for the reply toast.
        type(login, R.id.loginEtCode, "654321");
        click(login, R.id.btUse);
        assertTrue(toast("请输入正确账号或密码"));
        // 123456 is the seeded user's password, and it logs in as account 1023.
        type(login, R.id.loginEtCode, "123456");
        click(login, R.id.btUse);
        assertTrue(Phone.waitFor(login::isFinishing));
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        // A successful login is saved in three places: SPUtil preferences, the LoginStatus
        // singleton, and the drawer text on the main screen.
        assertEquals("1023", SPUtil.getString(login, "accountId"));
        assertEquals("13800000000", SPUtil.getString(login, "loginCode"));
        assertEquals(0, SPUtil.getInt(login, "IsBusinessAccountID"));
        assertTrue(LoginStatus.getInstance().isLoggedIn());
        assertEquals("1023", LoginStatus.getInstance().getUserId());
        assertEquals("13800000000", ((TextView) main.findViewById(R.id.tvLogin)).getText().toString());
    }

    @Test
    public void logInServerDown() {
        Activity login = header();
        // The server stops after the login screen has opened, so only the login request fails. The
        // screen must stay open.
        Phone.stopServer();
        type(login, R.id.loginEtMobile, "13800000000");
        click(login, R.id.btUse);
        assertTrue(toast("连接服务器超时"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordChecksThePhoneIsRegistered() {
        Activity login = header();
        // An empty phone is rejected before any request, so the toast is read directly.
        type(login, R.id.loginEtMobile, "");
        click(login, R.id.tvCode);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.loginEtMobile, "13700000000");
        click(login, R.id.tvCode);
        assertTrue(toast("该手机号未注册"));
        // Consumes and checks the queue, so nothing was started for the unregistered phone.
        assertNull(shadowOf(login).getNextStartedActivity());
        Activity forget = forget(login, "13800000000");
        assertTrue(forget instanceof ForgetActivity);
        assertEquals("13800000000", forget.getIntent().getStringExtra("tel"));
    }

    @Test
    public void captchaThenSmsCodeThenCountdown() {
        Activity forget = forget(header(), "13800000000");
        SmsDialog dialog = captcha(forget, "13800000000", false);
        TextView tip = dialog.findViewById(R.id.tip_info);
        // A wrong captcha shows the error inside the dialog rather than as a toast, and the dialog
        // stays open.
        assertTrue(Phone.waitFor(() -> "图片验证码错误".equals(tip.getText().toString())));
        assertTrue(dialog.isShowing());
        // Waits for a captcha to be on record before dismissing, so the next dialog opened by sms
        // has one to read.
        assertTrue(Phone.waitFor(() -> server.store.captcha("13800000000") != null));
        dialog.dismiss();
        assertTrue(sms(forget, "13800000000", "3").matches("\\d{6}"));
        TextView button = forget.findViewById(R.id.tvCode);
        // The button shows a 60-second countdown and stays disabled while it runs.
        assertEquals("获取验证码(60)", button.getText().toString());
        assertFalse(button.isEnabled());
        // Advancing the main looper 61 s runs the whole countdown, after which the label and
        // enabled state come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled() && button.isClickable());
    }

    @Test
    public void captchaPastedInPartsFillsEachBoxAndCompletesAtFour() {
        Activity forget = forget(header(), "13800000000");
        click(forget, R.id.tvCode);
        SmsDialog dialog = (SmsDialog) ShadowDialog.getLatestDialog();
        assertTrue(Phone.waitFor(() -> server.store.captcha("13800000000") != null));
        String code = server.store.captcha("13800000000");
        EditText input = dialog.findViewById(R.id.edit_sms);
        // Two characters fill only the first two boxes, one each.
        input.setText(code.substring(0, 2));
        assertEquals(code.substring(0, 1), ((TextView) dialog.findViewById(R.id.tv1_sms)).getText().toString());
        assertEquals(code.substring(1, 2), ((TextView) dialog.findViewById(R.id.tv2_sms)).getText().toString());
        // setText replaces the input with the remaining characters plus one more. The test expects
        // the boxes to keep the first two, and the request to go out once four boxes are full,
        // with the extra "5" beyond them.
        input.setText(code.substring(2) + "5");
        assertTrue(toast("请注意手机短信消息，获取验证码"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resetPasswordWithSmsCode() {
        Activity forget = forget(header(), "13800000000");
        String code = sms(forget, "13800000000", "3");
        // Picks a six-digit wrong code that can never equal the real one, as captcha does.
        type(forget, R.id.loginEtCode, "000000".equals(code) ? "111111" : "000000");
        click(forget, R.id.btUse);
        assertTrue(toast("短信验证码错误或已过期"));
        type(forget, R.id.loginEtCode, code);
        click(forget, R.id.btUse);
        // A correct code finishes the reset screen and opens the new-password screen.
        assertTrue(Phone.waitFor(forget::isFinishing));
        Activity pwd = Phone.next();
        assertTrue(pwd instanceof PwdActivity);
        // Five characters fall below the 6 to 16 limit. This and the mismatch below are local
        // checks, read without waiting.
        type(pwd, R.id.etPwd1, "abc12");
        click(pwd, R.id.btUse);
        assertEquals("新密码请输入6至16位密码", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.etPwd1, "abc123");
        type(pwd, R.id.etPwd2, "abc124");
        click(pwd, R.id.btUse);
        assertEquals("两次密码必须一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.etPwd2, "abc123");
        click(pwd, R.id.btUse);
        assertTrue(toast("修改密码成功"));
        Activity again = Phone.next();
        assertTrue(again instanceof LoginActivity);
        type(again, R.id.loginEtMobile, "13800000000");
        type(again, R.id.loginEtCode, "123456");
        click(again, R.id.btUse);
        // The old password 123456 is refused after the reset. Phone.logIn with the new one returns
        // the same account id.
        assertTrue(toast("请输入正确账号或密码"));
        assertEquals("1023", Phone.logIn("13800000000", "abc123"));
    }

    @Test
    public void quickLoginWithSmsCode() {
        click(header(), R.id.fast);
        Activity fast = Phone.next();
        CheckBox agree = fast.findViewById(R.id.cbAgree);
        // The agreement box gates the submit button in both directions.
        agree.setChecked(false);
        assertFalse(fast.findViewById(R.id.btUse).isEnabled());
        agree.setChecked(true);
        assertTrue(fast.findViewById(R.id.btUse).isEnabled());
        // Three digits are rejected locally before any captcha dialog opens.
        type(fast, R.id.loginEtMobile, "139");
        click(fast, R.id.tvCode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(fast, R.id.loginEtMobile, "13900000000");
        // 13900000000 is not the seeded user, yet quick login with its SMS code succeeds.
        String code = sms(fast, "13900000000", "1");
        type(fast, R.id.loginEtCode, "000000".equals(code) ? "111111" : "000000");
        click(fast, R.id.btUse);
        assertTrue(toast("短信验证码错误或已过期"));
        type(fast, R.id.loginEtCode, code);
        click(fast, R.id.btUse);
        assertTrue(toast("登陆成功"));
        Intent home = shadowOf(fast).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home is started with CLEAR_TOP, so the existing main screen is brought back rather than
        // stacked again.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("13900000000", ((TextView) main.findViewById(R.id.tvLogin)).getText().toString());
        assertEquals(SPUtil.getString(fast, "accountId"), LoginStatus.getInstance().getUserId());
        // After the 61-second countdown, the code button takes clicks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(fast.findViewById(R.id.tvCode).isClickable());
    }

    @Test
    public void registerThenLogIn() {
        // faultrecoad is the header screen's button that opens registration here.
        click(header(), R.id.faultrecoad);
        Activity register = Phone.next();
        click(register, R.id.tvAgreement);
        Activity agreement = Phone.next();
        RecyclerView rows = agreement.findViewById(R.id.xRecyclerView);
        // The agreement list must have at least one row per entry of R.array.host_title. More rows
        // still pass.
        assertTrue(rows.getAdapter().getItemCount() >= agreement.getResources().getStringArray(R.array.host_title).length);
        click(agreement, R.id.back);
        assertTrue(agreement.isFinishing());
        type(register, R.id.loginEtMobile, "13700000000");
        // Five characters are under the 6 to 16 limit, and the toast comes from a local check.
        type(register, R.id.loginEtPwd, "abcd5");
        click(register, R.id.btUse);
        assertEquals("请输入6至16位密码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.loginEtPwd, "abcd1234");
        // The password is fixed before the SMS code is fetched, so the second submit carries valid
        // fields.
        type(register, R.id.loginEtCode, sms(register, "13700000000", "2"));
        click(register, R.id.btUse);
        assertTrue(toast("注册成功"));
        assertTrue(register.isFinishing());
        assertTrue(Phone.next() instanceof LoginActivity);
        // The new account can log in and gets a numeric id.
        assertTrue(Phone.logIn("13700000000", "abcd1234").matches("\\d+"));
    }

    @Test
    public void registeredPhoneGetsNoCode() {
        click(header(), R.id.faultrecoad);
        Activity register = Phone.next();
        type(register, R.id.loginEtMobile, "13800000000");
        // A correct captcha for a registered phone is refused inside the dialog, so no SMS is
        // sent.
        SmsDialog dialog = captcha(register, "13800000000", true);
        TextView tip = dialog.findViewById(R.id.tip_info);
        assertTrue(Phone.waitFor(() -> "该手机号已注册".equals(tip.getText().toString())));
    }

    private Activity profile(String tel) {
        // Logs in directly, outside the UI, with the seeded password. The 2.5 s lets the app catch
        // up before the header click, which must then open DetailsActivity.
        Phone.logIn(tel, "123456");
        Phone.settle(2500);
        Activity details = header();
        assertTrue(details instanceof DetailsActivity);
        // Waits until the profile has loaded the phone number, so later checks read loaded data.
        assertTrue(Phone.waitFor(() -> tel.equals(((TextView) details.findViewById(R.id.detailsPhone)).getText().toString())));
        return details;
    }

    @Test
    public void profileShowsNameOrUnverifiedAndChangesPassword() {
        Activity details = profile("13900000000");
        // This phone has no name on record, so the name field shows the unverified label.
        assertEquals("未认证", ((TextView) details.findViewById(R.id.detailsName2)).getText().toString());
        click(details, R.id.detailsPwd);
        Activity forget = Phone.next();
        assertTrue(forget instanceof ForgetActivity);
        // The change-password entry opens ForgetActivity with the phone already filled in.
        assertEquals("13900000000", ((TextView) forget.findViewById(R.id.loginEtMobile)).getText().toString());
    }

    @Test
    public void uploadAvatarShowsInDrawer() throws Exception {
        Activity details = profile("13800000000");
        assertEquals("张三", ((TextView) details.findViewById(R.id.detailsName2)).getText().toString());
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/me.png");
        picture.getParentFile().mkdirs();
        // Writes an 80×80 PNG, all black as a new RGB image is, into DCIM so the picker has one
        // picture to offer.
        ImageIO.write(new BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB), "png", picture);
        click(details, R.id.ivImage);
        Activity selector = Phone.next();
        ((ListView) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        // Robolectric does not route activity results by itself, so the picker's result is handed
        // to the profile by hand.
        shadowOf(details).receiveResult(selector.getIntent(), shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // Once uploaded, the avatar's server path for account 1023 is stored under remote_picture.
        assertTrue(Phone.waitFor(() -> SPUtil.getString(details, "remote_picture").contains("/files/avatar-1023")));
        // The profile's result goes to the main screen with code 1, which reloads the drawer
        // avatar.
        shadowOf(main).receiveResult(details.getIntent(), 1, shadowOf(details).getResultIntent());
        ImageView logo = main.findViewById(R.id.logo);
        // The image on the logo is a PicassoDrawable once Picasso has set it.
        assertTrue(Phone.waitFor(() -> logo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable")));
    }

    @Test
    public void logOutClearsTheAccount() {
        Activity details = profile("13800000000");
        // Puts in an avatar path first, so the test can see logout clear it.
        SPUtil.put(details, "remote_picture", "http://127.0.0.1/files/avatar.png");
        click(details, R.id.logout);
        // Logout finishes locally, so its toast is read without waiting.
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());
        assertEquals("", SPUtil.getString(details, "accountId"));
        assertEquals("", SPUtil.getString(details, "remote_picture"));
        assertFalse(LoginStatus.getInstance().isLoggedIn());
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.tvLogin)).getText().toString());
    }
}
