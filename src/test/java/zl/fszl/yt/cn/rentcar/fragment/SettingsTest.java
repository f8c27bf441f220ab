package zl.fszl.yt.cn.rentcar.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import host.Phone;
import zl.fszl.yt.cn.rentcar.AppTest;
import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.AboutUsActivity;
import zl.fszl.yt.cn.rentcar.activity.AccidentAndSafeguardActivity;
import zl.fszl.yt.cn.rentcar.activity.ChargeDescriptionActivity;
import zl.fszl.yt.cn.rentcar.activity.FamiliarActivity;
import zl.fszl.yt.cn.rentcar.activity.FeedBackActivity;
import zl.fszl.yt.cn.rentcar.activity.LoginActivity;
import zl.fszl.yt.cn.rentcar.activity.TrafficActivity;
import zl.fszl.yt.cn.rentcar.activity.UserCarLimitActivity;
import zl.fszl.yt.cn.rentcar.activity.UserInformationActivity;
import zl.fszl.yt.cn.rentcar.activity.ValuationActivity;
import zl.fszl.yt.cn.rentcar.activity.ZhimaCheckActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTest {

    /** Taps the view of the screen and brings up the screen it opened, checking its kind and its texts. */
    private static Activity open(Activity from, int id, Class<?> kind, String... texts) {
        Phone.settle(600);
        from.findViewById(id).performClick();
        Activity next = Phone.next();
        // Phone.next gives null if nothing was started, which fails here with a
        // NullPointerException rather than an assertion.
        assertEquals(kind, next.getClass());
        Phone.settle(100);
        for (String text : texts) {
            // The assertion message is the whole screen's text joined together, so a failure shows
            // what was there instead.
            assertTrue(Phone.text(next), Phone.texts(next).contains(text));
        }
        return next;
    }

    private static void tapDialog(String button) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches texts that contain button, ignoring
        // case, unlike the exact match in RecordTest.click. The first view found is tapped, and an
        // empty result throws.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Phone.settle(100);
    }

    @Test
    public void settingsShowsVersionAndOpensItsScreens() {
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        assertEquals("设置", ((TextView) setting.findViewById(R.id.tv_title_head)).getText().toString());
        // Reads the activity's versionNumber view directly; the same version is checked again on
        // the about page below.
        assertEquals("1.0.0", setting.versionNumber.getText().toString());
        open(setting, R.id.rl_userMessage, UserInformationActivity.class, "用户须知");
        open(setting, R.id.rl_valuation, ValuationActivity.class, "计价说明", "租金按车型的小时价格计算", "优惠券可抵扣租车费用");
        open(setting, R.id.rl_familiar, FamiliarActivity.class, "常见问题");
        open(setting, R.id.about_us, AboutUsActivity.class, "关于我们", "租车", "版本号: 1.0.0");
        open(setting, R.id.feedback, FeedBackActivity.class, "意见反馈");
        Phone.settle(600);
        setting.findViewById(R.id.btn_back_round).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void noticesHubOpensEachNotice() {
        Activity hub = Robolectric.buildActivity(UserInformationActivity.class).setup().get();
        open(hub, R.id.tvAccident, AccidentAndSafeguardActivity.class, "事故与保障");
        open(hub, R.id.tvTraffic, TrafficActivity.class, "交通违章处理", "违章信息以交管部门公布为准", "处理完成后请申请审核");
        open(hub, R.id.tvUserCarLimit, UserCarLimitActivity.class, "用车限制", "须年满18周岁，持有效驾驶证", "须交纳用车押金");
        Activity charge = open(hub, R.id.tvCharge, ChargeDescriptionActivity.class, "车辆收费说明", "计费方式", "超时费用", "不计免赔",
                "按小时计费，不足一小时按一小时计。");
        // The notice page and the hub each close from their own back view, and the two have
        // different ids.
        charge.findViewById(R.id.back).performClick();
        assertTrue(charge.isFinishing());
        hub.findViewById(R.id.iv_return).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void faqPagesQuestionsFromTheServer() {
        FamiliarActivity faq = Robolectric.buildActivity(FamiliarActivity.class).setup().get();
        assertTrue(Phone.waitFor(() -> Phone.texts(faq).contains("如何注册账号?")));
        RecyclerView list = faq.findViewById(R.id.car_healthyinfo);
        // The first page holds 10 questions.
        assertEquals(10, list.getAdapter().getItemCount());
        // A one-element array, so that the anonymous observer can set it. onChanged is the
        // callback that notifyDataSetChanged triggers, while item-range notifications call other
        // methods, so told shows the whole list was refreshed.
        boolean[] told = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        // the user swipes to the end: page 2 holds the last two questions, which the next swipe brings up; a third page there is not
        swipeUp(list);
        // 10 from the first page plus the 2 on page 2.
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue("the list is told of the new page", told[0]);
        swipeUp(list);
        assertTrue(Phone.text(faq), Phone.texts(faq).contains("电量不足怎么办?"));
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faqServerDown() {
        Phone.stopServer();
        // The activity is not kept; only the timeout toast is checked.
        Robolectric.buildActivity(FamiliarActivity.class).setup();
        assertTrue(Phone.waitFor(() -> "请求网络超时".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void feedbackIsSentAndStored() {
        Phone.logIn("13800000000", "123456");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertFalse(Phone.texts(feedback).contains("您没有登录，是否前往登录?"));
        EditText text = feedback.findViewById(R.id.feedbackEtOpinion);
        feedback.findViewById(R.id.feedbackBtnSubmit).performClick();
        assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());
        // Sets 120 copies of one character, made by replacing 120 NUL chars. The field keeps 100
        // of them, and the counter reads 100 / 100.
        text.setText(new String(new char[120]).replace('\0', '好'));
        assertEquals(100, text.length());
        assertEquals("100 / 100", ((TextView) feedback.findViewById(R.id.feedbackTvWords)).getText().toString());
        // Empty text was refused with a toast; this short text is the one that gets sent.
        text.setText("还车网点太少");
        Phone.settle(600);
        feedback.findViewById(R.id.feedbackBtnSubmit).performClick();
        assertTrue(Phone.waitFor(feedback::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1023", server.store.feedback.get(0)[0]);
        assertEquals("还车网点太少", server.store.feedback.get(0)[1]);
    }

    @Test
    public void feedbackServerDown() {
        Phone.logIn("13800000000", "123456");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Stopped only after the screen opened, so setup succeeds and only the submit fails; the
        // screen stays open for another try.
        Phone.stopServer();
        ((EditText) feedback.findViewById(R.id.feedbackEtOpinion)).setText("还车网点太少");
        feedback.findViewById(R.id.feedbackBtnSubmit).performClick();
        assertTrue(Phone.waitFor(() -> "连接服务器超时".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void feedbackLoggedOutAsksToLogIn() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertTrue(Phone.texts(feedback).contains("您没有登录，是否前往登录?"));
        // Confirming opens the login screen and also finishes the feedback screen; cancelling on
        // the second screen only finishes it.
        tapDialog("确定");
        assertEquals(LoginActivity.class, Phone.next().getClass());
        assertTrue(feedback.isFinishing());

        FeedBackActivity again = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        tapDialog("取消");
        assertTrue(again.isFinishing());
    }

    private static ZhimaCheckActivity zhima(String accountId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhimaCheckActivity.class)
                .putExtra("param", "zm-param").putExtra("sign", "zm-sign").putExtra("account_id", accountId);
        return Robolectric.buildActivity(ZhimaCheckActivity.class, intent).setup().get();
    }

    @Test
    public void zhimaCheckShowsTheServersAnswer() {
        ZhimaCheckActivity check = zhima("1023");
        // Account 1023 answers as not authorized with a score of 0, and an unknown account gets
        // the server's not-found message. With the server stopped, the screen toasts a failure
        // text worded differently from the other screens' timeout toast.
        assertTrue(Phone.waitFor(() -> Phone.texts(check).contains("芝麻信用授权未完成")));
        assertTrue(Phone.texts(check).containsAll(Arrays.asList("芝麻信用分", "0")));
        ZhimaCheckActivity unknown = zhima("999999");
        assertTrue(Phone.waitFor(() -> Phone.texts(unknown).contains("账号不存在")));
        Phone.stopServer();
        zhima("1023");
        assertTrue(Phone.waitFor(() -> "服务器请求失败".equals(ShadowToast.getTextOfLatestToast())));
    }
}
