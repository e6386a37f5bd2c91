// Stand-in backend for the app, following the app's backend contract (api.md):
// the reply envelope {"success":"true"|"false","obj":…,"message":…,"errorcode":…}.
// A failure reply must never contain the text "true" (the app tests the raw body), so keep it out of messages.
package backend;

import com.alibaba.fastjson.JSONObject;

public final class Reply {
    private Reply() {
    }

    public static JSONObject ok() {
        JSONObject r = new JSONObject(true);
        r.put("success", "true");
        return r;
    }

    public static JSONObject ok(Object obj) {
        JSONObject r = ok();
        r.put("obj", obj);
        return r;
    }

    public static JSONObject fail(String message) {
        JSONObject r = failed();
        r.put("message", message);
        return r;
    }

    public static JSONObject failObj(Object obj) {
        JSONObject r = failed();
        r.put("obj", obj);
        return r;
    }

    public static JSONObject failCode(String errorcode) {
        JSONObject r = failed();
        r.put("errorcode", errorcode);
        return r;
    }

    private static JSONObject failed() {
        JSONObject r = new JSONObject(true);
        r.put("success", "false");
        return r;
    }
}
