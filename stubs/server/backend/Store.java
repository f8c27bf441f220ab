// Stand-in for the app's backend (not to be had here): the state: users, codes, shops, cars, packages, orders, wallet, coupons, invoices, violations, messages.
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** The stand-in's state, one per server, with plain seed data around Yantai. */
public class Store {
    static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;

    /** Newest app version the server offers; a test may set it. */
    public String latestVersion = "1.0.0";
    public double requiredDeposit = 500;
    /** An uploaded ID card or licence stays in review ("2") this long, then is approved ("3"). */
    public long reviewMillis = 30_000;
    /** Whether the review approves the documents ("3") or rejects them ("1"); a test may set it. */
    public boolean reviewPasses = true;

    final Random rnd = new Random();
    final Map<String, Code> captchas = new HashMap<>();
    final Map<String, Code> smsCodes = new HashMap<>();
    final Map<String, Long> resetGrants = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<User> users = new ArrayList<>();
    final List<Shop> shops = new ArrayList<>();
    final List<CarClass> classes = new ArrayList<>();
    final List<Car> cars = new ArrayList<>();
    final List<Pkg> pkgs = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<Entry> ledger = new ArrayList<>();
    final List<Invoice> invoices = new ArrayList<>();
    final Map<String, Charge> charges = new HashMap<>();
    final List<Violation> violations = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    /** Feedback sent: account id, text, time. */
    public final List<String[]> feedback = new ArrayList<>();
    final List<String[]> faq = new ArrayList<>();
    final List<int[]> reminders = new ArrayList<>();
    final List<Biz> bizs = new ArrayList<>();
    private int seq = 1000;

    static class Code {
        final String value;
        final long until;

        Code(String value, long until) {
            this.value = value;
            this.until = until;
        }
    }

    static class User {
        int id, bizId;
        String tel, pwd, device = "", name = "", idCard = "", avatar = "";
        /** Audit codes and notes of ID card, driver licence, portrait: "0" none, "1" rejected, "2" in review, "3" approved. */
        String[] audit = {"0", "0", "0"}, auditNotes = {"未上传", "未上传", "未上传"};
        long[] reviewAt = new long[3];
        double balance, deposit;
    }

    static class Shop {
        int id;
        String name, addr, tel;
        double lat, lng;
    }

    static class CarClass {
        int id, seats, mileage, hourPrice, dayPrice;
        String name, atmt, pic;
    }

    static class Car {
        int id, shopId, state, soc;
        CarClass cls;
        String num, tbox, mac, pwd, pwdNext = "";
    }

    /** A package: a fixed price for a fixed time of day, offered for a car class on each of the coming days. */
    static class Pkg {
        int id, classId, startHour, hours;
        String name;
        double price;
    }

    static class Order {
        /** bizId: the company account that pays a company member's order, 0 for a personal order. */
        int id, userId, carId, classId, pickShop, retShop, couponId, bizId;
        /** 1 unpaid, 2 paid and waiting for pick-up, 3 in use, 4 finished, 5 cancelled. */
        int status;
        boolean check;
        long created, pickup, ret, deadline, billing, returned;
        double rent, irre, deposit, timeout, cancel, paid;
    }

    static class Coupon {
        int id, userId, orderId;
        double money;
        String title, days, desc;
        long until;
        boolean used;
    }

    static class Entry {
        int userId, orderId;
        long time;
        double money;
        String classify, chargeNum;
    }

    static class Invoice {
        int id, userId;
        String title, content, name, tel, addr, status;
        double money;
        long time;
    }

    static class Violation {
        int id, userId, orderId, mark;
        long time;
        String addr, behavior, status;
        double money;
    }

    /** A payment waiting for the payment provider's notice: of an order, a recharge ("account"/"deposit") or postage. */
    static class Charge {
        String no, kind;
        int userId, orderId;
        double money;
        boolean paid;
    }

    static class Note {
        String title, content;
        long time;
    }

    static class Biz {
        int id;
        String name;
        double balance;
        final List<Integer> members = new ArrayList<>();
    }

