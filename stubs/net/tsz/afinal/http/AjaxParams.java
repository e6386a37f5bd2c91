// Stand-in for the afinal library: a small working replacement written from this app's calls.
package net.tsz.afinal.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Form fields of a request, kept in the order they were put. */
public class AjaxParams {
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    /** A null value is not sent. */
    public void put(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    public void remove(String key) {
        params.remove(key);
    }

    /** The fields as an application/x-www-form-urlencoded UTF-8 body; an empty name gives "=value". */
    public String getParamString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }
}
