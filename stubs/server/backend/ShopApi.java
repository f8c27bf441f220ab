// Stand-in for the app's backend (not to be had here): shops near a point, cars, car models, battery levels, car reminders.
package backend;

import backend.Store.Car;
import backend.Store.CarClass;
import backend.Store.Pkg;
import backend.Store.Shop;
import backend.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/** Shops, car classes, cars, battery levels, packages and price budgets. */
class ShopApi {
    static final int PAGE = 10;

    static void register(StubServer s, Store st) {
        s.on("/Account/SearchShops_YT", r -> {
            String cond = r.s("Condition");
            double lat = num(r.s("Latitude")), lng = num(r.s("Longitude"));
            boolean located = Math.abs(lat) > 1e-6 && Math.abs(lng) > 1e-6;
            List<Shop> found = new ArrayList<>();
            for (Shop sh : st.shops) if (sh.name.contains(cond) || sh.addr.contains(cond)) found.add(sh);
            if (located) found.sort(Comparator.comparingDouble(sh -> metres(lat, lng, sh.lat, sh.lng)));
            int page = r.i("Page", -1);
            List<Json> list = new ArrayList<>();
            for (int i = 0; i < found.size(); i++) {
                if (page >= 0 && i / PAGE != page) continue;
                Shop sh = found.get(i);
                list.add(new Json().p("ShopId", sh.id).p("CarNumber", st.available(sh.id)).p("Address", sh.addr)
                        .p("ShopName", sh.name).p("Tel", sh.tel).p("Longitude", sh.lng).p("Latitude", sh.lat)
                        .p("Distance", located ? String.valueOf(Math.round(metres(lat, lng, sh.lat, sh.lng))) : ""));
            }
            return Json.ok(list.isEmpty() ? "没有找到网点" : "").p("Code", 0).p("ResultsData", list);
        });
        s.on("/ReservedOrders/UsefulCarsRemind", r -> {
            User u = st.user(r.s("AccountId"));
            Shop sh = st.shop(r.i("ShopId", 0));
            if (u == null || sh == null) return Json.fail("参数错误").p("return_code", "FAIL");
            if (st.available(sh.id) > 0) return Json.ok("该网点当前有可租车辆，请直接租车").p("return_code", "SUCCESS");
            st.reminders.removeIf(w -> w[0] == u.id);
            st.reminders.add(new int[]{u.id, sh.id});
            return Json.ok("设置成功，有可用车辆时将短信通知您").p("return_code", "SUCCESS");
        });
        s.on("/Account/SearchCar", r -> {
            int shopId = r.i("ShopId", 0);
            if (st.shop(shopId) == null) return Json.fail("网点不存在");
            List<Json> list = new ArrayList<>();
            for (CarClass c : st.classes) {
                int n = 0;
                for (Car car : st.cars) if (car.shopId == shopId && car.cls == c && car.state == 0) n++;
                list.add(new Json().p("CarClassId", c.id).p("AT_MT", c.atmt).p("SeatSize", "三")
                        .p("PeopleNum", c.seats + "人").p("CarName", c.name).p("CarPic", r.base + "/files/" + c.pic)
                        .p("EnduranceMileage", c.mileage).p("CarNumber", n).p("Price", c.hourPrice));
            }
            return Json.ok("").p("list", list);
        });
        s.on("/OrderProcess/SearchCar", r -> {
            int shopId = r.i("ShopId", 0);
            boolean now = !r.s("Type").equals("2");
            if (st.shop(shopId) == null) return Json.fail(104, "网点不存在");
            List<Json> list = new ArrayList<>();
            for (Car c : st.cars) {
                if (c.shopId != shopId || c.state != 0 || now && c.soc < 30) continue;
                list.add(new Json().p("CarId", String.valueOf(c.id)).p("CarNum", c.num).p("CarName", c.cls.name)
                        .p("SeatNum", String.valueOf(c.cls.seats)).p("PriceOfHour", Json.money(c.cls.hourPrice))
                        .p("PriceOfDay", Json.money(c.cls.dayPrice)).p("CarPic", r.base + "/files/" + c.cls.pic)
                        .p("Battery", String.valueOf(c.soc)).p("EnduranceMileage", String.valueOf(c.cls.mileage * c.soc / 100))
                        .p("CarSize", "紧凑型").p("AT_MT", c.cls.atmt));
            }
            return Json.ok(list.isEmpty() ? "该网点暂无可租车辆" : "").p("Code", 0)
                    .p("NowTime", String.valueOf(st.now() / 1000)).p("Data", list);
        });
        s.on("/CarinfoMonitor1/getInfoController/GetSocInfo.mvc", r -> {
            List<Json> list = new ArrayList<>();
            for (String num : r.s("carNumList").split(",")) {
                String soc = "-1";
                for (Car c : st.cars) if (c.num.equals(num.trim())) soc = String.valueOf(c.soc);
                list.add(new Json().p("CarNum", num.trim()).p("Soc", soc));
            }
            return Json.ok("").p("SocInfo", list);
        });
        s.on("/FeeManager/GetUsefulPackages", r -> {
            Car c = st.car(r.i("CarId", 0));
            return packages(st, r, c == null ? 0 : c.cls.id);
        });
        s.on("/FeeManager/GetUsefulePackages", r -> packages(st, r, r.i("CarClassId", 0)));
        s.on("/OrderProcess/GetBudgetData", r -> budget(st, r));
        s.on("/Account/GetBudgetData", r -> budget(st, r));
    }

