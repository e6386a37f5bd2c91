// Stand-in backend for the app, following the app's backend contract (api.md):
// the parameters of one request (query string and application/x-www-form-urlencoded UTF-8 body),
// names kept literally ("cc20.aac002"), empty names ("=value") allowed.
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Form {
    private final Map<String, String> params = new LinkedHashMap<>();

    Form(String query, String body) {
        parse(query);
        parse(body);
    }

    private void parse(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public String get(String name) {
        return params.get(name);
    }

    public String get(String name, String dflt) {
        String v = params.get(name);
        return v == null ? dflt : v;
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    public int getInt(String name, int dflt) {
        String v = params.get(name);
        if (v == null) {
            return dflt;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
