// Stand-in backend for the app, following the app's backend contract (api.md): companies nearby, nearest first
// from a given point (cb20 rows with coordinates awb00a longitude, awb00k latitude), and the companies that
// viewed a person's résumés (viewresume: acc200 person, acb200 company, view_date, cnt).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

public final class Near {
    private static final int PAGE_SIZE = 10;

    private Near() {
    }

    public static void register(Server s) {
        // The companies around the point, 10 a page; obj is always an array ([] past the end or for a bad point).
        s.on("cb20Action_getCb20ByZb.do", f -> {
            double lng;
            double lat;
            try {
                lng = Double.parseDouble(f.get("cb20.awb00a", ""));
                lat = Double.parseDouble(f.get("cb20.awb00k", ""));
            } catch (NumberFormatException e) {
                return Reply.failObj(new JSONArray());
            }
            List<JSONObject> companies = s.store.where("cb20",
                    c -> c.get("awb00a") instanceof Number && c.get("awb00k") instanceof Number);
            companies.sort(Comparator.comparingDouble(c -> distance(lat, lng, c)));
            JSONArray rows = new JSONArray();
            for (JSONObject c : Store.page(companies, f.getInt("page", 1), PAGE_SIZE)) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[] {"id", "aab004", "awb00b", "aab019", "aab056", "aae006", "awb00a",
                        "awb00k"}) {
                    row.put(key, c.get(key));
                }
                rows.add(row);
            }
            return Reply.ok(rows);
        });
        // The companies that viewed the person's résumés, latest view first.
        s.on("viewresumeAction_list.do", f -> {
            String person = f.get("cc20.id", "");
            if (s.store.byId("cc20", person) == null) {
                return Reply.fail("用户不存在");
            }
            List<JSONObject> views = Store.newest(s.store.where("viewresume", v -> person.equals(v.getString("acc200"))),
                    "view_date");
            JSONArray rows = new JSONArray();
            for (JSONObject v : views) {
                JSONObject company = s.store.byId("cb20", v.get("acb200"));
                rows.add(new JSONObject(true).fluentPut("aab004", company == null ? "" : company.get("aab004"))
                        .fluentPut("acb200", v.get("acb200")).fluentPut("view_date", v.get("view_date"))
                        .fluentPut("cnt", v.get("cnt")));
            }
            return Reply.ok(rows);
        });
    }

    /** Great-circle distance in metres from (lat, lng) to the company. */
    private static double distance(double lat, double lng, JSONObject company) {
        double lat2 = Math.toRadians(company.getDoubleValue("awb00k"));
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(company.getDoubleValue("awb00a") - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
