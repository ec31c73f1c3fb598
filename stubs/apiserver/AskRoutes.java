/* Part of the stand-in for the app's API server (see ApiServer): the ask area's operations. */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class AskRoutes {

    static void register(ApiServer server) {
        Store store = server.store;
        // a doctor-ask row opens the doctor-ask detail, which the detail area serves from "details"
        for (JsonElement item : store.list("askArticles")) {
            if (store.find("details", "articleId", item.getAsJsonObject().get("articleId").getAsString()) == null) {
                store.list("details").add(item);
            }
        }
        // the doctor-asks, each with whether the signed-in user asked it a question
        server.route("ask/list", request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement item : store.list("askArticles")) {
                JsonObject row = item.getAsJsonObject().deepCopy();
                row.addProperty("isQuestions", mine(store, "askQuestions", row.get("articleId").getAsString(), request) == null ? "0" : "1");
                rows.add(row);
            }
            return ApiServer.page(rows, request.getInt("pageNum", 1), request.getInt("pageSize", 10));
        });
        server.route("ask/detail", request -> {
            JsonObject article = store.find("askArticles", "articleId", request.get("articleId"));
            return article == null ? ApiServer.fail(404, "内容不存在") : ApiServer.ok(article);
        });
        // a question to the doctor of a doctor-ask; it shows among the ask's questions
        server.route("ask/question", request -> {
            if (request.user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            if (request.get("quesContent").trim().isEmpty()) {
                return ApiServer.fail(400, "请填写问题");
            }
            JsonObject question = new JsonObject();
            question.addProperty("course_commnet_id", store.newId());
            question.addProperty("articleId", request.get("articleId"));
            question.addProperty("userId", request.user.get("id").getAsString());
            question.addProperty("nickname", request.user.get("nickName").getAsString());
            question.addProperty("quesAge", request.get("quesAge"));
            question.addProperty("quesGender", request.get("quesGender"));
            question.addProperty("quesContent", request.get("quesContent"));
            question.addProperty("commnet_content", request.get("quesContent"));
            store.list("askQuestions").add(question);
            return ApiServer.ok(null);
        });
        // a doctor-ask's questions, oldest first, with the doctor's voice replies (hcrlist)
        server.route("ask/comments", request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement item : store.list("askQuestions")) {
                if (item.getAsJsonObject().get("articleId").getAsString().equals(request.get("articleId"))) {
                    rows.add(item);
                }
            }
            return ApiServer.page(rows, request.getInt("pageNum", 1), request.getInt("pageSize", 10));
        });
        // type "" is every tab; otherwise live, video or article
        server.route("search/list", request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement item : store.list("searchRows")) {
                JsonObject row = item.getAsJsonObject();
                if (matches(row, "articleTitle", request)
                        && (request.get("type").isEmpty() || request.get("type").equals(row.get("type").getAsString()))) {
                    rows.add(row);
                }
            }
            return ApiServer.page(rows, request.getInt("pageNum", 1), request.getInt("pageSize", 10));
        });
        // the signed-in user's collections and notes (the mine area's lists) whose titles match
        server.route("search/collect", request -> mineMatching(store, "collections", request));
        server.route("search/note", request -> mineMatching(store, "notes", request));
    }

    private static JsonObject mineMatching(Store store, String list, ApiServer.Request request) {
        if (request.user == null) {
            return ApiServer.fail(401, "请先登录");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement item : store.list(list)) {
            if (item.getAsJsonObject().get("userId").equals(request.user.get("id"))
                    && matches(item.getAsJsonObject(), "titile", request)) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"articleId", "titile", "broadcastTime"}) {
                    row.add(field, item.getAsJsonObject().get(field));
                }
                rows.add(row);
            }
        }
        return ApiServer.page(rows, request.getInt("pageNum", 1), request.getInt("pageSize", 10));
    }

    private static boolean matches(JsonObject row, String field, ApiServer.Request request) {
        return row.has(field) && row.get(field).getAsString().contains(request.get("keyword"));
    }

    /** The signed-in user's row about the content in a list, or null. */
    private static JsonObject mine(Store store, String list, String articleId, ApiServer.Request request) {
        if (request.user == null) {
            return null;
        }
        for (JsonElement item : store.list(list)) {
            JsonObject row = item.getAsJsonObject();
            if (row.get("articleId").getAsString().equals(articleId)
                    && row.get("userId").getAsString().equals(request.user.get("id").getAsString())) {
                return row;
            }
        }
        return null;
    }
}