    Store() {
        long now = now();
        files.put("app.apk", "PK\u0003\u0004 rentcar stand-in apk".getBytes());
        shop("烟台火车站网点", "烟台市芝罘区北马路135号", 37.546937, 121.391834);
        shop("莱山区政府网点", "烟台市莱山区迎春大街133号", 37.478311, 121.453571);
        shop("烟台大学网点", "烟台市莱山区清泉路30号", 37.482453, 121.457862);
        shop("福山万达网点", "烟台市福山区福海路69号", 37.497880, 121.273170);
        shop("开发区长江路网点", "烟台市经济技术开发区长江路218号", 37.559860, 121.253010);
        shop("蓬莱机场网点", "烟台市蓬莱区潮水镇蓬莱国际机场", 37.659850, 120.991540);
        carClass("北汽EV160", 160, 20, 160);
        carClass("江淮iEV5", 200, 25, 200);
        carClass("比亚迪e5", 300, 30, 240);
        String[] plates = {"D10086", "D12345", "D20170", "D33210", "D45678", "D50123", "D61718", "D72026", "D80808", "D90001"};
        for (int i = 0; i < plates.length; i++) {
            Car c = new Car();
            c.id = ++seq;
            c.num = "鲁F" + plates[i];
            c.cls = classes.get(i % classes.size());
            c.shopId = shops.get(i % 5).id;
            c.soc = 35 + i * 7 % 65;
            c.tbox = "ZLTBOX" + plates[i];
            c.mac = String.format("00:1B:35:00:%02X:%02X", i / 256, i % 256);
            c.pwd = key16();
            cars.add(c);
        }
        pkg("夜租套餐", 1, 20, 12, 99);
        pkg("日租套餐", 2, 8, 10, 139);
        pkg("夜租套餐", 3, 20, 12, 129);

        User u = user("13800000000", "123456");
        u.name = "张三";
        u.idCard = "370602199001011234";
        u.audit = new String[]{"3", "3", "3"};
        u.auditNotes = new String[]{"审核通过", "审核通过", "审核通过"};
        u.balance = 200;
        u.deposit = requiredDeposit;
        User v = user("13900000000", "123456");
        v.balance = 50;
        User w = user("13600000000", "123456");
        w.name = "李四";
        w.idCard = "370602198505054321";
        w.audit = new String[]{"3", "3", "3"};
        w.auditNotes = new String[]{"审核通过", "审核通过", "审核通过"};
        Biz b = new Biz();
        b.id = ++seq;
        b.name = "烟台智联科技有限公司";
        b.balance = 5000;
        b.members.add(w.id);
        bizs.add(b);
        w.bizId = b.id;

        Order o = new Order();
        Car c = cars.get(0);
        o.id = ++seq;
        o.userId = u.id;
        o.carId = c.id;
        o.classId = c.cls.id;
        o.pickShop = o.retShop = c.shopId;
        o.created = now - 3 * DAY;
        o.pickup = o.billing = now - 3 * DAY + 10 * MIN;
        o.ret = o.returned = o.pickup + 4 * HOUR;
        o.rent = o.paid = 80;
        o.deposit = requiredDeposit;
        o.status = 4;
        orders.add(o);
        entry(u.id, 0, now - 5 * DAY, 300, "充值");
        entry(u.id, o.id, o.returned, -80, "租车消费");

        coupon(u.id, 20, "新用户专享", 30, "单笔订单满50元可用");
        coupon(u.id, 10, "周末特惠", 7, "周末用车可用").used = true;
        coupon(u.id, 5, "春节红包", -1, "全部车型可用");

        Violation x = new Violation();
        x.id = ++seq;
        x.userId = u.id;
        x.orderId = o.id;
        x.time = o.pickup + HOUR;
        x.addr = "烟台市芝罘区南大街与大海阳路交叉口";
        x.behavior = "机动车违反禁止标线指示";
        x.mark = 3;
        x.money = 200;
        x.status = "0";
        violations.add(x);

        note("欢迎使用智联租车", "新用户注册即送20元用车代金券。", now - 10 * DAY);
        note("网点新增通知", "蓬莱机场网点已开放，欢迎取还车。", now - 2 * DAY);
        String[][] qa = {
                {"如何注册账号?", "在登录页点击注册，输入手机号和短信验证码即可完成注册。"},
                {"租车需要哪些证件?", "需上传本人身份证和驾驶证，审核通过后即可租车。"},
                {"押金是多少?", "用车押金为500元，还车且无违章后可申请退还。"},
                {"如何取车?", "到达网点后在行程页点击寻车，手机蓝牙连接车辆后即可开门。"},
                {"如何还车?", "将车辆停回还车网点，在行程页点击还车，系统自动结算。"},
                {"超时怎么收费?", "超出预约还车时间按车型小时价计费。"},
                {"什么是不计免赔?", "勾选不计免赔后，车辆损失由平台承担，每天20元。"},
                {"如何取消订单?", "开始计费前可在行程页取消订单，支付后取消将收取少量违约金。"},
                {"优惠券怎么使用?", "支付订单时选择可用优惠券，自动抵扣租金。"},
                {"如何开发票?", "在钱包-发票中填写抬头和地址，满200元包邮。"},
                {"违章如何处理?", "在违章记录中可选择代办或自行处理后提交审核。"},
                {"电量不足怎么办?", "预约订单取车时电量不足可免费取消。"}};
        for (String[] q : qa) faq.add(q);
    }

