// Stand-in backend for the app, following the app's backend contract (api.md): person accounts (cc20) and
// the SMS codes (sms) that registration checks.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.List;

public final class Accounts {
    /** An SMS code is good for ten minutes. */
    private static final long SMS_VALID_MS = 10 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    private Accounts() {
    }

    public static void register(Server s) {
        // Login by phone (aae139) and password; the reply carries the person, the unit code also as "unit".
        s.on("cc20Action_login.do", f -> {
            String account = f.get("cc20.awc002", "");
            List<JSONObject> found = s.store.where("cc20", p -> account.equals(p.getString("aae139"))
                    && String.valueOf(p.get("awb004")).equals(f.get("cc20.awb004")));
            if (found.isEmpty()) {
                return Reply.fail("账号或密码错误");
            }
            JSONObject person = (JSONObject) found.get(0).clone();
            person.remove("awb004");
            person.put("unit", person.get("aae022"));
            return Reply.ok(person);
        });
        // "true" when no person has the phone yet (the app then asks for an SMS code).
        s.on("cc20Action_phoneExist.do", f -> byPhone(s, f.get("cc20.aae139", "")) == null
                ? Reply.ok() : Reply.fail("该手机号已被注册"));
        // A new 6-digit code for the phone; the server log stands in for the text message.
        s.on("smsAction_sendSms.do", f -> {
            String tel = f.get("webUser.tel", "").trim();
            if (tel.isEmpty()) {
                return Reply.fail("手机号为空");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.store.insert("sms", new JSONObject(true).fluentPut("tel", tel).fluentPut("code", code)
                    .fluentPut("time", System.currentTimeMillis()));
            System.out.println("SMS code for " + tel + ": " + code);
            return Reply.ok();
        });
        // Matches the last code sent to the phone while it is still valid.
        s.on("smsAction_check.do", f -> {
            String tel = f.get("webUser.tel", "").trim();
            List<JSONObject> sent = s.store.where("sms", m -> tel.equals(m.getString("tel")));
            if (sent.isEmpty()) {
                return Reply.fail("未发送验证码");
            }
            JSONObject last = sent.get(sent.size() - 1);
            if (System.currentTimeMillis() - last.getLongValue("time") > SMS_VALID_MS) {
                return Reply.fail("验证码过期");
            }
            return last.getString("code").equals(f.get("webUser.yzm", "").trim()) ? Reply.ok() : Reply.fail("验证码错误");
        });
        // A new person with every field sent; refusals carry the errorcode the app shows.
        s.on("cc20Action_register.do", f -> {
            JSONObject person = new JSONObject(true);
            for (String field : new String[]{"zjlx", "awc002", "aac002", "awb004", "aac003", "aac004", "aac006",
                    "aac005", "aac011", "acc20t", "jsdj", "aae022", "aae020", "aac009", "aca110", "aae015", "aae019",
                    "aae139", "bcb209"}) {
                if (f.has("cc20." + field)) {
                    person.put(field, f.get("cc20." + field).trim());
                }
            }
            String[][] required = {{"aac003", "411001"}, {"aac002", "411002"}, {"awb004", "411003"},
                    {"aac005", "411004"}, {"aae139", "411009"}};
            for (String[] r : required) {
                if (person.getString(r[0]) == null || person.getString(r[0]).isEmpty()) {
                    return Reply.failCode(r[1]);
                }
            }
            String id = person.getString("aac002");
            if (byPhone(s, person.getString("aae139")) != null
                    || !s.store.where("cc20", p -> id.equalsIgnoreCase(p.getString("aac002"))).isEmpty()) {
                return Reply.failCode("411011");
            }
            if ("1".equals(person.getString("zjlx")) && id.length() == 18) {
                person.put("aac006", id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
                person.put("aac004", (id.charAt(16) - '0') % 2 == 1 ? "1" : "2");
            } else if (person.getString("aac006") != null && person.getString("aac006").matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
                String[] ymd = person.getString("aac006").split("-");
                person.put("aac006", String.format("%s-%02d-%02d", ymd[0], Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])));
            }
            s.store.insert("cc20", person);
            return Reply.ok();
        });
        // The person with the ID number: id and phone only.
        s.on("cc20Action_findCc20.do", f -> {
            String id = f.get("cc20.aac002", "").trim();
            List<JSONObject> found = s.store.where("cc20", p -> id.equalsIgnoreCase(p.getString("aac002")));
            if (id.isEmpty() || found.isEmpty()) {
                return Reply.fail("该证件号码未注册");
            }
            JSONObject person = found.get(0);
            String phone = person.getString("aae139");
            return Reply.ok(new JSONObject(true).fluentPut("id", person.get("id")).fluentPut("aae139", phone == null ? "" : phone));
        });
        // A new password for the person with both this ID number and this phone.
        s.on("cc20Action_forgetPwd.do", f -> {
            String id = f.get("cc20.aac002", "");
            String phone = f.get("cc20.aae139", "");
            String password = f.get("cc20.awb004", "");
            List<JSONObject> found = s.store.where("cc20", p -> !id.isEmpty() && id.equalsIgnoreCase(p.getString("aac002"))
                    && phone.equals(p.getString("aae139")));
            if (found.isEmpty()) {
                return Reply.failObj("证件号码与手机号不匹配");
            }
            if (password.isEmpty()) {
                return Reply.failObj("密码不能为空");
            }
            found.get(0).put("awb004", password);
            return Reply.ok("密码重置成功");
        });
        // A new password when the old one is right.
        s.on("cc20Action_updatePwd.do", f -> {
            JSONObject person = s.store.byId("cc20", f.get("cc20.id", ""));
            if (person == null) {
                return Reply.fail("用户不存在");
            }
            if (!String.valueOf(person.get("awb004")).equals(f.get("oldpasswd"))) {
                return Reply.fail("原密码错误");
            }
            if (f.get("newpasswd", "").isEmpty()) {
                return Reply.fail("新密码不能为空");
            }
            person.put("awb004", f.get("newpasswd"));
            return Reply.ok();
        });
        // A new phone (the login key) unless another person has it.
        s.on("cc20Action_updateTel.do", f -> {
            JSONObject person = s.store.byId("cc20", f.get("cc20.id", ""));
            String phone = f.get("cc20.aae139", "").trim();
            if (person == null) {
                return Reply.fail("用户不存在");
            }
            if (phone.isEmpty()) {
                return Reply.fail("手机号不能为空");
            }
            JSONObject owner = byPhone(s, phone);
            if (owner != null && owner != person) {
                return Reply.fail("该手机号已被他人使用");
            }
            person.put("aae139", phone);
            return Reply.ok();
        });
    }

    private static JSONObject byPhone(Server s, String phone) {
        List<JSONObject> found = s.store.where("cc20", p -> phone.equals(p.getString("aae139")));
        return found.isEmpty() ? null : found.get(0);
    }
}
