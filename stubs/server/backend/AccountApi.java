// Stand-in for the app's backend (not to be had here): accounts: log in, captcha and SMS codes, register, passwords, profile, avatar, documents.
package backend;

import backend.Store.Order;
import backend.Store.User;

/** Captcha, SMS codes, login, registration, passwords, personal info, avatar and ID documents. */
class AccountApi {
    static final long CODE_TTL = 5 * Store.MIN;

    static void register(StubServer s, Store st) {
        s.on("/Account/ValidateCode", r -> {
            String code = st.digits(4);
            st.captchas.put(r.s("Tel"), new Store.Code(code, st.now() + CODE_TTL));
            return new StubServer.Raw("image/png", StubServer.png(code, 120, 48, true));
        });
        s.on("/Account/SMSVerifyCode_YT", r -> {
            String tel = r.s("Tel"), classify = r.s("Classify");
            Store.Code cap = st.captchas.remove(tel);
            if (!tel.matches("1\\d{10}")) return Json.fail("请输入正确的手机号");
            if (cap == null || cap.until < st.now()) return Json.fail("图片验证码已过期，请刷新");
            if (!cap.value.equalsIgnoreCase(r.s("VCode"))) return Json.fail("图片验证码错误");
            boolean known = st.byTel(tel) != null;
            if (classify.equals("2") && known) return Json.fail("该手机号已注册");
            if ((classify.equals("1") || classify.equals("3")) && !known) return Json.fail("该手机号未注册");
            if (!classify.matches("[123]")) return Json.fail("参数错误");
            String code = st.digits(6);
            st.smsCodes.put(tel + "/" + classify, new Store.Code(code, st.now() + CODE_TTL));
            // This stub only prints the code to the server console instead of texting it to the
            // phone.
            System.out.println("[SMS] " + tel + " 验证码 " + code + " (Classify " + classify + ")");
            return Json.ok("验证码已发送");
        });
        s.on("/Account/CellLogon", r -> {
            User u = st.byTel(r.s("Tel"));
            if (u == null) return Json.fail("账号不存在");
            if (!sms(st, u.tel, "1", r.s("VerifyCode"))) return Json.fail("短信验证码错误或已过期");
            u.device = r.s("DeviceNo");
            return login(st, u, r);
        });
        s.on("/Account/AccLogon_", r -> {
            User u = st.byTel(r.s("name"));
            if (u == null || !u.pwd.equals(r.s("pwd"))) return Json.fail("账号或密码错误");
            u.device = r.s("DeviceNo");
            return login(st, u, r);
        });
        s.on("/Account/IsRegistered", r -> {
            boolean known = st.byTel(r.s("AccountName")) != null;
            return Json.ok(known ? "该手机号已注册" : "该手机号未注册").p("IsRegistered", known);
        });
        s.on("/Account/PhoneRegist", r -> {
            String tel = r.s("Tel");
            if (st.byTel(tel) != null) return Json.fail("该手机号已注册");
            if (!r.s("Pwd").matches("[A-Za-z0-9]{6,16}")) return Json.fail("密码为6-16位字母或数字");
            if (!sms(st, tel, "2", r.s("VerifyCode"))) return Json.fail("短信验证码错误或已过期");
            User u = st.user(tel, r.s("Pwd"));
            u.device = r.s("DeviceNo");
            st.coupon(u.id, 20, "新用户专享", 30, "单笔订单满50元可用");
            return Json.ok("注册成功");
        });
        s.on("/Account/FindPassword", r -> {
            String tel = r.s("Tel");
            if (st.byTel(tel) == null) return Json.fail("该手机号未注册");
            if (!sms(st, tel, "3", r.s("VerifyCode"))) return Json.fail("短信验证码错误或已过期");
            st.resetGrants.put(tel, st.now() + 10 * Store.MIN);
            return Json.ok("验证成功，请设置新密码");
        });
        s.on("/Account/ModifyPassword", r -> {
            String tel = r.s("Tel");
            User u = st.byTel(tel);
            Long grant = st.resetGrants.get(tel);
            if (u == null || grant == null || grant < st.now()) return Json.fail("验证已失效，请重新获取验证码");
            if (!r.s("Password").matches("[A-Za-z0-9]{6,16}")) return Json.fail("密码为6-16位字母或数字");
            u.pwd = r.s("Password");
            st.resetGrants.remove(tel);
            return Json.ok("修改密码成功");
        });
        s.on("/User/PersonalInfo", r -> {
            User u = st.user(r.s("AccountId"));
            if (u == null) return Json.fail("账号不存在");
            return Json.ok("").p("Name", st.verified(u) ? u.name : "").p("Tel", u.tel)
                    .p("IDCard", u.idCard).p("CarPic", avatar(u, r));
        });
        s.on("/User/UploadAvatar", r -> {
            User u = st.user(r.s("AccountId"));
            byte[] img = r.files.get("Avatar");
            if (u == null) return Json.fail("账号不存在");
            if (img == null || !StubServer.sniff(img).startsWith("image/")) return Json.fail("请上传图片");
            u.avatar = "avatar-" + u.id + "-" + st.nextId() + (StubServer.sniff(img).endsWith("png") ? ".png" : ".jpg");
            st.files.put(u.avatar, img);
            return Json.ok("头像上传成功").p("CarPic", avatar(u, r));
        });
        s.on("/User/GetVerifyInfo", r -> {
            User u = st.user(r.s("AccountId"));
            if (u == null) return Json.fail("账号不存在");
            return Json.ok(st.verified(u) ? "已认证" : "未认证")
                    .p("AuditIDCard", u.audit[0]).p("IDCardNotes", u.auditNotes[0])
                    .p("AuditDriverLicence", u.audit[1]).p("DriverLicenceNotes", u.auditNotes[1])
                    .p("AuditPortrait", u.audit[2]).p("PortraitNotes", u.auditNotes[2])
                    .p("Status", st.verified(u) ? "1" : "0");
        });
        upload(s, st, "/User/UploadIDCardFront", "IDCardFront", 0);
        upload(s, st, "/User/UploadDriverLicense", "Driver_License", 1);
        upload(s, st, "/User/UploadPortrait", "Portrait", 2);
        s.on("/User/IsSameDevice", r -> {
            User u = st.user(r.s("AccountId"));
            if (u == null) return Json.fail("账号不存在");
            return Json.ok("").p("SameDevice", Store.sameDevice(u, r.s("DeviceNo")));
        });
        s.on("/User/IsArrears", r -> {
            User u = st.user(r.s("AccountId"));
            if (u == null) return Json.fail("账号不存在");
            return Store.arrears(u)
                    ? Json.ok("您上一单未结清，欠款" + Json.money(-u.balance) + "元")
                    : Json.fail("无欠款");
        });
    }

