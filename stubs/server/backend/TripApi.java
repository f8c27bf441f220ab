// Stand-in for the app's backend (not to be had here): the trip: pick-up checks, door keys, unlock, return and settlement, cancelling.
package backend;

import backend.Store.Car;
import backend.Store.Order;
import backend.Store.Shop;
import backend.Store.User;

/** The Bluetooth trip: pick-up info (with the box key once the car is in use), access, door keys, first unlock and the return. */
class TripApi {
    static void register(StubServer s, Store st) {
        s.on("/OrderProcess/GetPickupCarInfo", r -> {
            Order o = st.order(r.s("OrderId"));
            if (o == null) return Json.fail(103, "订单不存在");
            Car c = st.car(o.carId);
            Shop pick = st.shop(o.pickShop), ret = st.shop(o.retShop);
            return Json.ok("").p("Code", 0).p("Data", new Json().p("PickupShop", pick.name).p("ReturnShop", ret.name)
                    .p("PickupAddress", pick.addr).p("PickupLatitude", String.valueOf(pick.lat))
                    .p("PickupLongitude", String.valueOf(pick.lng)).p("ReturnAddress", ret.addr)
                    .p("ReturnLatitude", String.valueOf(ret.lat)).p("ReturnLongitude", String.valueOf(ret.lng))
                    .p("OrderStatus", String.valueOf(o.status)).p("CarName", c.cls.name).p("Tel", pick.tel)
                    .p("CarNum", c.num).p("CarPic", r.base + "/files/" + c.cls.pic).p("TboxName", c.tbox)
                    .p("OpenDoor", o.billing > 0).p("TboxPassword", o.status == 3 ? c.pwd : "")
                    .p("UseTime", String.valueOf(o.billing > 0 ? (st.now() - o.billing) / 1000 : 0)));
        });
        s.on("/ReservedOrders/IsAccess", r -> {
            Order o = st.active(st.user(r.s("AccountId")));
            if (o == null) return Json.fail("您没有进行中的订单");
            if (o.status == 1) return Json.fail("订单尚未支付");
            if (o.status == 2 && st.now() < o.pickup - OrderApi.PICKUP_WINDOW) {
                return Json.fail("未到取车时间，请于" + Store.minute(o.pickup - OrderApi.PICKUP_WINDOW) + "后取车");
            }
            return Json.ok("可以取车");
        });
        s.on("/Account/GetDoorPWD", r -> {
            User u = st.user(r.s("AccountId"));
            Order o = st.active(u);
            if (o == null || o.status < 2) return Json.fail("没有已支付的订单");
            boolean same = Store.sameDevice(u, r.s("DeviceNo"));
            Car c = st.car(o.carId);
            return Json.ok("").p("SameDevice", same).p("DoorPWD", same ? c.pwd : "").p("DoorPWDNext", same ? c.pwdNext : "")
                    .p("DeviceName", c.tbox).p("TBoxMAC", c.mac);
        });
        s.on("/OrderProcess/GetDoorOpen", r -> {
            Order o = st.active(st.user(r.s("AccountId")));
            if (o == null || o.status < 2) return Json.fail("没有已支付的订单");
            if (o.status == 2 && st.now() < o.pickup - OrderApi.PICKUP_WINDOW) return Json.fail("未到取车时间");
            if (o.status == 2) {
                o.status = 3;
                o.billing = st.now();
                st.car(o.carId).state = 2;
            }
            return Json.ok("发送开门成功");
        });
        s.on("/Account/GetCarPWDByOrder", r -> {
            Order o = st.order(r.s("OrderId"));
            if (o == null || o.status != 3) return Json.fail("订单不在用车中，无法还车");
            if (!Store.sameDevice(st.user(String.valueOf(o.userId)), r.s("DeviceNo"))) {
                return Json.ok("您的账号已在其他设备登录").p("IsNeedexit", true).p("PassWord", "");
            }
            Car c = st.car(o.carId);
            c.pwdNext = st.key16();
            return Json.ok("").p("IsNeedexit", false).p("PassWord", c.pwdNext);
        });
        s.on("/Account/OverOrderBYOrder", r -> {
            Order o = st.order(r.s("OrderId"));
            if (o == null || o.status != 3) return Json.fail("订单不在用车中，无法还车");
            User u = st.user(String.valueOf(o.userId));
            if (!Store.sameDevice(u, r.s("DeviceNo"))) {
                return Json.ok("您的账号已在其他设备登录").p("IsNeedexit", true).p("IsToBill", false);
            }
            o.returned = st.now();
            o.timeout = OrderApi.overtimeFee(st, o, o.returned);
            if (o.timeout > 0) {
                u.balance -= o.timeout;
                st.entry(u.id, o.id, o.returned, -o.timeout, "超时费用");
            }
            Car c = st.car(o.carId);
            if (!c.pwdNext.isEmpty()) c.pwd = c.pwdNext;
            c.pwdNext = "";
            c.shopId = o.retShop;
            st.freed(c);
            c.soc = Math.max(5, c.soc - (int) (5 + (o.returned - o.billing) / Store.HOUR * 8));
            o.status = 4;
            return Json.ok(o.timeout > 0 ? "还车成功，超时费用" + Json.money(o.timeout) + "元已从余额扣除" : "还车成功")
                    .p("IsNeedexit", false).p("IsToBill", true);
        });
    }
}
