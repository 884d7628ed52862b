// Stand-in for the JSON component's helper: hands on to Gson.
package com.jh.jhjsoncom.util;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String format(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T parseMessage(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
