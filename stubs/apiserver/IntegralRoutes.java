/* Part of the stand-in for the app's API server (see ApiServer): the integral area's operations. */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Points: every task the app reports ("integral/task") and the daily sign-in (rule "1000") earn
 * their rule's points, up to the rule's limit a day, as "integralRecords" rows; a user's total is
 * the sum of their rows. Messages: "messages" rows for a user, newest first.
 */
class IntegralRoutes {

    private static final String SIGN_RULE = "1000";
    private static final String INVITE_RULE = "1011";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("integral/mine", request -> {
            if (request.user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            String userId = userId(request);
            LocalDate today = LocalDate.now();
            int points = rule(store, SIGN_RULE).get("integral_Rule_Integral_Num").getAsInt();
            JsonArray signList = new JsonArray();
            for (int i = -3; i <= 3; i++) {
                LocalDate day = today.plusDays(i);
                JsonObject sign = new JsonObject();
                sign.addProperty("monthDay", i == 0 ? "今天" : day.format(DateTimeFormatter.ofPattern("MM.dd")));
                sign.addProperty("integral", String.valueOf(points));
                sign.addProperty("sign_Date", day.toString());
                JsonObject record = signRecord(store, userId, day);
                if (record != null) {
                    sign.addProperty("sign_Sid", record.get("id").getAsString());
                }
                signList.add(sign);
            }
            int streak = 0;
            LocalDate day = signRecord(store, userId, today) != null ? today : today.minusDays(1);
            while (signRecord(store, userId, day) != null) {
                streak++;
                day = day.minusDays(1);
            }
            JsonObject data = new JsonObject();
            data.addProperty("integral", String.valueOf(total(store, userId)));
            data.addProperty("signNum", String.valueOf(streak));
            data.addProperty("isSign", signRecord(store, userId, today) != null ? "1" : "0");
            // no operation sets the sign-in reminder: it stays off
            data.addProperty("isRemind", "0");
            data.add("signList", signList);
            return ApiServer.ok(data);
        });
        // type "task" or "score"; each task rule with what the user earned from it today
        server.route("integral/rules", request -> {
            JsonArray rules = new JsonArray();
            for (JsonElement item : store.list("integralRules")) {
                JsonObject rule = item.getAsJsonObject().deepCopy();
                if (!rule.get("type").getAsString().equals(request.get("type"))) {
                    continue;
                }
                int earned = request.user == null ? 0 : earnedToday(store, userId(request), rule.get("integral_Rule_Id").getAsString());
                rule.addProperty("integral", String.valueOf(earned));
                rule.addProperty("isCeiling", earned >= rule.get("integral_Rule_Limit").getAsInt() ? "1" : "0");
                rules.add(rule);
            }
            return ApiServer.ok(rules);
        });
        server.route("integral/sign", request -> {
            if (request.user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            if (signRecord(store, userId(request), LocalDate.now()) != null) {
                return ApiServer.fail(400, "今天已签到");
            }
            return earned(earn(store, userId(request), SIGN_RULE, 1));
        });
        server.route("integral/task", request -> {
            if (request.user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            if (rule(store, request.get("ruleId")) == null) {
                return ApiServer.fail(400, "没有这项任务");
            }
            return earned(earn(store, userId(request), request.get("ruleId"), request.getInt("count", 1)));
        });
        // newest first; each row's month is its group in the list
        server.route("integral/records", request -> {
            if (request.user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            String userId = userId(request);
            JsonArray all = new JsonArray();
            for (JsonObject row : records(store, userId)) {
                JsonObject record = new JsonObject();
                String time = row.get("time").getAsString();
                record.addProperty("integral_Record_Name", row.get("name").getAsString());
                record.addProperty("integral_Record_Integral_Num", "+" + row.get("num").getAsInt());
                record.addProperty("integral_Rule_Date", time.substring(0, 7));
                record.addProperty("integral_Rule_Date_YMD", time.substring(0, 4) + "年" + time.substring(5, 7) + "月");
                all.add(record);
            }
            JsonObject page = ApiServer.page(all, request.getInt("pageNum", 1), request.getInt("pageSize", 10));
            JsonObject data = new JsonObject();
            data.addProperty("total", String.valueOf(total(store, userId)));
            data.add("records", page.get("rows"));
            return ApiServer.ok(data);
        });
        server.route("integral/invite", request -> {
            if (request.user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            int people = 0;
            int points = 0;
            for (JsonObject row : records(store, userId(request))) {
                if (row.get("ruleId").getAsString().equals(INVITE_RULE)) {
                    people++;
                    points += row.get("num").getAsInt();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("inviteNum", String.valueOf(people));
            data.addProperty("inviteIntegral", String.valueOf(points));
            return ApiServer.ok(data);
        });
        server.route("message/list", request -> {
            if (request.user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            List<JsonObject> mine = messages(store, userId(request));
            mine.sort(Comparator.comparingLong((JsonObject m) -> m.get("cREATED_ON").getAsLong()).reversed());
            JsonArray all = new JsonArray();
            mine.forEach(all::add);
            return ApiServer.page(all, request.getInt("pageNum", 1), request.getInt("pageSize", 10));
        });
        // an empty messageId reads all the user's messages
        server.route("message/read", request -> {
            if (request.user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            for (JsonObject message : messages(store, userId(request))) {
                if (request.get("messageId").isEmpty() || message.get("mESSAGE_SID").getAsString().equals(request.get("messageId"))) {
                    message.addProperty("mESSAGE_STATUS", "1");
                }
            }
            return ApiServer.ok(null);
        });
        server.route("message/delete", request -> {
            if (request.user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            for (JsonObject message : messages(store, userId(request))) {
                if (message.get("mESSAGE_SID").getAsString().equals(request.get("messageId"))) {
                    store.list("messages").remove(message);
                    return ApiServer.ok(null);
                }
            }
            return ApiServer.fail(400, "消息不存在");
        });
        // the state (roomStatus) of the live room a message points to: "0" not started, "10" on
        // air, else over
        server.route("message/live", request -> {
            JsonObject live = store.find("lives", "articleId", request.get("articleId"));
            if (live == null) {
                return ApiServer.fail(400, "直播不存在");
            }
            JsonObject data = new JsonObject();
            data.add("liveType", live.get("roomStatus"));
            return ApiServer.ok(data);
        });
    }

    private static String userId(ApiServer.Request request) {
        return request.user.get("id").getAsString();
    }

    private static JsonObject rule(Store store, String ruleId) {
        return store.find("integralRules", "integral_Rule_Id", ruleId);
    }

    /** Adds count times the rule's points, no more than its limit leaves for today; the points added. */
    private static int earn(Store store, String userId, String ruleId, int count) {
        JsonObject rule = rule(store, ruleId);
        int room = rule.get("integral_Rule_Limit").getAsInt() - earnedToday(store, userId, ruleId);
        int num = Math.min(rule.get("integral_Rule_Integral_Num").getAsInt() * count, room);
        if (num > 0) {
            JsonObject record = new JsonObject();
            record.addProperty("id", store.newId());
            record.addProperty("userId", userId);
            record.addProperty("ruleId", ruleId);
            record.addProperty("name", rule.get("integral_Rule_Name").getAsString());
            record.addProperty("num", num);
            record.addProperty("time", LocalDateTime.now().format(TIME));
            store.list("integralRecords").add(record);
        }
        return Math.max(num, 0);
    }

    private static JsonObject earned(int num) {
        JsonObject data = new JsonObject();
        data.addProperty("integral", num);
        return ApiServer.ok(data);
    }

    /** The user's records, newest first. */
    private static List<JsonObject> records(Store store, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement item : store.list("integralRecords")) {
            if (item.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                rows.add(item.getAsJsonObject());
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("time").getAsString()).reversed());
        return rows;
    }

    private static int total(Store store, String userId) {
        int total = 0;
        for (JsonObject row : records(store, userId)) {
            total += row.get("num").getAsInt();
        }
        return total;
    }

    private static int earnedToday(Store store, String userId, String ruleId) {
        String today = LocalDate.now().toString();
        int sum = 0;
        for (JsonObject row : records(store, userId)) {
            if (row.get("ruleId").getAsString().equals(ruleId) && row.get("time").getAsString().startsWith(today)) {
                sum += row.get("num").getAsInt();
            }
        }
        return sum;
    }

    private static JsonObject signRecord(Store store, String userId, LocalDate day) {
        for (JsonObject row : records(store, userId)) {
            if (row.get("ruleId").getAsString().equals(SIGN_RULE) && row.get("time").getAsString().startsWith(day.toString())) {
                return row;
            }
        }
        return null;
    }

    private static List<JsonObject> messages(Store store, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement item : store.list("messages")) {
            if (item.getAsJsonObject().get("mESSAGE_TO_USER").getAsString().equals(userId)) {
                rows.add(item.getAsJsonObject());
            }
        }
        return rows;
    }
}
