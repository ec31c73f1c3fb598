/* Part of the stand-in for the app's API server (see ApiServer): the mine area's operations. */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class MineRoutes {

    private static final String[] PROFILE_FIELDS = {"nickName", "gender", "birthday", "province", "city", "avatarUrl"};
    private static final String OSS_ACCESS_ID = "local-oss";

    static void register(ApiServer server) {
        server.route("user/info", r -> r.user == null ? notSignedIn() : ApiServer.ok(r.user));
        server.route("user/update", r -> {
            if (r.user == null) {
                return notSignedIn();
            }
            for (String field : PROFILE_FIELDS) {
                if (r.params.containsKey(field)) {
                    r.user.addProperty(field, r.get(field));
                }
            }
            return ApiServer.ok(r.user);
        });
        server.route("user/delete", r -> {
            if (r.user == null) {
                return notSignedIn();
            }
            server.store.list("users").remove(r.user);
            return ApiServer.ok(null);
        });
        server.route("oss/policy", r -> {
            JsonObject policy = new JsonObject();
            policy.addProperty("accessid", OSS_ACCESS_ID);
            policy.addProperty("accessKey", "local-key");
            policy.addProperty("policy", "local-policy");
            policy.addProperty("signature", "local-signature");
            policy.addProperty("aLiYunHost", server.url() + "bucket");
            policy.addProperty("host", server.url() + "bucket");
            return ApiServer.ok(policy);
        });
        Map<String, byte[]> files = new ConcurrentHashMap<>();
        server.context("bucket", exchange -> objectStorage(exchange, files));

        // each user's own notes ("notes" rows carry their userId)
        server.route("note/list", r -> r.user == null ? notSignedIn()
                : ApiServer.page(noteRows(server.store.list("notes"), r.user), r.getInt("pageNum", 1), r.getInt("pageSize", 10)));
        server.route("note/detail", r -> {
            JsonObject note = note(server.store, r);
            return note == null ? ApiServer.fail(404, "笔记不存在") : ApiServer.ok(note);
        });
        server.route("note/collect", r -> {
            JsonObject note = note(server.store, r);
            if (r.user == null || note == null) {
                return r.user == null ? notSignedIn() : ApiServer.fail(404, "笔记不存在");
            }
            int noted = 1 - note.get("isNoted").getAsInt();
            note.addProperty("isNoted", noted);
            JsonObject collect = new JsonObject();
            collect.addProperty("isCollect", String.valueOf(noted));
            return ApiServer.ok(collect);
        });
        // the clubs the user subscribed to with club/subscribe
        server.route("subscribe/list", r -> {
            if (r.user == null) {
                return notSignedIn();
            }
            JsonArray clubs = new JsonArray();
            for (JsonElement item : server.store.list("clubSubscribes")) {
                if (item.getAsJsonObject().get("userId").equals(r.user.get("id"))) {
                    JsonObject club = server.store.find("clubs", "service_Account_Id",
                            item.getAsJsonObject().get("service_Account_Id").getAsString()).deepCopy();
                    club.addProperty("isSubscribe", "1");
                    clubs.add(club);
                }
            }
            return ApiServer.ok(clubs);
        });
        // what the user opened and collected, newest first (see keep)
        server.route("browse/list", r -> byCategory(server, "browseHistory", r));
        server.route("collect/list", r -> byCategory(server, "collections", r));
        server.route("guide/banners", r -> {
            JsonArray banners = new JsonArray();
            for (JsonElement banner : server.store.list("guideBanners")) {
                if (banner.getAsJsonObject().get("no").getAsString().equals(r.get("no"))) {
                    banners.add(banner);
                }
            }
            return ApiServer.ok(banners);
        });
        server.route("agreement", r -> page("1".equals(r.get("type")) ? "隐私政策" : "用户协议"));
        server.route("page", r -> page("页面 " + r.get("id")));
        server.route("download/app.apk", r -> "PK local update package".getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject notSignedIn() {
        return ApiServer.fail(401, "请先登录");
    }

    private static String page(String title) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
    }

    /** The signed-in user's note of the requested article, or null. */
    private static JsonObject note(Store store, ApiServer.Request r) {
        for (JsonElement item : store.list("notes")) {
            JsonObject note = item.getAsJsonObject();
            if (r.user != null && note.get("userId").equals(r.user.get("id"))
                    && note.get("articleId").getAsString().equals(r.get("articleId"))) {
                return note;
            }
        }
        return null;
    }

    /** The list rows of the user's notes (their detail fields stay for note/detail). */
    private static JsonArray noteRows(JsonArray notes, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement note : notes) {
            if (!note.getAsJsonObject().get("userId").equals(user.get("id"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"articleId", "titile", "broadcastTime"}) {
                row.add(field, note.getAsJsonObject().get(field));
            }
            rows.add(row);
        }
        return rows;
    }

    /** A page of the user's rows in one category ("" for all). */
    private static JsonObject byCategory(ApiServer server, String list, ApiServer.Request r) {
        if (r.user == null) {
            return notSignedIn();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.store.list(list)) {
            if (row.getAsJsonObject().get("userId").equals(r.user.get("id"))
                    && (r.get("categoryName").isEmpty() || row.getAsJsonObject().get("category").getAsString().equals(r.get("categoryName")))) {
                rows.add(row);
            }
        }
        return ApiServer.page(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 10));
    }

    /**
     * Takes the signed-in user's row for the item out of one of their lists ("browseHistory",
     * "collections") and, when on, puts it back at the top, dated today, as a row of its type
     * (program, video, live or article) in that type's tab.
     */
    static void keep(Store store, String list, ApiServer.Request r, JsonObject item, String type, boolean on) {
        if (r.user == null || item == null) {
            return;
        }
        List<JsonElement> rows = store.list(list).asList();
        rows.removeIf(row -> row.getAsJsonObject().get("userId").equals(r.user.get("id"))
                && row.getAsJsonObject().get("articleId").equals(item.get("articleId")));
        if (on) {
            JsonObject row = new JsonObject();
            row.add("userId", r.user.get("id"));
            for (String field : new String[]{"articleId", "titile", "articleTitle", "coverPicAddresses"}) {
                if (item.has(field)) {
                    row.add(field, item.get(field));
                }
            }
            row.addProperty("type", type);
            row.addProperty("category", "live".equals(type) ? "直播" : "article".equals(type) ? "文章" : "视频");
            row.addProperty("publishTime", LocalDate.now().toString());
            rows.add(0, row);
        }
    }

    /**
     * The object storage: a form upload (multipart, fields key and file, with the access id the
     * policy gave) stores the file under its key; GET /bucket/<key> serves it back.
     */
    private static void objectStorage(HttpExchange exchange, Map<String, byte[]> files) throws IOException {
        byte[] reply = new byte[0];
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            Map<String, String> parts = new HashMap<>();
            for (String part : body.split("--" + contentType.substring(contentType.indexOf("boundary=") + 9))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (headerEnd > 0 && nameAt > 0 && nameAt < headerEnd) {
                    String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                    parts.put(name, part.substring(headerEnd + 4, part.length() - 2));
                }
            }
            // This stub checks only the access id and that key and file are present, and it never
            // reads the policy or Signature fields. The object storage form upload it imitates
            // also verifies that signature against the policy and rejects a request where they
            // don't match.
            if (!OSS_ACCESS_ID.equals(parts.get("OSSAccessKeyId")) || !parts.containsKey("key") || !parts.containsKey("file")) {
                status = 403;
            } else {
                files.put(parts.get("key"), parts.get("file").getBytes(StandardCharsets.ISO_8859_1));
            }
        } else {
            byte[] file = files.get(exchange.getRequestURI().getPath().substring("/bucket/".length()));
            if (file == null) {
                status = 404;
            } else {
                reply = file;
            }
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
