/* Part of the stand-in for the app's API server (see ApiServer): the detail area's operations. */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class DetailRoutes {

    static void register(ApiServer server) {
        Store store = server.store;
        // an article, programme, consult or doctor-ask, with the signed-in user's like, collect,
        // question and play progress, and its counts; it goes into the user's browse history
        server.route("detail/get", request -> {
            JsonObject detail = detail(store, request.get("articleId"));
            if (detail == null) {
                return ApiServer.fail(404, "内容不存在");
            }
            keep(store, "browseHistory", request, detail, true);
            String id = request.get("articleId");
            String userId = userId(request);
            JsonObject data = detail.deepCopy();
            data.addProperty("isMark", mine(store, "likes", id, userId) == null ? 0 : 1);
            data.addProperty("isCollect", mine(store, "collects", id, userId) == null ? 0 : 1);
            data.addProperty("likeNums", String.valueOf(count(store, "likes", id)));
            data.addProperty("favoritesNums", String.valueOf(count(store, "collects", id)));
            data.addProperty("commentNums", String.valueOf(count(store, "comments", id)));
            JsonObject progress = mine(store, "progress", id, userId);
            data.addProperty("learnTime", progress == null ? "0" : progress.get("learnTime").getAsString());
            JsonObject question = mine(store, "askQuestions", id, userId);
            if (question != null) {
                data.addProperty("isQuestions", "1");
                data.addProperty("isChosen", "1");
                data.add("quesAge", question.get("quesAge"));
                data.add("quesGender", question.get("quesGender"));
                data.add("quesContent", question.get("quesContent"));
            }
            return ApiServer.ok(data);
        });
        // comments of one content, newest first
        server.route("comment/list", request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement item : store.list("comments")) {
                if (item.getAsJsonObject().get("articleId").getAsString().equals(request.get("articleId"))) {
                    rows.add(item);
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) {
                newestFirst.add(rows.get(i));
            }
            return ApiServer.page(newestFirst, request.getInt("pageNum", 1), request.getInt("pageSize", 10));
        });
        // a comment on an article, program or goods: "comments" rows carry their articleId
        server.route("comment/add", request -> {
            if (request.user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            if (request.get("content").trim().isEmpty()) {
                return ApiServer.fail(400, "留言不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("course_commnet_id", store.newId());
            comment.addProperty("articleId", request.get("articleId"));
            comment.addProperty("commnet_content", request.get("content"));
            comment.addProperty("nickname", request.user.get("nickName").getAsString());
            comment.addProperty("avatarurl", request.user.get("avatarUrl").getAsString());
            comment.addProperty("pastTime", "刚刚");
            store.list("comments").add(comment);
            JsonObject data = new JsonObject();
            data.add("comment", comment);
            data.addProperty("commentNums", count(store, "comments", request.get("articleId")));
            return ApiServer.ok(data);
        });
        // a like stays: a second like changes nothing
        server.route("detail/like", request -> {
            if (request.user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            String id = request.get("articleId");
            if (mine(store, "likes", id, userId(request)) == null) {
                store.list("likes").add(row(id, userId(request)));
            }
            JsonObject data = new JsonObject();
            data.addProperty("isMark", 1);
            data.addProperty("markNum", String.valueOf(count(store, "likes", id)));
            return ApiServer.ok(data);
        });
        // isCollect "1" collects, "0" takes the collect back
        server.route("detail/collect", request -> {
            if (request.user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            String id = request.get("articleId");
            JsonObject collect = mine(store, "collects", id, userId(request));
            if ("1".equals(request.get("isCollect")) && collect == null) {
                store.list("collects").add(row(id, userId(request)));
            } else if ("0".equals(request.get("isCollect")) && collect != null) {
                store.list("collects").remove(collect);
            }
            keep(store, "collections", request, detail(store, id), "1".equals(request.get("isCollect")));
            JsonObject data = new JsonObject();
            data.addProperty("isCollect", request.get("isCollect"));
            data.addProperty("num", String.valueOf(count(store, "collects", id)));
            return ApiServer.ok(data);
        });
        server.route("share/report", request -> {
            store.list("shares").add(row(request.get("articleId"), userId(request)));
            return ApiServer.ok(null);
        });
        // how far the user played a programme, in seconds
        server.route("program/progress", request -> {
            JsonObject progress = mine(store, "progress", request.get("articleId"), userId(request));
            if (progress == null) {
                progress = row(request.get("articleId"), userId(request));
                store.list("progress").add(progress);
            }
            progress.addProperty("learnTime", request.get("learnTime"));
            return ApiServer.ok(null);
        });
        server.route("program/goods", request -> {
            JsonArray goods = new JsonArray();
            for (JsonElement item : store.list("programGoods")) {
                if (item.getAsJsonObject().get("articleId").getAsString().equals(request.get("articleId"))) {
                    goods.add(item);
                }
            }
            return ApiServer.ok(goods);
        });
        server.route("doctor/get", request -> {
            JsonObject doctor = store.find("doctors", "doctorSid", request.get("doctorId"));
            return doctor == null ? ApiServer.fail(404, "医生不存在") : ApiServer.ok(doctor);
        });
    }

    /** An article, consult or doctor-ask ("details") or a programme ("programArticles"), or null. */
    private static JsonObject detail(Store store, String articleId) {
        JsonObject detail = store.find("details", "articleId", articleId);
        return detail != null ? detail : store.find("programArticles", "articleId", articleId);
    }

    /** Keeps the detail in one of the user's lists (MineRoutes.keep): one that plays is a programme, else an article. */
    private static void keep(Store store, String list, ApiServer.Request request, JsonObject detail, boolean on) {
        if (detail != null) {
            MineRoutes.keep(store, list, request, detail, detail.has("playUrl") ? "program" : "article", on);
        }
    }

    private static String userId(ApiServer.Request request) {
        return request.user == null ? "" : request.user.get("id").getAsString();
    }

    private static JsonObject row(String articleId, String userId) {
        JsonObject row = new JsonObject();
        row.addProperty("articleId", articleId);
        row.addProperty("userId", userId);
        return row;
    }

    /** The user's row about the content in a list, or null. */
    private static JsonObject mine(Store store, String list, String articleId, String userId) {
        for (JsonElement item : store.list(list)) {
            JsonObject row = item.getAsJsonObject();
            if (row.get("articleId").getAsString().equals(articleId) && row.get("userId").getAsString().equals(userId)) {
                return row;
            }
        }
        return null;
    }

    private static int count(Store store, String list, String articleId) {
        int count = 0;
        for (JsonElement item : store.list(list)) {
            if (item.getAsJsonObject().get("articleId").getAsString().equals(articleId)) {
                count++;
            }
        }
        return count;
    }
}
