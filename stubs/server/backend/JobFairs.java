// Stand-in backend for the app, following the app's backend contract (api.md): job fairs (cb33) and the jobs
// companies offer at a fair's booths (cb35: fair acb330, job acb210; the company is the job's).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

public final class JobFairs {
    private JobFairs() {
    }

    public static void register(Server s) {
        // The valid fairs (aae019 "1"), soonest first; no paging.
        s.on("cb33Action_zphxx.do", f -> {
            List<JSONObject> fairs = s.store.where("cb33", r -> "1".equals(r.getString("aae019")));
            fairs.sort(Comparator.comparing(r -> r.getString("acb333")));
            return Reply.ok(new JSONArray(List.copyOf(fairs)));
        });
        // Booth jobs of a company (cb20.id, as the company's fair-jobs screen sends it) and/or of a fair (cb33.id,
        // as the fair's companies page sends it); with neither key, none. Open jobs only; id is the job's id.
        s.on("cb35Action_getCb21s.do", f -> {
            String company = f.get("cb20.id", "");
            String fair = f.get("cb33.id", "");
            JSONArray rows = new JSONArray();
            if (company.isEmpty() && fair.isEmpty()) {
                return Reply.ok(rows);
            }
            for (JSONObject booth : s.store.where("cb35", b -> fair.isEmpty() || fair.equals(b.getString("acb330")))) {
                JSONObject job = s.store.byId("cb21", booth.get("acb210"));
                if (job == null || !Jobs.open(job) || !company.isEmpty() && !company.equals(job.getString("acb200"))) {
                    continue;
                }
                rows.add(new JSONObject(true).fluentPut("id", job.get("id")).fluentPut("acb21a", job.get("acb21a"))
                        .fluentPut("acb214", job.get("acb214")).fluentPut("acb224", job.get("acb224"))
                        .fluentPut("aae030", booth.get("aae030")).fluentPut("acb350", booth.get("id"))
                        .fluentPut("acb330", booth.get("acb330")).fluentPut("acb200", job.get("acb200"))
                        .fluentPut("cb20", Jobs.company(s, job)));
            }
            return Reply.ok(rows);
        });
    }
}
