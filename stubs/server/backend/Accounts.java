// Stand-in backend for the app, following the app's backend contract (api.md): person accounts (cc20).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public final class Accounts {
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
    }
}
