/*
 * Part of the stand-in for the app's API server (see ApiServer): the login area's operations (SMS
 * and voice codes, login, binding a phone) and the feedback screen's.
 */
package apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Random;

class LoginRoutes {

    private static final Random RANDOM = new Random();

    static void register(ApiServer server) {
        // A code per phone, kept in "smsCodes"; a voice call tells the same kind of code.
        ApiServer.Route sendCode = request -> {
            server.store.object("smsCodes").addProperty(request.get("phone"), String.format("%04d", RANDOM.nextInt(10000)));
            return ApiServer.ok(new JsonPrimitive(server.store.newId()));
        };
        server.route("login/sendCode", sendCode);
        server.route("login/voiceCode", sendCode);
        server.route("login/login", request -> withCode(server, request, null));
        // Binding gives the signed-in user the phone; without a sign-in it is a login by phone.
        server.route("login/bindPhone", request -> withCode(server, request, request.user));
        server.route("login/bindNoCode", request -> request.get("phone").isEmpty()
                ? ApiServer.fail(400, "请输入手机号") : ApiServer.ok(userFor(server, request.get("phone"), request.user)));

        server.route("feedback/problems", request -> ApiServer.ok(server.store.list("feedbackProblems")));
        server.route("feedback/submit", request -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", server.store.newId());
            feedback.addProperty("userId", request.user == null ? "" : request.user.get("id").getAsString());
            feedback.addProperty("problemIds", request.get("problemIds"));
            feedback.addProperty("content", request.get("content"));
            feedback.addProperty("phone", request.get("phone"));
            server.store.list("feedbacks").add(feedback);
            return ApiServer.ok(null);
        });
    }

    /** Checks the code sent to the phone (used once), then answers with the phone's user. */
    private static JsonObject withCode(ApiServer server, ApiServer.Request request, JsonObject user) {
        String phone = request.get("phone");
        JsonObject codes = server.store.object("smsCodes");
        if (!codes.has(phone) || !codes.get(phone).getAsString().equals(request.get("code"))) {
            return ApiServer.fail(400, "验证码错误");
        }
        codes.remove(phone);
        return ApiServer.ok(userFor(server, phone, user));
    }

    /** The given user now with this phone, else the user with this phone, else a new one. */
    private static JsonObject userFor(ApiServer server, String phone, JsonObject user) {
        if (user == null) {
            user = server.store.find("users", "phone", phone);
        }
        if (user == null) {
            user = new JsonObject();
            String id = server.store.newId();
            user.addProperty("id", id);
            user.addProperty("loginToken", "token-" + id);
            user.addProperty("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            user.addProperty("avatarUrl", "");
            user.addProperty("gender", "0");
            user.addProperty("birthday", "");
            user.addProperty("province", "");
            user.addProperty("city", "");
            server.store.list("users").add(user);
        }
        user.addProperty("userName", phone);
        user.addProperty("phone", phone);
        return user;
    }
}
