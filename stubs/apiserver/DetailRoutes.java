/* Part of the stand-in for the app's API server (see ApiServer): the detail area's operations. */
package apiserver;

import com.google.gson.JsonObject;

class DetailRoutes {

    static void register(ApiServer server) {
        Store store = server.store;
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
            int count = 0;
            for (var item : store.list("comments")) {
                if (item.getAsJsonObject().get("articleId").getAsString().equals(request.get("articleId"))) {
                    count++;
                }
            }
            JsonObject data = new JsonObject();
            data.add("comment", comment);
            data.addProperty("commentNums", count);
            return ApiServer.ok(data);
        });
    }
}
