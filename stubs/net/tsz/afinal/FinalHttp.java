// Stand-in for the afinal library: a small working replacement written from this app's calls.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/** Form POST requests run on a background thread, answered on the main thread. */
public class FinalHttp {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The body is handed to onSuccess as a String (the app's callbacks take String or Object). */
    @SuppressWarnings("unchecked")
    public <T> void post(final String url, final AjaxParams params, final AjaxCallBack<T> callBack) {
        // Each request starts its own thread, and only onSuccess or onFailure is called; afinal's
        // FinalHttp runs requests on a shared thread pool and also calls onStart before a request.
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                byte[] form = params.getParamString().getBytes(StandardCharsets.UTF_8);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form);
                }
                final int code = conn.getResponseCode();
                if (code >= 200 && code < 300) {
                    final String body = read(conn.getInputStream());
                    mainHandler.post(() -> callBack.onSuccess((T) body));
                } else {
                    final String msg = conn.getResponseMessage();
                    mainHandler.post(() -> callBack.onFailure(new IOException(code + " " + msg), code, msg));
                }
                conn.disconnect();
            } catch (final IOException e) {
                mainHandler.post(() -> callBack.onFailure(e, 0, e.getMessage()));
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            is.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
