// Stand-in backend for the app, following the app's backend contract (api.md): the public services, domestic
// service (household job postings cb24 and domestic workers' résumés cc24), laws and policies (law types and
// articles), exam news (snews, under /jobdata/) and training (classes, institutions and applications to a class,
// under /whzlytj/).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public final class Services {
    /** Rows per page of every paged list here (the app's load-more lists expect 10). */
    private static final int PAGE = 10;

    private Services() {
    }

    public static void register(Server s) {
        // Household job postings, newest first; domestic workers' résumés in table order.
        s.on("cb24Action_getAllList.do", f -> Reply.ok(Store.page(Store.newest(s.store.table("cb24"), "aae030"),
                f.getInt("page", 1), PAGE)));
        s.on("cc24Action_getAllList.do", f -> Reply.ok(Store.page(s.store.where("cc24", r -> true),
                f.getInt("page", 1), PAGE)));

        // Law types, the two leading placeholders included; a type's articles without their body, newest first.
        s.on("zcfgAction_listNewsType.do", f -> Reply.ok(s.store.table("zcfgType")));
        s.on("zcfgAction_getZcfg.do", f -> {
            JSONArray rows = new JSONArray();
            for (JSONObject a : Store.page(Store.newest(s.store.where("zcfg",
                    a -> a.getString("typeId").equals(f.get("newsTypeId"))), "pubDate"), f.getInt("page", 1), PAGE)) {
                rows.add(new JSONObject(true).fluentPut("zcfgId", a.get("zcfgId")).fluentPut("title", a.get("title"))
                        .fluentPut("writer", a.get("writer")).fluentPut("source", a.get("source"))
                        .fluentPut("pubDate", a.get("pubDate")));
            }
            return Reply.ok(rows);
        });
        // One article with its body (the law article page).
        s.on("zcfgAction_getZcfgDetail.do", f -> {
            List<JSONObject> found = s.store.where("zcfg", a -> a.getString("zcfgId").equals(f.get("zcfgId")));
            return found.isEmpty() ? Reply.fail("没有这篇文章") : Reply.ok(found.get(0));
        });

        // Exam news of a type (200, 201, 202) without the body, newest first; one item's body as {"content": html}.
        s.on("snewsAction_getSNewsList.do", f -> {
            JSONArray rows = new JSONArray();
            for (JSONObject n : Store.page(Store.newest(s.store.where("snews", n -> n.getString("type").equals(f.get("type"))),
                    "editTime"), f.getInt("page", 1), PAGE)) {
                rows.add(new JSONObject(true).fluentPut("id", n.get("id")).fluentPut("title", n.get("title"))
                        .fluentPut("editTime", n.get("editTime")));
            }
            return Reply.ok(rows);
        });
        s.on("snewsAction_getSNewsDetails.do", f -> {
            JSONObject n = s.store.byId("snews", f.get("snewsId"));
            return new JSONObject().fluentPut("content", n == null ? "<p>没有这条信息</p>" : n.get("content"));
        });

        // Training classes and institutions, paged, and one of each by id.
        s.on("pxAction_getKbs.do", f -> Reply.ok(Store.page(s.store.where("pxKb", r -> true), f.getInt("page", 1), PAGE)));
        s.on("pxAction_getKbsq.do", f -> one(s.store.byId("pxKb", f.get("id"))));
        s.on("pxAction_getPxjjs.do", f -> Reply.ok(Store.page(s.store.where("pxJg", r -> true), f.getInt("page", 1), PAGE)));
        s.on("pxAction_getPxjj.do", f -> one(s.store.byId("pxJg", f.get("id"))));
        // An application to a known class with every field of the form filled, stored with the form as sent.
        s.on("pxAction_bm.do", f -> {
            JSONObject row = new JSONObject(true).fluentPut("kb", f.get("id"));
            for (String field : new String[]{"xm", "jtdz", "sfzhm", "lxdh", "whcd", "jsydjzhm", "pxrylb", "xb", "mz", "csrq"}) {
                String v = f.get("student." + field, "");
                if (v.trim().isEmpty()) {
                    return Reply.fail("报名信息不全");
                }
                row.put(field, v);
            }
            if (s.store.byId("pxKb", f.get("id")) == null) {
                return Reply.fail("没有这个培训班");
            }
            s.store.insert("pxBm", row.fluentPut("aae036", Store.now()));
            return Reply.ok();
        });
    }

    private static JSONObject one(JSONObject row) {
        return row == null ? Reply.fail("没有这条信息") : Reply.ok(row);
    }
}
