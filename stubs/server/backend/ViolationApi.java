// Stand-in for the app's backend (not to be had here): violation records and their handling.
package backend;

import backend.Store.Order;
import backend.Store.Violation;

import java.util.ArrayList;
import java.util.List;

/** Traffic violations found on the user's trips. */
class ViolationApi {
    static void register(StubServer s, Store st) {
        s.on("/ViolationServer/ViolationRecord", r -> {
            Store.User u = st.byTel(r.s("AccountName"));
            if (u == null) return Json.fail(101, "账号不存在");
            List<Json> list = new ArrayList<>();
            for (Violation v : st.violations) {
                if (v.userId != u.id) continue;
                Order o = st.order(String.valueOf(v.orderId));
                Store.Shop sh = st.shop(o.pickShop);
                list.add(new Json().p("V_ID", v.id).p("V_Time", Store.time(v.time)).p("V_Address", v.addr)
                        .p("V_Behavior", v.behavior).p("V_Mark", String.valueOf(v.mark)).p("V_Money", Json.money(v.money))
                        .p("Status", v.status).p("CarNum", st.car(o.carId).num)
                        .p("RentTime", Store.minute(o.billing) + " 至 " + Store.minute(o.returned))
                        .p("RentShop", sh.name).p("ShopAddress", sh.addr).p("OrderNum", "ZL" + o.id)
                        .p("OrderID", String.valueOf(o.id)));
            }
            return Json.ok(list.isEmpty() ? "暂无违章记录" : "").p("Code", 0).p("ResultsData", list);
        });
        s.on("/ViolationServer/ViolationManage", r -> {
            String type = r.s("Type");
            for (Violation v : st.violations) {
                if (!String.valueOf(v.id).equals(r.s("V_ID"))) continue;
                if (!type.matches("[12]")) return Json.fail("参数错误");
                if (v.status.compareTo(type) >= 0) return Json.fail("该违章已在处理中");
                v.status = type;
                return Json.ok(type.equals("1") ? "已提交代办申请" : "已提交审核，请耐心等待");
            }
            return Json.fail("违章记录不存在");
        });
    }
}
