// Stand-in for the app's backend (not to be had here): invoices and their postage.
package backend;

import backend.Store.Charge;
import backend.Store.Invoice;
import backend.Store.Order;
import backend.Store.User;

import java.util.ArrayList;
import java.util.List;

/** Invoices of the money spent, with paid postage below 200. */
class InvoiceApi {
    static final double FREE_POST = 200, POSTAGE = 10;

    static void register(StubServer s, Store st) {
        s.on("/User/Invoice", r -> {
            User u = st.user(r.s("Account_Id"));
            if (u == null) return Json.fail("账号不存在");
            Invoice last = null;
            for (Invoice i : st.invoices) if (i.userId == u.id) last = i;
            return Json.ok("").p("list", new Json().p("Money", Json.money(remainder(st, u)))
                    .p("Title", last == null ? "" : last.title).p("Content", "租车费")
                    .p("Receiver", last == null ? "" : last.name).p("Tel", last == null ? u.tel : last.tel)
                    .p("PostAddrs", last == null ? "" : last.addr).p("Postage", Json.money(POSTAGE)));
        });
        s.on("/User/GenerateInvoice", r -> {
            User u = st.user(r.s("AccountId"));
            if (u == null) return Json.fail("账号不存在");
            double money = ShopApi.num(r.s("Money"));
            if (r.s("Title").isEmpty() || r.s("Name").isEmpty() || r.s("PostAddrs").isEmpty()) return Json.fail("请填写完整的发票信息");
            if (money <= 0 || money > remainder(st, u) + 0.001) return Json.fail("可开发票金额为" + Json.money(remainder(st, u)) + "元");
            Charge post = st.charges.get(r.s("ChargeSerialId"));
            if (money < FREE_POST && (post == null || !post.kind.equals("postage") || post.userId != u.id || !post.paid)) {
                return Json.fail("开票金额不足200元，请先支付邮费");
            }
            Invoice i = new Invoice();
            i.id = st.nextId();
            i.userId = u.id;
            i.title = r.s("Title");
            i.content = r.s("Content").isEmpty() ? "租车费" : r.s("Content");
            i.name = r.s("Name");
            i.tel = r.s("").isEmpty() ? u.tel : r.s("");
            i.addr = r.s("PostAddrs");
            i.money = money;
            i.time = st.now();
            i.status = "申请中";
            st.charges.remove(r.s("ChargeSerialId"));
            st.invoices.add(i);
            return Json.ok("发票申请已提交");
        });
        s.on("/User/WXpayPostage", r -> {
            User u = st.user(r.s("AccountId"));
            if (u == null) return Json.fail("账号不存在");
            return PayApi.wx(st.charge("postage", u.id, 0, POSTAGE));
        });
        s.on("/User/AlipayPostage", r -> {
            User u = st.user(r.s("AccountId"));
            if (u == null) return Json.fail("账号不存在");
            Charge c = st.charge("postage", u.id, 0, POSTAGE);
            return PayApi.ali(c, r).p("Postage", Json.money(POSTAGE)).p("ChargeSerielId", c.no).p("ChargeSerialId", c.no);
        });
        s.on("/User/GetAllInvoices", r -> {
            User u = st.user(r.s("AccountId"));
            if (u == null) return Json.fail("账号不存在");
            List<Json> list = new ArrayList<>();
            for (Invoice i : st.invoices) {
                if (i.userId != u.id) continue;
                list.add(0, new Json().p("InvoiceId", String.valueOf(i.id)).p("Time", Store.time(i.time))
                        .p("Money", Json.money(i.money)).p("Status", i.status).p("Content", i.content));
            }
            return Json.ok(list.isEmpty() ? "暂无发票记录" : "").p("resut_code", list.isEmpty() ? "false" : "success").p("list", list);
        });
        s.on("/User/GetDetailInvoice", r -> {
            for (Invoice i : st.invoices) {
                if (!String.valueOf(i.id).equals(r.s("InvoiceId"))) continue;
                return Json.ok("").p("Name", i.name).p("Tel", i.tel).p("Title", i.title).p("Content", i.content)
                        .p("Time", Store.time(i.time)).p("Address", i.addr).p("Status", i.status).p("Money", Json.money(i.money));
            }
            return Json.fail("发票不存在");
        });
    }

    /** Money spent on finished and cancelled orders, less what was invoiced already. */
    static double remainder(Store st, User u) {
        double sum = 0;
        for (Order o : st.orders) if (o.userId == u.id) sum += o.status == 4 ? o.paid + o.timeout : o.status == 5 ? o.cancel : 0;
        for (Invoice i : st.invoices) if (i.userId == u.id) sum -= i.money;
        return Math.max(0, sum);
    }
}
