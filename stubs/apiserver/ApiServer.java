/*
 * Stand-in for the app's API server, which can't be had: a small working replacement run on
 * 127.0.0.1. It serves only the operations the app calls, keeps its data in memory (seeded from
 * the JSON files under apiserver/seed/), and replies as the app's Gson parsing reads them:
 * {code, msg, data} and, for pages, {code, msg, total, rows}. Each area of the app registers its
 * operations from its own *Routes class.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {

    public interface Route {
        /** Returns a JsonObject reply, a String page (HTML) or byte[] (a file). */
        Object handle(Request request);
    }

    public static class Request {
        public final String path;
        public final Map<String, String> params;
        /** The user whose token came with the request, or null. */
        public final JsonObject user;

        Request(String path, Map<String, String> params, JsonObject user) {
            this.path = path;
            this.params = params;
            this.user = user;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int defaultValue) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
        }
    }

    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        VideoRoutes.register(this);
        DetailRoutes.register(this);
        MarketRoutes.register(this);
        LiveRoutes.register(this);
        AskRoutes.register(this);
        MineRoutes.register(this);
        IntegralRoutes.register(this);
        http.start();
    }

    /** The address the app's ApiUrls.baseUrl is set to. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        Object reply;
        synchronized (store) {
            Route route = routes.get(path);
            if (route == null) {
                reply = fail(404, "no such operation: " + path);
            } else {
                try {
                    reply = route.handle(new Request(path, params, store.userByToken(exchange.getRequestHeaders().getFirst("token"))));
                } catch (RuntimeException e) {
                    reply = fail(500, String.valueOf(e));
                }
            }
        }
        byte[] bytes;
        if (reply instanceof byte[]) {
            bytes = (byte[]) reply;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else if (reply instanceof String) {
            bytes = ((String) reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "操作成功");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    /** One page of rows (pages count from 1). */
    public static JsonObject page(JsonArray all, int pageNum, int pageSize) {
        JsonObject reply = ok(null);
        JsonArray rows = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            rows.add(all.get(i));
        }
        reply.addProperty("total", all.size());
        reply.add("rows", rows);
        return reply;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** Runs the server until it is killed: {@code ApiServer [port]}. */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server at " + server.url());
    }

    /** Hands the requests under /prefix to handler as they come (bodies the form parsing can't read, such as uploads). */
    public void context(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext("/" + prefix, handler);
    }
}
