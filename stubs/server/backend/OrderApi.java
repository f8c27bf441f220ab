// Stand-in for the app's backend (not to be had here): packages, budgets, renting, reserving, order info and detail.
package backend;

import backend.Store.Car;
import backend.Store.CarClass;
import backend.Store.Order;
import backend.Store.Shop;
import backend.Store.User;

import java.util.ArrayList;
import java.util.List;

/** Booking, the active order, trips list, order details, overtime and cancellation. */
class OrderApi {
    static final long PAY_TIME = 15 * Store.MIN, PICKUP_WINDOW = Store.HOUR;
    static final String[] STATUS_INFO = {"", "待支付订单", "待取车订单", "进行中订单", "已完成订单", "已取消订单"};

    static void register(StubServer s, Store st) {
        s.on("/OrderProcess/RentCar", r -> book(st, r, false, 105));
        s.on("/Account/RentCar", r -> book(st, r, true, 105));
        s.on("/OrderProcess/AppointCar", r -> book(st, r, true, 102));
        s.on("/OrderProcess/GetOrderInfo", r -> orderInfo(st, r));
        s.on("/Account/GetOrderInfo_", r -> orderInfo(st, r));
        s.on("/User/MyTrips_", r -> {
            User u = st.user(r.s("AccountId"));
            if (u == null) return Json.fail("账号不存在");
            List<Order> mine = new ArrayList<>();
            for (Order o : st.orders) if (o.userId == u.id) mine.add(0, o);
            int page = Math.max(1, r.i("PageIndex", 1));
            List<Json> list = new ArrayList<>();
            for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
                Order o = mine.get(i);
                Car c = st.car(o.carId);
                long end = o.returned > 0 ? o.returned : st.now();
                list.add(new Json().p("OrderId", String.valueOf(o.id)).p("OrderID", o.id).p("id", o.id)
                        .p("OrderStatus", o.status).p("OrderStatusInfo", STATUS_INFO[o.status])
                        .p("CreatTime", Store.time(o.created)).p("Createtime", Store.time(o.created))
                        .p("CarName", c.cls.name).p("CarNum", c.num).p("PickupAddrs", st.shop(o.pickShop).addr)
                        .p("OrderTime", o.billing > 0 ? duration(end - o.billing) : "")
                        .p("EPrice", Json.money(cost(st, o)))
                        .p("OutTime", end > o.ret && o.status >= 3 && o.status <= 4 ? duration(end - o.ret) : ""));
            }
            return Json.ok(mine.isEmpty() ? "暂无行程" : "").p("TotalCount", (mine.size() + 9) / 10)
                    .p("SameDevice", Store.sameDevice(u, r.s("DeviceNo"))).p("list", list).p("ResultsData", list);
        });
        s.on("/OrderProcess/OrderDetail", r -> detail(st, r));
        s.on("/User/OrderDetail", r -> detail(st, r));
        s.on("/OrderProcess/IsOverTime", r -> {
            Order o = st.order(r.s("OrderId"));
            if (o == null) return Json.fail("订单不存在");
            long end = o.returned > 0 ? o.returned : st.now();
            boolean over = o.billing > 0 && end > o.ret;
            return Json.ok("").p("result", over).p("Time", over ? duration(end - o.ret) : "")
                    .p("Fee", Json.money(over ? overtimeFee(st, o, end) : 0));
        });
        s.on("/ReservedOrders/GetReservedCarInfo", r -> {
            Order o = st.order(r.s("OrderId"));
            if (o == null) return Json.fail("订单不存在");
            CarClass c = st.carClass(o.classId);
            long hours = Math.max(1, (o.ret - o.pickup + Store.HOUR - 1) / Store.HOUR);
            return Json.ok("").p("CarClassName", c.name).p("AT_MT", c.atmt).p("SingleFee", Json.money(c.hourPrice))
                    .p("SeatSize", c.seats + "座").p("PeopleNum", c.seats + "人").p("Picktime", Store.minute(o.pickup))
                    .p("ReturnTime", Store.minute(o.ret)).p("PickShop", st.shop(o.pickShop).name)
                    .p("ReturnShop", st.shop(o.retShop).name).p("RentalFee", Json.money(o.rent))
                    .p("Insurance", Json.money(o.check ? o.irre : 0)).p("TimeRange", String.valueOf(hours))
                    .p("Deposit", Json.money(o.deposit)).p("TotalFee", Json.money(st.due(o)))
                    .p("CarPic", r.base + "/files/" + c.pic);
        });
        s.on("/OrderProcess/CancelOrderByPay", r -> {
            Order o = st.order(r.s("OrderId"));
            if (o == null) return Json.fail("订单不存在").p("IsPass", false);
            if (o.status != 1 && o.status != 2) {
                return Json.fail("车辆已开始计费，无法取消订单").p("IsPass", false).p("OrderStatus", String.valueOf(o.status));
            }
            double penalty = penalty(st, o);
            if (r.s("Type").equals("0")) {
                return Json.ok(rule(o, penalty) + "，是否确定取消订单?").p("IsPass", true).p("Money", Json.money(penalty))
                        .p("OrderStatus", String.valueOf(o.status));
            }
            cancel(st, o, penalty);
            return Json.ok("取消订单成功").p("IsPass", true).p("Money", Json.money(o.paid - penalty))
                    .p("OrderStatus", String.valueOf(o.status));
        });
        s.on("/OrderProcess/CancelReservationOrder_Z", r -> {
            Order o = st.active(st.user(r.s("AccountId")));
            if (o == null || o.status > 2) return Json.fail("没有可取消的订单");
            double penalty = penalty(st, o);
            return Json.ok("").p("Rule", rule(o, penalty)).p("Money", Json.money(penalty));
        });
    }

    /** "0" no active order, "1" booked (paid or not), "2" in use. */
    static String orderStatus(Order o) {
        return o == null ? "0" : o.status == 3 ? "2" : "1";
    }

    static Json book(Store st, Req r, boolean byClass, int activeCode) {
        User u = st.user(r.s("AccountId"));
        if (u == null) return Json.fail(101, "请先登录");
        if (!Store.sameDevice(u, r.s("DeviceNo"))) return Json.fail(110, "您的账号已在其他设备登录");
        if (st.active(u) != null) return Json.fail(activeCode, "您有未完成的订单");
        if (!st.verified(u)) return Json.fail(103, "您的身份信息未认证");
        if (Store.arrears(u)) return Json.fail(1001, "您上一单未结清，请先充值");
        int shopId = r.i("PickShopId", 0);
        Car car = null;
        if (byClass) {
            for (Car c : st.cars) if (car == null && c.cls.id == r.i("CarClassId", 0) && c.shopId == shopId && c.state == 0) car = c;
            if (car == null) return Json.fail(104, "当前暂无可租车辆");
        } else {
            car = st.car(r.i("CarId", 0));
            if (car == null || car.shopId != shopId) return Json.fail(107, "该网点没有此车辆");
            if (car.state != 0) return Json.fail(106, "该车辆已被预订，请选择其他车辆");
        }
        long[] span = ShopApi.span(st, r, car.cls.id);
        if (span[0] < st.now() - 5 * Store.MIN || span[1] <= span[0]) return Json.fail(103, "取还车时间有误，请重新选择");
        Shop ret = st.shop(r.i("ReturnShopId", shopId));
        Order o = new Order();
        o.id = st.nextId();
        o.userId = u.id;
        o.bizId = u.bizId;
        o.carId = car.id;
        o.classId = car.cls.id;
        o.pickShop = shopId;
        o.retShop = ret != null ? ret.id : shopId;
        o.created = st.now();
        o.deadline = o.created + PAY_TIME;
        o.pickup = span[0];
        o.ret = span[1];
        o.rent = span[2] >= 0 ? span[2] : Store.rent(car.cls, o.pickup, o.ret);
        o.irre = Store.irre(o.pickup, o.ret);
        o.check = r.s("IsCheck").equals("1");
        o.deposit = st.requiredDeposit;
        o.status = 1;
        st.orders.add(o);
        car.state = 1;
        String coupon = r.s("CouponId");
        for (Store.Coupon k : st.coupons) {
            if (String.valueOf(k.id).equals(coupon) && k.userId == u.id && !k.used && k.until > st.now()) {
                k.orderId = o.id;
                o.couponId = k.id;
            }
        }
        return Json.ok("下单成功，请在15分钟内完成支付").p("OrderId", String.valueOf(o.id)).p("Code", 0);
    }

    static Json orderInfo(Store st, Req r) {
        User u = st.user(r.s("AccountId"));
        if (u == null) return Json.fail(101, "请先登录").p("OrderStatus", "0").p("IsDepositUsable", true);
        Order o = st.active(u);
        boolean same = Store.sameDevice(u, r.s("DeviceNo"));
        Json out = Json.ok("").p("SameDevice", same).p("Code", same ? 0 : 110).p("IsDepositUsable", !Store.arrears(u))
                .p("OrderStatus", orderStatus(o));
        if (o == null) return out.p("OrderId", "").p("PayStatus", "").p("Type", "").p("Access", false).p("AccessMessage", "");
        Car c = st.car(o.carId);
        String msg;
        boolean access = o.status == 3 || o.status == 2 && st.now() >= o.pickup - PICKUP_WINDOW;
        if (o.status == 1) {
            msg = "您有一个待支付订单，请在" + Store.minute(o.deadline) + "前完成支付";
        } else if (o.status == 2) {
            msg = "您预订的车辆" + c.num + "请于" + Store.minute(o.pickup) + "到" + st.shop(o.pickShop).name + "取车";
        } else {
            msg = "您正在使用车辆" + c.num + "，请于" + Store.minute(o.ret) + "前还车到" + st.shop(o.retShop).name;
        }
        return out.p("OrderId", String.valueOf(o.id)).p("PayStatus", o.status == 1 ? "0" : "1").p("Type", o.bizId == 0 ? "0" : "1")
                .p("Access", access).p("AccessMessage", msg);
    }

    static Json detail(Store st, Req r) {
        Order o = st.order(r.s("OrderId"));
        if (o == null) return Json.fail(103, "订单不存在");
        Car c = st.car(o.carId);
        Shop pick = st.shop(o.pickShop), ret = st.shop(o.retShop);
        long end = o.returned > 0 ? o.returned : st.now();
        return Json.ok("").p("Code", 0).p("Data", new Json().p("OrderId", String.valueOf(o.id))
                .p("CarId", String.valueOf(c.id)).p("CarName", c.cls.name).p("CarNum", c.num)
                .p("SeatNum", String.valueOf(c.cls.seats)).p("CarSize", "紧凑型").p("AT_MT", c.cls.atmt)
                .p("PickupAddress", pick.addr).p("PickupShop", pick.name).p("ReturnShop", ret.name)
                .p("ReturnAddress", ret.addr).p("CreateTime", Store.time(o.created))
                .p("StartTime", Store.time(o.billing)).p("EndTime", Store.time(o.returned))
                .p("PickupTime", Store.minute(o.pickup)).p("ReturnTime", Store.minute(o.ret))
                .p("BillingTime", Store.time(o.billing)).p("CarPic", r.base + "/files/" + c.cls.pic)
                .p("CouponPrice", Json.money(st.couponMoney(o))).p("AdvancedPrice", "0.00")
                .p("TimeOut", o.billing > 0 && end > o.ret ? duration(end - o.ret) : "")
                .p("OrderMoney", Json.money(cost(st, o)))
                .p("RentPrice", Json.money(o.rent)).p("UseTime", o.billing > 0 ? duration(end - o.billing) : "")
                .p("IrrePrice", Json.money(o.check ? o.irre : 0)).p("TimeOutPrice", Json.money(o.timeout))
                .p("CancelPrice", Json.money(o.cancel)));
    }

    /** What the order costs: fees charged once finished, the penalty once cancelled, else what is due. */
    static double cost(Store st, Order o) {
        return o.status == 4 ? o.paid + o.timeout : o.status == 5 ? o.cancel : st.due(o);
    }

    /** Overtime past the planned return, at the hourly price per started hour. */
    static double overtimeFee(Store st, Order o, long end) {
        return end <= o.ret ? 0 : Store.rent(st.carClass(o.classId), o.ret, end);
    }

    /** Cancelling a paid order within an hour of the pick-up time costs 20% of the rent, at most 30. */
    static double penalty(Store st, Order o) {
        return o.status == 2 && st.now() >= o.pickup - Store.HOUR ? Math.min(o.paid, Math.min(30, o.rent * 0.2)) : 0;
    }

    static String rule(Order o, double penalty) {
        if (o.status == 1) return "该订单尚未支付，取消不收取费用";
        String to = o.bizId != 0 ? "企业账户" : "余额";
        return penalty > 0 ? "距取车时间不足1小时，取消订单将扣除违约金" + Json.money(penalty) + "元，其余退回" + to
                : "距取车时间1小时以上可免费取消，已付" + Json.money(o.paid) + "元将全部退回" + to;
    }

    static void cancel(Store st, Order o, double penalty) {
        User u = st.user(String.valueOf(o.userId));
        if (o.paid > 0 && o.bizId != 0) {
            for (Store.Biz b : st.bizs) if (b.id == o.bizId) b.balance += o.paid - penalty;
        } else if (o.paid > 0) {
            u.balance += o.paid - penalty;
            st.entry(u.id, o.id, st.now(), o.paid - penalty, "取消订单退款");
        }
        for (Store.Coupon k : st.coupons) {
            if (k.orderId == o.id) {
                k.used = false;
                k.orderId = 0;
            }
        }
        o.cancel = penalty;
        o.status = 5;
        st.release(o);
    }

    static String duration(long ms) {
        long min = Math.max(0, ms) / Store.MIN;
        return (min >= 60 ? min / 60 + "小时" : "") + min % 60 + "分钟";
    }
}
