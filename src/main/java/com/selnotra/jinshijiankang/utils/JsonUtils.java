/*
 * One shared Gson instance converts objects to and from JSON text for the whole app.
 */
package com.selnotra.jinshijiankang.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** The object, or null when the text is not JSON of that shape. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // Parse errors become null, so callers receive null rather than an exception.
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
