// Stand-in for the app's backend (not to be had here): version check and APK, feedback, system messages, questions, credit check.
package backend;

import java.util.ArrayList;
import java.util.List;

/** App version, the APK download, feedback, system messages, questions. */
class MaintainApi {
    static void register(StubServer s, Store st) {
        s.on("/AppMaintain/GetLatestAPPVersion", r -> {
            int[] mine = version(r.s("AppVersion")), latest = version(st.latestVersion);
            boolean must = latest[0] > mine[0];
            boolean newer = must || latest[0] == mine[0] && (latest[1] > mine[1] || latest[1] == mine[1] && latest[2] > mine[2]);
            return Json.ok(newer ? "发现新版本" + st.latestVersion : "已是最新版本")
                    .p("LastestVersion", st.latestVersion)
                    .p("isNecessary", must)
                    .p("RequiredToUpdate", newer)
                    .p("UpdateUrl", r.base + "/download/app.apk");
        });
        s.on("/download/app.apk", r -> new StubServer.Raw("application/vnd.android.package-archive", st.files.get("app.apk")));
        s.on("/AppMaintain/SubmitFeedback", r -> {
            if (r.s("Text").isEmpty()) return Json.fail("反馈内容不能为空");
            st.feedback.add(new String[]{r.s("AccountId"), r.s("Text"), Store.time(st.now())});
            return Json.ok("提交成功");
        });
        s.on("/AppMaintain/GetSystemMessage", r -> {
            List<Json> list = new ArrayList<>();
            for (int i = st.notes.size() - 1; i >= 0; i--) {
                Store.Note n = st.notes.get(i);
                list.add(new Json().p("title", n.title).p("Time", Store.time(n.time)).p("Content", n.content));
            }
            return Json.ok("").p("list", list);
        });
        s.on("/User/GetQuestion", r -> {
            int count = Math.max(1, r.i("Count", 10)), page = Math.max(1, r.i("Page", 1));
            List<Json> list = new ArrayList<>();
            for (int i = (page - 1) * count; i < Math.min(st.faq.size(), page * count); i++) {
                list.add(new Json().p("Question", st.faq.get(i)[0]).p("Answer", st.faq.get(i)[1]).p("AnswerPhoto", ""));
            }
            return Json.ok("").p("List", list).p("SumPage", (st.faq.size() + count - 1) / count);
        });
        s.on("/ZMXY/Check", r -> {
            if (st.user(r.s("AccountId")) == null) return Json.fail("账号不存在");
            return Json.fail("芝麻信用授权未完成").p("Score", "0").p("StandardPoints", "600").p("Result", "false");
        });
    }

    static int[] version(String v) {
        int[] out = new int[3];
        String[] parts = v.split("\\.");
        for (int i = 0; i < 3 && i < parts.length; i++) {
            try {
                out[i] = Integer.parseInt(parts[i].replaceAll("\\D", ""));
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }
}
