// Stand-in backend for the app, following the app's backend contract (api.md):
// the in-memory state, loaded from one seed file (seed.json on the classpath, or the file named by the
// system property server.seed): a JSON object of tables, each an array of row objects.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    private final Map<String, List<JSONObject>> tables = new HashMap<>();

    Store() throws IOException {
        JSONObject seed = JSON.parseObject(readSeed(), Feature.OrderedField);
        for (String name : seed.keySet()) {
            List<JSONObject> rows = table(name);
            for (Object row : seed.getJSONArray(name)) {
                rows.add((JSONObject) row);
            }
        }
    }

    private static String readSeed() throws IOException {
        String file = System.getProperty("server.seed");
        if (file != null) {
            return Files.readString(Path.of(file), StandardCharsets.UTF_8);
        }
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json is not on the classpath");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The live rows of a table (an empty table is created when absent). */
    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The row whose id equals id, compared as strings; null if none. */
    public synchronized JSONObject byId(String table, Object id) {
        String key = String.valueOf(id);
        for (JSONObject row : table(table)) {
            if (key.equals(row.getString("id"))) {
                return row;
            }
        }
        return null;
    }

    /** The matching rows, in table order, as a new list. */
    public synchronized List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (test.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    /** Adds the row, giving it the next integer id when it has none; returns the row. */
    public synchronized JSONObject insert(String table, JSONObject row) {
        Object id = row.get("id");
        if (id == null || "".equals(id)) {
            row.put("id", nextId(table));
        }
        table(table).add(row);
        return row;
    }

    /** One more than the highest id in the table (1 for an empty table). */
    public synchronized int nextId(String table) {
        int max = 0;
        for (JSONObject row : table(table)) {
            max = Math.max(max, row.getIntValue("id"));
        }
        return max + 1;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The rows sorted by the text of one field, latest first, as a new list. */
    public static List<JSONObject> newest(List<JSONObject> rows, String field) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JSONObject r) -> r.getString(field)).reversed());
        return sorted;
    }

    /** Page page1Based (1 = first) of size rows, as a new list; empty past the end. */
    public static <T> List<T> page(List<T> list, int page1Based, int size) {
        int from = Math.max(0, (page1Based - 1) * size);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }
}
