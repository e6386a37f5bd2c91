// Stand-in backend for the app, following the app's backend contract (api.md):
// an HTTP server on 127.0.0.1 answering the app's actions (".../xxxAction_yyy.do") under /whzlsi/, /Jyet/,
// /whzlytj/ and /jobdata/ with JSON, and serving the web pages under /Jyet/ from the classpath folder web/.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class Server {
    /** The areas; each registers its actions with a static register(Server). Add one line per area here. */
    private static final List<Consumer<Server>> AREAS = List.of(
            Accounts::register, Jobs::register, Resumes::register, Personal::register, Near::register,
            Queries::register, JobFairs::register, Services::register
    );

    private static final String[] ROOTS = {"/whzlsi/", "/Jyet/", "/whzlytj/", "/jobdata/"};
    private static final String FAILED = "{\"success\":\"false\"}";

    public final Store store;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer http;

    private Server(int port) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String root : ROOTS) {
            http.createContext(root, this::serve);
        }
    }

    /** Starts a server on the port (0 = a free one) with the seed's state and every area's actions. */
    public static Server start(int port) throws IOException {
        Server s = new Server(port);
        for (Consumer<Server> area : AREAS) {
            area.accept(s);
        }
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseAddress());
    }

    /** Registers an action by its name, e.g. "cc20Action_login.do", under every root. */
    public void on(String action, Endpoint endpoint) {
        endpoints.put(action, endpoint);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseAddress() {
        return "http://127.0.0.1:" + port();
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.endsWith(".do")) {
                action(ex, name);
            } else if (path.startsWith("/Jyet/") && !name.isEmpty()) {
                page(ex, "web/" + path.substring("/Jyet/".length()));
            } else {
                send(ex, 404, "application/json;charset=UTF-8", FAILED.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private void action(HttpExchange ex, String name) throws IOException {
        Endpoint endpoint = endpoints.get(name);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (endpoint == null) {
            send(ex, 404, "application/json;charset=UTF-8", FAILED.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object reply;
        try {
            reply = endpoint.handle(new Form(ex.getRequestURI().getRawQuery(), body));
        } catch (Exception e) {
            System.err.println(name + ": " + e.getMessage());
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", FAILED.getBytes(StandardCharsets.UTF_8));
            return;
        }
        // no "$ref" back-references: a row shared by two replies' parts is written out in full each time
        String json = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect);
        send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void page(HttpExchange ex, String resource) throws IOException {
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                send(ex, 404, "application/json;charset=UTF-8", FAILED.getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, contentType(resource), in.readAllBytes());
        }
    }

    private static String contentType(String resource) {
        String ext = resource.substring(resource.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "html":
                return "text/html;charset=UTF-8";
            case "js":
                return "application/javascript;charset=UTF-8";
            case "css":
                return "text/css;charset=UTF-8";
            case "png":
                return "image/png";
            case "jpg":
                return "image/jpeg";
            case "gif":
                return "image/gif";
            default:
                return "application/octet-stream";
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
