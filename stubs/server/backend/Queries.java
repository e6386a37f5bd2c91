// Stand-in backend for the app, following the app's backend contract (api.md): the HR-information queries,
// by ID number (aac002) the archive (da), employment (jy) and unemployment (sy) registrations and the subsidy
// rows (sbbt, personal with type=1, enterprise without), and by personal insurance number (aac001) the social
// insurance accounts (ybzh, found by ID number and name), monthly payments (ybjfmx), yearly medical amounts
// (ybjfje) and card swipes (ybskmx).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public final class Queries {
    private Queries() {
    }

    public static void register(Server s) {
        s.on("queryAction_listDa.do", f -> Reply.ok(byPerson(s, "da", f)));
        s.on("queryAction_listJy.do", f -> Reply.ok(byPerson(s, "jy", f)));
        s.on("queryAction_listSy.do", f -> Reply.ok(byPerson(s, "sy", f)));
        // type=1 gives the person's own subsidy rows, no type the enterprise rows for the person.
        s.on("queryAction_listSbbt.do", f -> {
            String section = "1".equals(f.get("type")) ? "1" : "2";
            return Reply.ok(s.store.where("sbbt", r -> r.getString("aac002").equals(f.get("aac002"))
                    && section.equals(r.getString("type"))));
        });
        s.on("ybAction_findAccount.do", f -> Reply.ok(s.store.where("ybzh",
                r -> r.getString("aac002").equals(f.get("aac002")) && r.getString("aac003").equals(f.get("aac003")))));
        // With aae003 every payment of that month; without it the newest payments first, paged.
        s.on("ybAction_jfmx.do", f -> {
            if (f.has("aae003")) {
                return Reply.ok(s.store.where("ybjfmx", r -> r.getString("aac001").equals(f.get("aac001"))
                        && r.getString("aae003").equals(f.get("aae003"))));
            }
            return Reply.ok(paged(Store.newest(byAccount(s, "ybjfmx", f), "aae003"), f));
        });
        s.on("ybAction_jfje.do", f -> Reply.ok(paged(Store.newest(byAccount(s, "ybjfje", f), "aae001"), f)));
        // Swipes of the type named in aka130 (all when empty), newest first, paged.
        s.on("ybAction_skmx.do", f -> {
            String type = f.get("aka130", "");
            List<JSONObject> rows = byAccount(s, "ybskmx", f);
            rows.removeIf(r -> !type.isEmpty() && !type.equals(r.getString("aka130")));
            return Reply.ok(paged(Store.newest(rows, "aae040"), f));
        });
    }

    private static List<JSONObject> byPerson(Server s, String table, Form f) {
        return s.store.where(table, r -> r.getString("aac002").equals(f.get("aac002")));
    }

    private static List<JSONObject> byAccount(Server s, String table, Form f) {
        return s.store.where(table, r -> r.getString("aac001").equals(f.get("aac001")));
    }

    private static List<JSONObject> paged(List<JSONObject> rows, Form f) {
        return Store.page(rows, f.getInt("page", 1), f.getInt("rows", 10));
    }
}
