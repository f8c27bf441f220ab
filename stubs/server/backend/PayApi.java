// Stand-in for the app's backend (not to be had here): paying orders, wallet, recharge, coupons, payment notices.
package backend;

import backend.Store.Charge;
import backend.Store.Coupon;
import backend.Store.Order;
import backend.Store.User;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Wallet, ledger, coupons, paying an order, recharges, and the payment provider's notice. */
class PayApi {
    static void register(StubServer s, Store st) {
        s.on("/User/MyWallet", r -> {
            User u = st.user(r.s("AccountId"));
            if (u == null) return Json.fail("账号不存在");
            return Json.ok("").p("Balance", Json.money(u.balance)).p("Deposit", Json.money(u.deposit))
                    .p("RemainDeposit", Json.money(remainDeposit(st, u))).p("Result", u.deposit >= st.requiredDeposit ? "1" : "0");
        });
        s.on("/FeeManager/GetConsumptionDetail", r -> {
            User u = st.user(r.s("AccountId"));
            if (u == null) return Json.fail("账号不存在");
            List<Store.Entry> mine = new ArrayList<>();
            for (Store.Entry e : st.ledger) if (e.userId == u.id) mine.add(0, e);
            int page = Math.max(1, r.i("PageIndex", 1));
            List<Json> list = new ArrayList<>();
            for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
                Store.Entry e = mine.get(i);
                list.add(new Json().p("CreatTime", Store.time(e.time)).p("Money", (e.money > 0 ? "+" : "") + Json.money(e.money))
                        .p("Classify", e.classify).p("OrderId", e.orderId == 0 ? "" : String.valueOf(e.orderId))
                        .p("ChargeNum", e.chargeNum));
            }
            return Json.ok("").p("result", mine.isEmpty() ? "false" : "true").p("TotalPage", (mine.size() + 9) / 10)
                    .p("CurrentPage", String.valueOf(page)).p("list", list);
        });
        s.on("/FeeManager/GetCoupons", r -> {
            User u = st.user(r.s("AccountId"));
            if (u == null) return Json.fail("账号不存在");
            boolean valid = !r.s("Type").equals("unvalid");
            List<Json> list = new ArrayList<>();
            for (Coupon k : st.coupons) if (k.userId == u.id && usable(st, k) == valid) list.add(coupon(st, k));
            return Json.ok(list.isEmpty() ? "暂无优惠券" : "").p("TotalPage", "1").p("list", list);
        });
        s.on("/FeeManager/GetCouponsByOrder", r -> {
            Order o = st.order(r.s("OrderId"));
            if (o == null) return Json.fail("订单不存在");
            List<Json> list = new ArrayList<>();
            for (Coupon k : forOrder(st, o)) list.add(coupon(st, k));
            return Json.ok(list.isEmpty() ? "暂无可用优惠券" : "").p("TotalPage", "1").p("list", list);
        });
        s.on("/FeeManager/UseCoupon", r -> {
            Order o = st.order(r.s("OrderId"));
            if (o == null || o.status != 1) return Json.fail("订单不存在或已支付");
            if (r.s("CouponId").equals("0")) {
                for (Coupon k : st.coupons) if (k.id == o.couponId) k.orderId = 0;
                o.couponId = 0;
                return Json.ok("已取消使用优惠券");
            }
            Coupon use = null;
            for (Coupon k : forOrder(st, o)) if (String.valueOf(k.id).equals(r.s("CouponId"))) use = k;
            if (use == null) return Json.fail("该优惠券不可用");
            for (Coupon k : st.coupons) if (k.id == o.couponId) k.orderId = 0;
            use.orderId = o.id;
            o.couponId = use.id;
            return Json.ok("使用优惠券成功，优惠" + Json.money(st.couponMoney(o)) + "元");
        });
        s.on("/OrderProcess/GetPayInfo", r -> {
            User u = st.user(r.s("AccountId"));
            Order o = st.order(r.s("OrderId"));
            if (u == null || o == null || o.userId != u.id) return Json.fail(103, "订单不存在");
            if (o.status != 1) return Json.fail(103, o.status == 5 ? "订单已取消" : "订单已支付");
            if (o.bizId != 0) return Json.fail(103, "企业订单请使用企业账户支付");
            return Json.ok("").p("Code", 0).p("Balance", Json.money(u.balance)).p("RentPrice", Json.money(o.rent))
                    .p("RentalDeposit", Json.money(o.deposit)).p("IrrespectivePrice", Json.money(o.check ? o.irre : 0))
                    .p("TotalFee", Json.money(st.due(o))).p("CouponPrice", Json.money(st.couponMoney(o)))
                    .p("HaveCoupons", !forOrder(st, o).isEmpty())
                    .p("AvailuableTime", String.valueOf(Math.max(0, (o.deadline - st.now()) / 1000)));
        });
        s.on("/OrderProcess/PayByBalance", r -> {
            User u = st.user(r.s("AccountId"));
            Order o = payable(st, u, r.s("OrderId"));
            if (o == null) return Json.fail("订单状态异常，无法支付");
            Json out = shortfall(st, u, o, true);
            if (out != null) return out;
            u.balance -= st.due(o);
            st.entry(u.id, o.id, st.now(), -st.due(o), "租车消费");
            paid(st, o);
            return Json.ok("支付成功").p("Result", "0").p("Deposit", Json.money(u.deposit)).p("RemainDeposit", "0")
                    .p("OrderCategory", category(o));
        });
        s.on("/OrderProcess/WXPayOrder", r -> {
            User u = st.user(r.s("AccountId"));
            Order o = payable(st, u, r.s("OrderId"));
            if (o == null) return Json.fail("订单状态异常，无法支付");
            Json out = shortfall(st, u, o, false);
            if (out != null) return out;
            return wx(st.charge("order", u.id, o.id, st.due(o))).p("OrderCategory", category(o));
        });
        s.on("/OrderProcess/AlipayOrder", r -> {
            User u = st.user(r.s("AccountId"));
            Order o = payable(st, u, r.s("OrderId"));
            if (o == null) return Json.fail("订单状态异常，无法支付");
            Json out = shortfall(st, u, o, false);
            if (out != null) return out;
            return ali(st.charge("order", u.id, o.id, st.due(o)), r).p("OrderCategory", category(o));
        });
        s.on("/OrderProcess/CancelOrderNoPay", r -> {
            Order o = st.order(r.s("OrderId"));
            if (o == null || o.status != 1) return Json.fail("订单不存在或已支付").p("IsPass", false).p("Code", 103);
            OrderApi.cancel(st, o, 0);
            return Json.ok("取消订单成功").p("IsPass", true).p("Code", 0);
        });
        s.on("/User/WXRecharge", r -> {
            Charge c = recharge(st, r);
            return c == null ? Json.fail("请输入正确的充值金额") : wx(c);
        });
        s.on("/User/AlipayRecharge", r -> {
            Charge c = recharge(st, r);
            return c == null ? Json.fail("请输入正确的充值金额") : ali(c, r);
        });
        s.on("/Alipay/notify_url/notify_url.aspx", r -> {
            Charge c = st.charges.get(r.s("out_trade_no"));
            if (c == null) return new StubServer.Raw("text/plain", "fail".getBytes());
            if (!c.paid) settle(st, c);
            return new StubServer.Raw("text/plain", "success".getBytes());
        });
    }

    static double remainDeposit(Store st, User u) {
        return Math.max(0, st.requiredDeposit - u.deposit);
    }

    static boolean usable(Store st, Coupon k) {
        return !k.used && k.until > st.now();
    }

    static List<Coupon> forOrder(Store st, Order o) {
        List<Coupon> out = new ArrayList<>();
        for (Coupon k : st.coupons) {
            if (k.userId == o.userId && usable(st, k) && (k.orderId == 0 || k.orderId == o.id) && o.status == 1) out.add(k);
        }
        return out;
    }

    static Json coupon(Store st, Coupon k) {
        return new Json().p("ID", String.valueOf(k.id)).p("Pic", "").p("Money", Json.money(k.money)).p("Type", k.title)
                .p("UsefulDay", k.days).p("Status", k.used ? "1" : usable(st, k) ? "0" : "2").p("Describtion", k.desc);
    }

    static Order payable(Store st, User u, String orderId) {
        Order o = st.order(orderId);
        return u != null && o != null && o.userId == u.id && o.status == 1 && o.bizId == 0 ? o : null;
    }

    /** The answer when the deposit or (by balance) the balance is short, else null. */
    static Json shortfall(Store st, User u, Order o, boolean byBalance) {
        if (remainDeposit(st, u) > 0) {
            return Json.fail("押金不足，请先交纳押金").p("Result", "2").p("Deposit", Json.money(u.deposit))
                    .p("RemainDeposit", Json.money(remainDeposit(st, u))).p("OrderCategory", category(o));
        }
        if (byBalance && u.balance < st.due(o)) {
            return Json.fail("余额不足，请先充值").p("Result", "1").p("Deposit", Json.money(u.deposit))
                    .p("RemainDeposit", Json.money(st.due(o) - u.balance)).p("OrderCategory", category(o));
        }
        return null;
    }

    /** "1" an immediate rental, "2" a reservation picked up more than an hour after booking. */
    static String category(Order o) {
        return o.pickup - o.created > OrderApi.PICKUP_WINDOW ? "2" : "1";
    }

    static void paid(Store st, Order o) {
        o.paid = st.due(o);
        o.status = 2;
        for (Coupon k : st.coupons) if (k.id == o.couponId) k.used = true;
    }

    static Charge recharge(Store st, Req r) {
        User u = st.user(r.s("AccountId"));
        double money = ShopApi.num(r.s("Money"));
        if (u == null || money <= 0 || money > 50000) return null;
        return st.charge(r.s("Type").equals("deposit") ? "deposit" : "account", u.id, 0, money);
    }

    /** The provider says the charge is paid. */
    static void settle(Store st, Charge c) {
        User u = st.user(String.valueOf(c.userId));
        c.paid = true;
        if (c.kind.equals("order")) {
            Order o = st.order(String.valueOf(c.orderId));
            if (o.status == 1) {
                paid(st, o);
                st.entry(u.id, o.id, st.now(), -c.money, "租车消费");
            } else {
                u.balance += c.money;
                st.entry(u.id, o.id, st.now(), c.money, "订单已取消，支付退回余额");
            }
        } else if (c.kind.equals("account")) {
            u.balance += c.money;
            st.entry(u.id, 0, st.now(), c.money, "余额充值");
        } else if (c.kind.equals("deposit")) {
            u.deposit += c.money;
            st.entry(u.id, 0, st.now(), c.money, "押金充值");
        }
    }

    /**
     * Here prepayid is the local charge number and sign is an MD5 of that number, the nonce and
     * the timestamp only. A WeChat Pay app payment instead needs a prepay id issued by WeChat's
     * unified order call, and a sign computed over the sorted request fields with the merchant
     * key. So the WeChat SDK cannot start a real payment from this answer.
     */
    static Json wx(Charge c) throws Exception {
        String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        byte[] md5 = MessageDigest.getInstance("MD5").digest((c.no + nonce + ts).getBytes(StandardCharsets.UTF_8));
        return Json.ok("").p("appid", "wx0000000000000000").p("partnerid", "1900000109").p("prepayid", c.no)
                .p("package", "Sign=WXPay").p("noncestr", nonce).p("timestamp", ts)
                .p("sign", String.format("%032X", new BigInteger(1, md5))).p("ChargeSerialId", c.no);
    }

    static Json ali(Charge c, Req r) {
        return Json.ok("").p("PayNum", c.no).p("Money", c.money).p("Notify", r.base + "/Alipay/notify_url/notify_url.aspx");
    }
}
