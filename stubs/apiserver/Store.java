/*
 * Part of the stand-in for the app's API server (see ApiServer): its data, seeded from the JSON
 * files under apiserver/seed/ (one per area of the app), kept in memory so that writes show in
 * later reads.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class Store {

    private static final String[] SEEDS = {"login", "home", "video", "detail", "market", "live", "ask", "mine", "integral"};

    private final JsonObject data = new JsonObject();
    private long nextId = 1000;

    Store() {
        for (String name : SEEDS) {
            InputStream in = Store.class.getResourceAsStream("seed/" + name + ".json");
            if (in == null) {
                continue;
            }
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                data.add(entry.getKey(), entry.getValue());
            }
        }
    }

    /** A named list; created empty when absent. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A named object; created empty when absent. */
    public JsonObject object(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** The first item of a list whose field has the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement item : list(list)) {
            JsonObject object = item.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    JsonObject userByToken(String token) {
        return token == null || token.isEmpty() ? null : find("users", "loginToken", token);
    }
}