    /** Packages of a class at a shop on the coming days, starting more than 15 minutes from now. */
    static Json packages(Store st, Req r, int classId) {
        Json out = Json.ok("").p("NowTime", String.valueOf(st.now() / 1000));
        List<Json> list = new ArrayList<>();
        if (st.shop(r.i("ShopId", 0)) == null) return out.p("list", list);
        for (Pkg p : st.pkgs) {
            if (p.classId != classId) continue;
            for (int d = 0; d < 3; d++) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, d);
                String id = p.id + new SimpleDateFormat("yyyyMMdd").format(c.getTime());
                long start = pkgStart(st, id);
                if (start <= st.now() + 15 * Store.MIN) continue;
                list.add(new Json().p("Name", p.name + " " + Json.money(p.price) + "元").p("Id", id)
                        .p("StartTime", String.valueOf(start)).p("EndTime", String.valueOf(start + p.hours * Store.HOUR)));
            }
        }
        return out.p("list", list);
    }

    /** The price of a car (CarId) or class (CarClassId) over PickupTime..Return(t|T)ime, or of a package. */
    static Json budget(Store st, Req r) {
        User u = st.user(r.s("AccountId"));
        Car car = st.car(r.i("CarId", 0));
        CarClass cls = car != null ? car.cls : st.carClass(r.i("CarClassId", 0));
        if (u == null) return Json.fail(101, "请先登录");
        if (cls == null) return Json.fail(104, "车辆不存在");
        long[] span = span(st, r, cls.id);
        if (span[0] < 0) return Json.fail(107, "时间格式错误");
        if (span[0] < st.now() - 5 * Store.MIN) return Json.fail(107, "取车时间已过，请重新选择");
        if (span[1] <= span[0]) return Json.fail(107, "还车时间必须晚于取车时间");
        double rent = span[2] >= 0 ? span[2] : Store.rent(cls, span[0], span[1]);
        for (Store.Coupon k : st.coupons) {
            if (String.valueOf(k.id).equals(r.s("CouponID")) && k.userId == u.id && !k.used && k.until > st.now()) {
                rent = Math.max(0, rent - k.money);
            }
        }
        return Json.ok("").p("Code", 0).p("RentPrice", Json.money(rent))
                .p("IrrespectivePrice", Json.money(Store.irre(span[0], span[1])))
                .p("RentalDeposit", Json.money(st.requiredDeposit)).p("TotalFee", Json.money(rent));
    }

    /** {pickup, return, package price or -1}; a package fixes all three. */
    static long[] span(Store st, Req r, int classId) {
        String pkgId = r.s("PackageId");
        Pkg p = pkg(st, pkgId);
        if (p != null && p.classId == classId) {
            long start = pkgStart(st, pkgId);
            return new long[]{start, start + p.hours * Store.HOUR, Math.round(p.price)};
        }
        String ret = r.s("ReturnTime").isEmpty() ? r.s("Returntime") : r.s("ReturnTime");
        return new long[]{Store.parseTime(r.s("PickupTime")), Store.parseTime(ret), -1};
    }

    /** A package id is the template id followed by the day, yyyyMMdd. */
    static Pkg pkg(Store st, String id) {
        if (!id.matches("\\d+\\d{8}")) return null;
        for (Pkg p : st.pkgs) if (String.valueOf(p.id).equals(id.substring(0, id.length() - 8))) return p;
        return null;
    }

    static long pkgStart(Store st, String id) {
        try {
            return new SimpleDateFormat("yyyyMMdd").parse(id.substring(id.length() - 8)).getTime()
                    + pkg(st, id).startHour * Store.HOUR;
        } catch (Exception e) {
            return -1;
        }
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