    /** The captcha code last drawn for the phone, for tests (a person reads it off the image). */
    public String captcha(String tel) {
        Code c = captchas.get(tel);
        return c == null ? null : c.value;
    }

    /** The SMS code last sent to the phone for Classify 1, 2 or 3, for tests (it is also printed). */
    public String smsCode(String tel, String classify) {
        Code c = smsCodes.get(tel + "/" + classify);
        return c == null ? null : c.value;
    }

    /** The user of the phone owes this much from an earlier order (a negative balance), for tests. */
    public void owe(String tel, double money) {
        byTel(tel).balance = -money;
    }

    int nextId() {
        return ++seq;
    }

    long now() {
        return System.currentTimeMillis();
    }

    String key16() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(rnd.nextInt(10));
        return sb.toString();
    }

    String digits(int n) {
        return key16().substring(0, n);
    }

    private void shop(String name, String addr, double lat, double lng) {
        Shop s = new Shop();
        s.id = ++seq;
        s.name = name;
        s.addr = addr;
        s.tel = "0535-66" + (s.id % 100 + 10) + "88";
        s.lat = lat;
        s.lng = lng;
        shops.add(s);
    }

    private void carClass(String name, int mileage, int hour, int day) {
        CarClass c = new CarClass();
        c.id = ++seq;
        c.name = name;
        c.atmt = "自动挡";
        c.seats = 5;
        c.mileage = mileage;
        c.hourPrice = hour;
        c.dayPrice = day;
        c.pic = "car-" + c.id + ".png";
        files.put(c.pic, StubServer.png(name.replaceAll("[^A-Za-z0-9]", ""), 240, 140, false));
        classes.add(c);
    }

    private void pkg(String name, int classIndex, int startHour, int hours, double price) {
        Pkg p = new Pkg();
        p.id = ++seq;
        p.name = name;
        p.classId = classes.get(classIndex - 1).id;
        p.startHour = startHour;
        p.hours = hours;
        p.price = price;
        pkgs.add(p);
    }

    User user(String tel, String pwd) {
        User u = new User();
        u.id = ++seq;
        u.tel = tel;
        u.pwd = pwd;
        users.add(u);
        return u;
    }

    Coupon coupon(int userId, double money, String title, int days, String desc) {
        Coupon c = new Coupon();
        c.id = ++seq;
        c.userId = userId;
        c.money = money;
        c.title = title;
        c.until = now() + days * DAY;
        c.days = days > 0 ? "有效期至" + day(c.until) : "已过期";
        c.desc = desc;
        coupons.add(c);
        return c;
    }

    void entry(int userId, int orderId, long time, double money, String classify) {
        Entry e = new Entry();
        e.userId = userId;
        e.orderId = orderId;
        e.time = time;
        e.money = money;
        e.classify = classify;
        e.chargeNum = "ZL" + time + userId;
        ledger.add(e);
    }

    private void note(String title, String content, long time) {
        Note n = new Note();
        n.title = title;
        n.content = content;
        n.time = time;
        notes.add(n);
    }

    User user(String id) {
        for (User u : users) if (String.valueOf(u.id).equals(id)) return u;
        return null;
    }

    User byTel(String tel) {
        for (User u : users) if (u.tel.equals(tel)) return u;
        return null;
    }

    Shop shop(int id) {
        for (Shop s : shops) if (s.id == id) return s;
        return null;
    }

    Car car(int id) {
        for (Car c : cars) if (c.id == id) return c;
        return null;
    }

    CarClass carClass(int id) {
        for (CarClass c : classes) if (c.id == id) return c;
        return null;
    }

    Order order(String id) {
        for (Order o : orders) if (String.valueOf(o.id).equals(id)) return o;
        return null;
    }

    /** Cancels the unpaid orders past their pay deadline. */
    void expire() {
        for (Order o : orders) {
            if (o.status == 1 && o.deadline < now()) {
                o.status = 5;
                release(o);
            }
        }
    }

    /** The user's unpaid, booked or running order. */
    Order active(User u) {
        if (u == null) return null;
        for (Order o : orders) if (o.userId == u.id && o.status >= 1 && o.status <= 3) return o;
        return null;
    }

    void release(Order o) {
        Car c = car(o.carId);
        if (c != null) freed(c);
        for (Coupon k : coupons) if (k.orderId == o.id && !k.used) k.orderId = 0;
    }

    /** The car is available again at its shop: text the users waiting for a car there. */
    void freed(Car c) {
        c.state = 0;
        for (int[] w : new ArrayList<>(reminders)) {
            if (w[1] != c.shopId) continue;
            System.out.println("[SMS] " + user(String.valueOf(w[0])).tel + " " + shop(c.shopId).name + "现有可租车辆" + c.num);
            reminders.remove(w);
        }
    }

    /** Device check that lets an empty device number pass: the app derives it in several ways. */
    static boolean sameDevice(User u, String device) {
        return device.isEmpty() || u.device.isEmpty() || u.device.equals(device);
    }

    boolean verified(User u) {
        for (int i = 0; i < 3; i++) {
            if (u.audit[i].equals("2") && u.reviewAt[i] <= now()) {
                u.audit[i] = reviewPasses ? "3" : "1";
                u.auditNotes[i] = reviewPasses ? "审核通过" : "审核失败";
                if (reviewPasses && i == 0 && u.name.isEmpty()) u.name = "用户" + u.tel.substring(7);
            }
        }
        return u.audit[0].equals("3") && u.audit[1].equals("3");
    }

    Charge charge(String kind, int userId, int orderId, double money) {
        Charge c = new Charge();
        c.no = "ZL" + day(now()).replace("-", "") + nextId();
        c.kind = kind;
        c.userId = userId;
        c.orderId = orderId;
        c.money = money;
        charges.put(c.no, c);
        return c;
    }

    /** Money the user owes: a negative balance. */
    static boolean arrears(User u) {
        return u.balance < 0;
    }

    int available(int shopId) {
        int n = 0;
        for (Car c : cars) if (c.shopId == shopId && c.state == 0) n++;
        return n;
    }

    /** Rent for a class over a span: whole started hours, a day costs at most the day price. */
    static double rent(CarClass c, long from, long to) {
        long hours = Math.max(1, (to - from + HOUR - 1) / HOUR);
        return hours / 24 * c.dayPrice + Math.min(hours % 24 * c.hourPrice, c.dayPrice);
    }

    /** Non-deductible cover: 20 per started day. */
    static double irre(long from, long to) {
        return 20 * Math.max(1, (to - from + DAY - 1) / DAY);
    }

    double couponMoney(Order o) {
        for (Coupon k : coupons) if (k.id == o.couponId) return Math.min(k.money, o.rent);
        return 0;
    }

    double due(Order o) {
        return Math.max(0, o.rent + (o.check ? o.irre : 0) - couponMoney(o));
    }

    static long parseTime(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    static String time(long t) {
        return t <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static String minute(long t) {
        return t <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }
}