    /** An ID document upload: stored, then in review until Store.reviewMillis have passed. */
    static void upload(StubServer s, Store st, String path, String part, int doc) {
        s.on(path, r -> {
            User u = st.user(r.s("AccountId"));
            byte[] img = r.files.get(part);
            if (u == null) return Json.fail("账号不存在");
            if (img == null || !StubServer.sniff(img).startsWith("image/")) return Json.fail("请上传图片");
            if (u.audit[doc].equals("3")) return Json.fail("证件已审核通过，无需重新上传");
            st.files.put(part + "-" + u.id + "-" + st.nextId(), img);
            u.audit[doc] = "2";
            u.auditNotes[doc] = "审核中";
            u.reviewAt[doc] = st.now() + st.reviewMillis;
            return Json.ok("照片上传成功，等待审核");
        });
    }

    static boolean sms(Store st, String tel, String classify, String code) {
        Store.Code c = st.smsCodes.get(tel + "/" + classify);
        if (c == null || c.until < st.now() || !c.value.equals(code)) return false;
        st.smsCodes.remove(tel + "/" + classify);
        return true;
    }

    static String avatar(User u, Req r) {
        return u.avatar.isEmpty() ? "" : r.base + "/files/" + u.avatar;
    }

    static Json login(Store st, User u, Req r) {
        Order o = st.active(u);
        return Json.ok("登录成功").p("Account_Id", String.valueOf(u.id))
                .p("OrderId", o == null ? "" : String.valueOf(o.id))
                .p("OrderStatus", OrderApi.orderStatus(o))
                .p("IsVerified", st.verified(u))
                .p("haveUncompletedOrder", o != null)
                .p("CarPic", avatar(u, r))
                .p("IsBusinessAccountID", String.valueOf(u.bizId));
    }
}
