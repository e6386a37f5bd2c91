// Stand-in backend for the app, following the app's backend contract (api.md): résumés (cc21), owned by a
// person through acc200; the person's education (cc0f) and work experience (cc0b), shown in every résumé of
// the owner; the person's base data (cc20Action_update) and the résumé preview (cc20Action_getOne).
// Updates change only the fields a request sends. Dates are kept as "yyyy-MM-dd 00:00:00".
package backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Resumes {
    private Resumes() {
    }

    /** Base-data fields the person may change; "" in them means "unchanged" (the pickers cannot clear a code). */
    private static final String[] BASE_FIELDS = {"aac003", "aac005", "aac011", "acc20t", "aac009", "jsdj", "aae022",
            "aae020", "aca110"};
    private static final String[] CC21_FIELDS = {"acc20a", "acb21a", "aca111", "aca112", "acb214", "awc00b", "ace014"};
    private static final String[] CC0F_FIELDS = {"aac045", "aac037", "acc01g"};
    private static final String[] CC0B_FIELDS = {"aab004"};
    private static final Pattern DATE = Pattern.compile("^(\\d{4})-(\\d{1,2})-(\\d{1,2})");

    public static void register(Server s) {
        // The person's résumés (no paging); the body must not contain "false".
        s.on("cc21Action_list.do", f -> Reply.ok(s.store.where("cc21",
                r -> r.getString("acc200").equals(f.get("cc21.cc20.id")))));

        s.on("cc21Action_add.do", f -> {
            String owner = f.get("cc21.cc20.id", "");
            if (s.store.byId("cc20", owner) == null || f.get("cc21.acc20a", "").isEmpty()) {
                return Reply.fail("简历信息不完整");
            }
            JSONObject row = new JSONObject(true);
            row.put("acc200", owner);
            copy(f, "cc21.", CC21_FIELDS, row);
            row.put("aae043", Store.now());
            row.put("acc20f", row.get("aae043"));
            s.store.insert("cc21", row);
            return Reply.ok();
        });

        s.on("cc21Action_findById.do", f -> {
            JSONObject row = s.store.byId("cc21", f.get("cc21.id"));
            return row == null ? Reply.fail("简历不存在") : Reply.ok(row);
        });

        // Keeps the owner, aae043 and every field the request leaves out (acb214 unless re-picked).
        s.on("cc21Action_update.do", f -> {
            JSONObject row = s.store.byId("cc21", f.get("cc21.id"));
            if (row == null) {
                return Reply.fail("简历不存在");
            }
            copy(f, "cc21.", CC21_FIELDS, row);
            row.put("acc20f", f.get("cc21.acc20f", Store.now()));
            return Reply.ok();
        });

        // The résumé with its owner's experience and education.
        s.on("cc20Action_getOne.do", f -> {
            JSONObject resume = s.store.byId("cc21", f.get("cc21.id"));
            if (resume == null) {
                return Reply.fail("简历不存在");
            }
            String owner = resume.getString("acc200");
            JSONObject person = s.store.byId("cc20", owner);
            JSONObject one = new JSONObject(true);
            one.put("id", resume.get("id"));
            if (person != null) {
                JSONObject shown = (JSONObject) person.clone();
                shown.remove("awb004");
                one.put("cc20", shown);
            }
            one.put("cc21", resume);
            one.put("cc0bs", owned(s, "cc0b", owner));
            one.put("cc0fs", owned(s, "cc0f", owner));
            one.put("cc0es", new Object[0]);
            one.put("cc0is", new Object[0]);
            return Reply.ok(one);
        });

        // Base data: the codes, name and email. ID number, phone, password, sex and birth date stay (the
        // first two are changed through their own calls).
        s.on("cc20Action_update.do", f -> {
            JSONObject person = s.store.byId("cc20", f.get("cc20.id"));
            if (person == null) {
                return Reply.fail("人员不存在");
            }
            for (String field : BASE_FIELDS) {
                String v = f.get("cc20." + field);
                if (v != null && !v.isEmpty()) {
                    person.put(field, v);
                }
            }
            if (f.has("cc20.aae015")) {
                person.put("aae015", f.get("cc20.aae015"));
            }
            return Reply.ok();
        });

        parts(s, "cc0f", CC0F_FIELDS, true);
        parts(s, "cc0b", CC0B_FIELDS, false);
    }

    /**
     * list, add, update and delete of a person's rows (education cc0f or experience cc0b); the start date
     * is required, the end date too when endRequired (an experience without one is ongoing).
     */
    private static void parts(Server s, String table, String[] fields, boolean endRequired) {
        String p = table + ".";
        s.on(table + "Action_list.do", f -> Reply.ok(owned(s, table, f.get(p + "acc200", ""))));

        s.on(table + "Action_add.do", f -> {
            String owner = f.get(p + "acc200", "");
            JSONObject row = new JSONObject(true);
            row.put("acc200", owner);
            copy(f, p, fields, row);
            if (s.store.byId("cc20", owner) == null || !dates(f, p, row, endRequired)) {
                return Reply.fail("信息不完整");
            }
            s.store.insert(table, row);
            return Reply.ok();
        });

        s.on(table + "Action_update.do", f -> {
            JSONObject row = s.store.byId(table, f.get(p + "id"));
            if (row == null) {
                return Reply.fail("记录不存在");
            }
            JSONObject changed = (JSONObject) row.clone();
            copy(f, p, fields, changed);
            if (!dates(f, p, changed, endRequired)) {
                return Reply.fail("日期格式错误");
            }
            row.putAll(changed);
            if (!changed.containsKey("aae031")) {
                row.remove("aae031");
            }
            return Reply.ok();
        });

        s.on(table + "Action_delete.do", f -> {
            JSONObject row = s.store.byId(table, f.get(p + "id"));
            if (row == null) {
                return Reply.fail("记录不存在");
            }
            synchronized (s.store) {
                s.store.table(table).remove(row);
            }
            return Reply.ok();
        });
    }

    private static List<JSONObject> owned(Server s, String table, String owner) {
        return s.store.where(table, r -> r.getString("acc200").equals(owner));
    }

    private static void copy(Form f, String prefix, String[] fields, JSONObject row) {
        for (String field : fields) {
            if (f.has(prefix + field)) {
                row.put(field, f.get(prefix + field));
            }
        }
    }

    /**
     * Puts the sent start (aae030) and end (aae031) dates into the row as "yyyy-MM-dd 00:00:00" (a trailing
     * space or time part is allowed); false when a date is not a date or a required one is missing.
     */
    private static boolean dates(Form f, String prefix, JSONObject row, boolean endRequired) {
        for (String field : new String[] {"aae030", "aae031"}) {
            String v = f.get(prefix + field);
            if (v == null) {
                if (!row.containsKey(field) && (field.equals("aae030") || endRequired)) {
                    return false;
                }
                continue;
            }
            if (v.trim().isEmpty() && field.equals("aae031") && !endRequired) {
                row.remove(field);
                continue;
            }
            Matcher m = DATE.matcher(v.trim());
            try {
                if (!m.find()) {
                    return false;
                }
                row.put(field, LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                        Integer.parseInt(m.group(3))) + " 00:00:00");
            } catch (java.time.DateTimeException e) {
                return false;
            }
        }
        return true;
    }
}
