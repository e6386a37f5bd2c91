// Stand-in backend for the app, following the app's backend contract (api.md): the personal centre's lists,
// a person's applications (cc22) with their interview notices (acc22m), favourites (cc2c) and feedback
// questions (quesFeed, by ID number).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public final class Personal {
    private Personal() {
    }

    public static void register(Server s) {
        // The person's applications, newest first, with the job and company texts the job screen shows.
        s.on("cc22Action_list.do", f -> Reply.ok(rows(s, Store.newest(s.store.where("cc22",
                a -> a.getString("acc200").equals(f.get("cc20.id"))), "aae036"))));
        s.on("cc2cAction_sclist.do", f -> Reply.ok(rows(s, Store.newest(s.store.where("cc2c",
                c -> c.getString("acc200").equals(f.get("cc20.id"))), "aae036"))));
        // The person's applications that carry an interview time, latest interview first.
        s.on("cc22Action_interviewList.do", f -> {
            JSONArray rows = new JSONArray();
            for (JSONObject a : Store.newest(s.store.where("cc22", a -> a.getString("acc200").equals(f.get("cc20.id"))
                    && a.getString("acc22m") != null), "acc22m")) {
                rows.add(row(s, a).fluentPut("acc22m", a.get("acc22m")));
            }
            return Reply.ok(rows);
        });
        // The questions asked under the ID number, newest first, 10 a page.
        s.on("quesFeedAction_findQueFeeds.do", f -> Reply.ok(Store.page(Store.newest(s.store.where("quesFeed",
                q -> q.getString("identity").equals(f.get("questionFeed.identity"))), "createdOn"), f.getInt("page", 1), 10)));
        // A new question of a known person, not answered yet.
        s.on("quesFeedAction_addQueFeed.do", f -> {
            String identity = f.get("questionFeed.identity", "");
            String describe = f.get("questionFeed.describe", "").trim();
            if (describe.isEmpty() || s.store.where("cc20", p -> identity.equals(p.getString("aac002"))).isEmpty()) {
                return Reply.fail("提交失败");
            }
            s.store.insert("quesFeed", new JSONObject(true).fluentPut("identity", identity)
                    .fluentPut("describe", describe).fluentPut("createdOn", Store.now())
                    .fluentPut("status", "未回复").fluentPut("replyCon", ""));
            return Reply.ok();
        });
    }

    private static JSONArray rows(Server s, List<JSONObject> records) {
        JSONArray rows = new JSONArray();
        for (JSONObject r : records) {
            rows.add(row(s, r));
        }
        return rows;
    }

    // The job of an application or favourite with its company, under the keys of the job lists.
    private static JSONObject row(Server s, JSONObject record) {
        JSONObject job = s.store.byId("cb21", record.get("acb210"));
        JSONObject company = Jobs.company(s, job);
        return new JSONObject(true).fluentPut("acb210", job.get("id")).fluentPut("acb200", job.get("acb200"))
                .fluentPut("acb21a", job.get("acb21a")).fluentPut("aab004", company.get("aab004"))
                .fluentPut("aae036", record.get("aae036"));
    }
}
