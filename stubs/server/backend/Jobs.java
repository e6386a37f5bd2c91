// Stand-in backend for the app, following the app's backend contract (api.md): companies (cb20) and jobs (cb21).
// Jobs refer to their company by acb200 and are open while aae100 is "1".
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class Jobs {
    private Jobs() {
    }

    public static void register(Server s) {
        // One job with its company; message "1" when the person (acc200) has it as a favourite (cc2c).
        s.on("cb21Action_getCb21Info.do", f -> {
            JSONObject job = s.store.byId("cb21", f.get("cb21.id"));
            if (job == null) {
                JSONObject r = Reply.fail("0");
                r.put("obj", new JSONObject().fluentPut("cb20", new JSONObject()));
                return r;
            }
            JSONObject obj = (JSONObject) job.clone();
            obj.put("cb20", company(s, job));
            String person = f.get("acc200", "");
            boolean favourite = !s.store.where("cc2c", c -> person.equals(c.getString("acc200"))
                    && job.getString("id").equals(c.getString("acb210"))).isEmpty();
            JSONObject r = Reply.ok(obj);
            r.put("message", favourite ? "1" : "0");
            return r;
        });
        s.on("cb20Action_getInfo.do", f -> {
            JSONObject company = s.store.byId("cb20", f.get("cb20.id"));
            return company == null ? Reply.fail("单位不存在") : Reply.ok(company);
        });
        // All open jobs of a company.
        s.on("cb21Action_list.do", f -> {
            JSONArray rows = new JSONArray();
            for (JSONObject job : s.store.where("cb21", j -> open(j)
                    && j.getString("acb200").equals(f.get("cb20.id")))) {
                rows.add(new JSONObject(true).fluentPut("acb210", job.get("id")).fluentPut("acb200", job.get("acb200"))
                        .fluentPut("acb21a", job.get("acb21a")).fluentPut("gzdd", job.get("gzdd")));
            }
            return Reply.ok(rows);
        });
    }

    static boolean open(JSONObject job) {
        return "1".equals(job.getString("aae100"));
    }

    static JSONObject company(Server s, JSONObject job) {
        JSONObject company = s.store.byId("cb20", job.get("acb200"));
        return company == null ? new JSONObject() : company;
    }
}
