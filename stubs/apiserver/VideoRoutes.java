/*
 * Part of the stand-in for the app's API server (see ApiServer): the video area's operations.
 * Programme articles and their seasons ("programArticles"), short videos ("shortVideos"), the
 * user's likes and collects of them ("videoLikes", "videoCollects": {userId, articleId}), clubs
 * ("clubs"), club subscriptions ("clubSubscribes": {userId, service_Account_Id}) and the clubs'
 * programmes ("clubPrograms").
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class VideoRoutes {

    static void register(ApiServer server) {
        Store store = server.store;
        // programmes 1-3: one entry spanning their articles' dates; programme 4: one per season
        server.route("program/seasons", request -> {
            Map<String, JsonObject> seasons = new LinkedHashMap<>();
            for (JsonObject article : select(store.list("programArticles"), "programId", request.get("programId"))) {
                String key = article.has("articleSeason") ? article.get("articleSeason").getAsString() : "";
                String time = article.get("publishTime").getAsString();
                JsonObject season = seasons.get(key);
                if (season == null) {
                    season = new JsonObject();
                    if (!key.isEmpty()) {
                        season.addProperty("articleSeason", key);
                        season.addProperty("season", key);
                    }
                    season.addProperty("minTime", time);
                    season.addProperty("maxTime", time);
                    seasons.put(key, season);
                }
                if (time.compareTo(season.get("minTime").getAsString()) < 0) {
                    season.addProperty("minTime", time);
                }
                if (time.compareTo(season.get("maxTime").getAsString()) > 0) {
                    season.addProperty("maxTime", time);
                }
            }
            JsonArray data = new JsonArray();
            seasons.values().forEach(data::add);
            return ApiServer.ok(data);
        });
        // a programme's articles between minTime and maxTime ("yyyy-MM-dd HH:mm:ss"), or of one season
        server.route("program/articles", request -> {
            JsonArray rows = new JsonArray();
            for (JsonObject article : select(store.list("programArticles"), "programId", request.get("programId"))) {
                String time = article.get("publishTime").getAsString();
                String season = article.has("articleSeason") ? article.get("articleSeason").getAsString() : "";
                if (!request.get("season").isEmpty() ? season.equals(request.get("season"))
                        : time.compareTo(request.get("minTime")) >= 0 && time.compareTo(request.get("maxTime")) <= 0) {
                    rows.add(article);
                }
            }
            return ApiServer.page(rows, request.getInt("pageNum", 1), request.getInt("pageSize", 10));
        });
        // the article's short video (data) and the others after it (rows), with the user's like and
        // collect; it goes into the user's browse history
        server.route("video/list", request -> {
            JsonObject head = store.find("shortVideos", "articleId", request.get("articleId"));
            if (head == null) {
                return ApiServer.fail(404, "视频不存在");
            }
            MineRoutes.keep(store, "browseHistory", request, head, "video", true);
            JsonArray rows = new JsonArray();
            for (JsonElement item : store.list("shortVideos")) {
                if (item != head) {
                    rows.add(withMarks(store, item.getAsJsonObject(), request));
                }
            }
            JsonObject data = withMarks(store, head, request);
            data.addProperty("shortVideoPath", head.get("videoAddress").getAsString());
            data.addProperty("commentNums", head.get("commentsNums").getAsString());
            JsonObject reply = ApiServer.ok(data);
            reply.addProperty("total", rows.size());
            reply.add("rows", rows);
            return reply;
        });
        server.route("video/like", request -> mark(store, request, "videoLikes", "isMark", "likeNums"));
        server.route("video/collect", request -> {
            MineRoutes.keep(store, "collections", request, store.find("shortVideos", "articleId", request.get("articleId")),
                    "video", "1".equals(request.get("type")));
            return mark(store, request, "videoCollects", "isCollect", "favoritesNums");
        });
        server.route("club/list", request -> ApiServer.ok(store.list("clubs")));
        // subscribes the user to the clubs (ids joined by commas); a guest's choice stays on the phone
        server.route("club/subscribe", request -> {
            int count = 0;
            for (String id : request.get("serviceAccountIds").split(",")) {
                if (id.isEmpty()) {
                    continue;
                }
                count++;
                if (request.user != null && markOf(store, "clubSubscribes", request, "service_Account_Id", id) == null) {
                    JsonObject subscribe = new JsonObject();
                    subscribe.add("userId", request.user.get("id"));
                    subscribe.addProperty("service_Account_Id", id);
                    store.list("clubSubscribes").add(subscribe);
                }
            }
            return ApiServer.ok(new JsonPrimitive(count));
        });
        // one club's programmes of a category (and content type, when given)
        server.route("club/programs", request -> {
            JsonArray rows = new JsonArray();
            for (JsonObject program : select(store.list("clubPrograms"), "health_Service_Account", request.get("serviceId"))) {
                if (matches(program, "category_Id", request.get("categoryId"))
                        && matches(program, "content_Type", request.get("contentType"))) {
                    rows.add(program);
                }
            }
            return ApiServer.page(rows, request.getInt("pageNum", 1), request.getInt("pageSize", 10));
        });
    }

    private static Iterable<JsonObject> select(JsonArray list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : list) {
            if (matches(item.getAsJsonObject(), field, value)) {
                found.add(item.getAsJsonObject());
            }
        }
        return found;
    }

    /** An empty value matches anything. */
    private static boolean matches(JsonObject item, String field, String value) {
        return value.isEmpty() || item.has(field) && item.get(field).getAsString().equals(value);
    }

    /** The signed-in user's row of a marks list for the item whose field has the value, or null. */
    private static JsonObject markOf(Store store, String list, ApiServer.Request request, String field, String value) {
        if (request.user == null) {
            return null;
        }
        for (JsonElement item : store.list(list)) {
            JsonObject mark = item.getAsJsonObject();
            if (mark.get("userId").equals(request.user.get("id")) && mark.get(field).getAsString().equals(value)) {
                return mark;
            }
        }
        return null;
    }

    private static JsonObject withMarks(Store store, JsonObject video, ApiServer.Request request) {
        JsonObject copy = video.deepCopy();
        String id = video.get("articleId").getAsString();
        copy.addProperty("isMark", markOf(store, "videoLikes", request, "articleId", id) == null ? 0 : 1);
        copy.addProperty("isCollect", markOf(store, "videoCollects", request, "articleId", id) == null ? 0 : 1);
        return copy;
    }

    /** Likes or collects a video (type "1"), or takes it back (type "0"); answers the flag and the count. */
    private static JsonObject mark(Store store, ApiServer.Request request, String list, String flag, String count) {
        if (request.user == null) {
            return ApiServer.fail(401, "请先登录");
        }
        JsonObject video = store.find("shortVideos", "articleId", request.get("articleId"));
        if (video == null) {
            return ApiServer.fail(404, "视频不存在");
        }
        JsonObject mark = markOf(store, list, request, "articleId", request.get("articleId"));
        boolean on = "1".equals(request.get("type"));
        int number = Integer.parseInt(video.get(count).getAsString());
        if (on && mark == null) {
            mark = new JsonObject();
            mark.add("userId", request.user.get("id"));
            mark.addProperty("articleId", request.get("articleId"));
            store.list(list).add(mark);
            number++;
        } else if (!on && mark != null) {
            store.list(list).remove(mark);
            number--;
        }
        video.addProperty(count, String.valueOf(number));
        JsonObject data = new JsonObject();
        data.addProperty(flag, on ? 1 : 0);
        data.addProperty(count, String.valueOf(number));
        return ApiServer.ok(data);
    }
}
