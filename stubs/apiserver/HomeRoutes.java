/*
 * Part of the stand-in for the app's API server (see ApiServer): the home area's operations.
 * Reads the video area's "clubs" and "clubSubscribes" and the live area's "lives"; keeps the
 * reported devices ("devices") and push client ids ("pushClients").
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;

class HomeRoutes {

    /** A 2x2 picture for the splash banners. */
    private static final byte[] SPLASH_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAYAAABytg0kAAAAEUlEQVR42mO45OT+H4QZYAwAU6IJabHK3RUAAAAASUVORK5CYII=");

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("home/clubTheme", r -> {
            JsonArray subscribed = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonElement club : store.list("clubs")) {
                (isSubscribed(store, r, club.getAsJsonObject()) ? subscribed : others).add(club);
            }
            JsonObject theme = new JsonObject();
            theme.add("serviceSubscribe", subscribed);
            theme.add("serviceSubscribeNot", others);
            return ApiServer.ok(theme);
        });
        server.route("home/version", r -> {
            JsonObject version = store.object("version").deepCopy();
            version.addProperty("updateUrl", server.url() + "download/app.apk");
            return ApiServer.ok(version);
        });
        server.route("home/dictionary", r -> ApiServer.ok(store.list("dictionary")));
        server.route("home/banners", r -> {
            JsonArray banners = new JsonArray();
            for (JsonElement banner : store.list("banners")) {
                JsonObject copy = banner.getAsJsonObject().deepCopy();
                copy.addProperty("pictureUrl", server.url() + "home/splash.png");
                banners.add(copy);
            }
            return ApiServer.ok(banners);
        });
        server.route("home/splash.png", r -> SPLASH_PNG);
        server.route("home/device", r -> keep(store, "devices", r));
        server.route("home/pushBind", r -> keep(store, "pushClients", r));
        server.route("home/liveStatus", r -> {
            JsonObject live = store.find("lives", "articleId", r.get("articleId"));
            if (live == null) {
                return ApiServer.fail(404, "直播不存在");
            }
            JsonObject status = new JsonObject();
            status.add("roomStatus", live.get("roomStatus"));
            return ApiServer.ok(status);
        });
        server.route("home/goodsUrl", r -> ApiServer.ok(new JsonPrimitive(server.url() + "page?id=goods-" + r.get("goodsId"))));
        server.route("home/programs", r -> ApiServer.ok(store.list("programs")));
        server.route("home/categories", r -> ApiServer.ok(store.list("browseCategories")));
        server.route("discovery/list", r -> ApiServer.page(select(store.list("discoveryRows"), "category", r.get("categoryName")),
                r.getInt("pageNum", 1), r.getInt("pageSize", 10)));
        server.route("club/categories", r -> ApiServer.ok(select(store.list("clubCategories"), "service_Account_Id", r.get("serviceId"))));
    }

    private static boolean isSubscribed(Store store, ApiServer.Request r, JsonObject club) {
        for (JsonElement item : store.list("clubSubscribes")) {
            JsonObject subscribe = item.getAsJsonObject();
            if (r.user != null && subscribe.get("userId").equals(r.user.get("id"))
                    && subscribe.get("service_Account_Id").equals(club.get("service_Account_Id"))) {
                return true;
            }
        }
        return false;
    }

    /** Keeps the request's parameters, with the user's id, in the named list. */
    private static JsonObject keep(Store store, String list, ApiServer.Request r) {
        JsonObject row = new JsonObject();
        r.params.forEach(row::addProperty);
        row.add("userId", r.user == null ? null : r.user.get("id"));
        store.list(list).add(row);
        return ApiServer.ok(null);
    }

    private static JsonArray select(JsonArray list, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                rows.add(item);
            }
        }
        return rows;
    }
}
