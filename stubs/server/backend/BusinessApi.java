// Stand-in for the app's backend (not to be had here): company accounts and their orders.
package backend;

import backend.Store.Biz;
import backend.Store.Order;
import backend.Store.User;

import java.util.ArrayList;
import java.util.List;

/** Company accounts and the orders they pay. */
class BusinessApi {
    static void register(StubServer s, Store st) {
        s.on("/BusinessServer/GetBusinessOrderInfo", r -> {
            Order o = st.order(r.s("OrderID"));
            if (o == null || !String.valueOf(o.userId).equals(r.s("AccountID"))) return Json.fail(103, "订单异常");
            return Json.ok("").p("Code", 0).p("OrderList", new ArrayList<>());
        });
        s.on("/BusinessServer/GetBusinessAccountInfo", r -> {
            User u = st.user(r.s("AccountId"));
            if (u == null) return Json.fail(101, "账号不存在");
            List<Json> list = new ArrayList<>();
            for (Biz b : st.bizs) if (b.members.contains(u.id)) list.add(new Json().p("BusinessAccountId", b.id).p("BusinessName", b.name));
            return Json.ok(list.isEmpty() ? "您不属于任何企业账户" : "").p("Code", 0).p("ResultsData", list);
        });
        s.on("/BusinessServer/BusinessOrderPay", r -> {
            User u = st.user(r.s("AccountID"));
            Order o = st.order(r.s("OrderID"));
            if (u == null || o == null || o.userId != u.id || o.status != 1) return Json.fail(103, "订单异常");
            Biz biz = null;
            for (Biz b : st.bizs) {
                boolean chosen = String.valueOf(b.id).equals(r.s("BussinessAccountID"));
                if (b.members.contains(u.id) && chosen) biz = b;
            }
            if (biz == null) return Json.fail(102, "您不属于任何企业账户");
            if (biz.balance < st.due(o)) return Json.fail(105, "企业余额不足");
            biz.balance -= st.due(o);
            o.bizId = biz.id;
            PayApi.paid(st, o);
            return Json.ok("提交成功").p("Code", 0).p("OrderID", String.valueOf(o.id));
        });
        s.on("/BusinessServer/CancelBusinessOrderNoPay", r -> {
            Order o = st.order(r.s("OrderId"));
            if (o == null || o.status != 1 && (o.status != 2 || o.bizId == 0)) return Json.fail(103, "订单不存在或已取车");
            OrderApi.cancel(st, o, 0);
            return Json.ok("取消订单成功").p("Code", 0);
        });
        s.on("/BusinessServer/GetBusinessOrderList", r -> {
            User u = st.user(r.s("AccountId"));
            if (u == null) return Json.fail(101, "账号不存在");
            List<Order> mine = new ArrayList<>();
            for (Order o : st.orders) if (o.userId == u.id && o.bizId != 0) mine.add(0, o);
            int page = Math.max(1, r.i("PageIndex", 1));
            List<Json> list = new ArrayList<>();
            for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
                Order o = mine.get(i);
                Store.Car c = st.car(o.carId);
                list.add(new Json().p("id", o.id).p("OrderID", o.id).p("Createtime", Store.time(o.created))
                        .p("CarName", c.cls.name).p("CarNum", c.num).p("PickupAddrs", st.shop(o.pickShop).addr)
                        .p("OrderTime", o.billing > 0 ? OrderApi.duration((o.returned > 0 ? o.returned : st.now()) - o.billing) : "")
                        .p("OrderStatus", o.status).p("OrderStatusInfo", OrderApi.STATUS_INFO[o.status])
                        .p("EPrice", Json.money(OrderApi.cost(st, o))).p("OutTime", ""));
            }
            return Json.ok("").p("Code", 0).p("TotalCount", String.valueOf((mine.size() + 9) / 10))
                    .p("SameDevice", Store.sameDevice(u, r.s("DeviceNo"))).p("list", list).p("ResultsData", list);
        });
    }
}
