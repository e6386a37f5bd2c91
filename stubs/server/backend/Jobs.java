// Stand-in backend for the app, following the app's backend contract (api.md): companies (cb20) and jobs (cb21),
// the job search, applications (cc22) and favourites (cc2c).
// Jobs refer to their company by acb200 and are open while aae100 is "1".
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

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
        // Open jobs matching every filter sent non-empty (keyword: part of the title or the company name),
        // newest first, 10 a page.
        s.on("cc22Action_penSearch.do", f -> {
            String keyword = f.get("keyword", "").trim();
            List<JSONObject> found = s.store.where("cb21", j -> open(j)
                    && (keyword.isEmpty() || j.getString("acb21a").contains(keyword)
                    || String.valueOf(company(s, j).getString("aab004")).contains(keyword))
                    && matches(f, "cb21.acb202", j, "acb202") && matches(f, "cb21.aca111", j, "aca111")
                    && matches(f, "cb21.acb214", j, "acb214") && matches(f, "cb21.aac011", j, "aac011"));
            found.sort(Comparator.comparing((JSONObject j) -> j.getString("fbrq"))
                    .thenComparing(j -> j.getIntValue("id")).reversed());
            JSONArray rows = new JSONArray();
            for (JSONObject job : Store.page(found, f.getInt("page", 1), 10)) {
                JSONObject company = company(s, job);
                rows.add(new JSONObject(true).fluentPut("id", job.get("id")).fluentPut("acb21a", job.get("acb21a"))
                        .fluentPut("aab004", company.get("aab004")).fluentPut("aae006", company.get("aae006"))
                        .fluentPut("fbrq", job.get("fbrq")).fluentPut("acb214", job.get("acb214"))
                        .fluentPut("acb200", job.get("acb200")).fluentPut("acb224", job.get("acb224"))
                        .fluentPut("awb00b", company.get("awb00b")).fluentPut("aab019", company.get("aab019"))
                        .fluentPut("aab056", company.get("aab056")));
            }
            return Reply.ok(rows);
        });
        // An application of the person with one of their own résumés to an open job, once per job and résumé
        // (and booth acb350 when sent).
        s.on("cc22Action_addCc22.do", f -> {
            JSONObject resume = s.store.byId("cc21", f.get("cc21.id"));
            JSONObject job = s.store.byId("cb21", f.get("results"));
            String acb350 = f.get("acb350", "");
            if (s.store.byId("cc20", f.get("cc20.id")) == null || resume == null
                    || !resume.getString("acc200").equals(f.get("cc20.id"))) {
                return Reply.failObj("简历不存在");
            }
            if (job == null || !open(job)) {
                return Reply.failObj("职位已停止招聘");
            }
            if (!s.store.where("cc22", a -> a.getString("cc21id").equals(resume.getString("id"))
                    && a.getString("acb210").equals(job.getString("id"))
                    && acb350.equals(a.getString("acb350") == null ? "" : a.getString("acb350"))).isEmpty()) {
                return Reply.failObj("您已用该简历申请过此职位");
            }
            JSONObject application = new JSONObject(true).fluentPut("acc200", resume.get("acc200"))
                    .fluentPut("cc21id", resume.get("id")).fluentPut("acb210", job.get("id"))
                    .fluentPut("acb200", job.get("acb200")).fluentPut("aae036", Store.now());
            if (!acb350.isEmpty()) {
                application.put("acb350", acb350);
            }
            s.store.insert("cc22", application);
            return Reply.ok();
        });
        // A favourite of a known person for a known job, with the job's company; kept once.
        s.on("cc2cAction_add.do", f -> {
            JSONObject person = s.store.byId("cc20", f.get("cc2c.cc20.id"));
            JSONObject job = s.store.byId("cb21", f.get("cc2c.cb21.id"));
            if (person == null || job == null) {
                return Reply.fail("收藏失败");
            }
            if (favourites(s, person.getString("id"), job.getString("id")).isEmpty()) {
                s.store.insert("cc2c", new JSONObject(true).fluentPut("acc200", person.get("id"))
                        .fluentPut("acb210", job.get("id")).fluentPut("acb200", job.get("acb200"))
                        .fluentPut("aae036", Store.now()));
            }
            return Reply.ok();
        });
        // Removes the person's favourite of the job; succeeds when there was none.
        s.on("cc2cAction_deleteByAcc200AndAcb210.do", f -> {
            List<JSONObject> gone = favourites(s, f.get("cc20.id", ""), f.get("cb21.id", ""));
            synchronized (s.store) {
                s.store.table("cc2c").removeAll(gone);
            }
            return Reply.ok();
        });
    }

    /** True when the parameter is absent or empty, or equals the job's field. */
    private static boolean matches(Form f, String param, JSONObject job, String field) {
        String value = f.get(param, "");
        return value.isEmpty() || value.equals(job.getString(field));
    }

    private static List<JSONObject> favourites(Server s, String person, String job) {
        return s.store.where("cc2c", c -> person.equals(c.getString("acc200")) && job.equals(c.getString("acb210")));
    }

    static boolean open(JSONObject job) {
        return "1".equals(job.getString("aae100"));
    }

    static JSONObject company(Server s, JSONObject job) {
        JSONObject company = s.store.byId("cb20", job.get("acb200"));
        return company == null ? new JSONObject() : company;
    }
}
