// Stand-in for the framework's JSON helper: hands on to Gson.
package com.jh.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String format(Object object) {
        return GSON.toJson(object);
    }

    public static <T> List<T> parseList(String json, Class<T> itemClass) {
        try {
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, itemClass).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
