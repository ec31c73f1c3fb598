/* Part of the stand-in for the app's API server (see ApiServer): the live area's operations. */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * "lives" rows hold a live's detail, room and finish figures in one; "liveSubscribes" and
 * "liveQuestions" rows ({userId, articleId[, content]}) are the viewers' subscriptions and
 * questions; a row's "goout" lists the users put out of its room.
 */
class LiveRoutes {

    static void register(ApiServer server) {
        Store store = server.store;
        for (String path : new String[]{"live/detail", "live/replay", "live/finish"}) {
            server.route(path, request -> {
                JsonObject live = store.find("lives", "articleId", request.get("articleId"));
                if (live == null) {
                    return ApiServer.fail(404, "直播不存在");
                }
                // a live's detail or replay (not its finish screen) goes into the user's browse history
                if (!path.equals("live/finish")) {
                    MineRoutes.keep(store, "browseHistory", request, live, "live", true);
                }
                JsonObject data = live.deepCopy();
                data.addProperty("isAbout", find(store, "liveSubscribes", request).isEmpty() ? "0" : "1");
                data.addProperty("isQuestions", find(store, "liveQuestions", request).isEmpty() ? "0" : "1");
                return ApiServer.ok(data);
            });
        }
        server.route("live/init", request -> {
            if (request.user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            JsonObject live = store.find("lives", "articleId", request.get("articleId"));
            if (live == null) {
                return ApiServer.fail(404, "直播不存在");
            }
            String userId = request.user.get("id").getAsString();
            JsonObject data = live.deepCopy();
            boolean putOut = live.has("goout") && live.getAsJsonArray("goout").contains(new JsonPrimitive(userId));
            data.addProperty("isGoout", putOut ? "1" : "0");
            data.addProperty("userSig", "sig-" + userId);
            return ApiServer.ok(data);
        });
        server.route("live/subscribe", request -> {
            if (request.user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            if (find(store, "liveSubscribes", request).isEmpty()) {
                store.list("liveSubscribes").add(row(request));
            }
            return ApiServer.ok(null);
        });
        server.route("live/questions", request -> {
            StringBuilder asked = new StringBuilder();
            for (JsonObject question : find(store, "liveQuestions", request)) {
                asked.append(asked.length() == 0 ? "我的提问：" : "；").append(question.get("content").getAsString());
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", asked.length() == 0 ? "0" : "1");
            data.addProperty("subContent", asked.toString());
            return ApiServer.ok(data);
        });
        server.route("live/question/add", request -> {
            if (request.user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            if (request.get("content").trim().isEmpty()) {
                return ApiServer.fail(400, "问题不能为空");
            }
            JsonObject question = row(request);
            question.addProperty("content", request.get("content"));
            store.list("liveQuestions").add(question);
            return ApiServer.ok(null);
        });
    }

    private static JsonObject row(ApiServer.Request request) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", request.user.get("id").getAsString());
        row.addProperty("articleId", request.get("articleId"));
        return row;
    }

    /** The signed-in user's rows of the list for the article (none when signed out). */
    private static List<JsonObject> find(Store store, String list, ApiServer.Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement item : store.list(list)) {
            JsonObject row = item.getAsJsonObject();
            if (request.user != null && row.get("userId").getAsString().equals(request.user.get("id").getAsString())
                    && row.get("articleId").getAsString().equals(request.get("articleId"))) {
                rows.add(row);
            }
        }
        return rows;
    }
}
