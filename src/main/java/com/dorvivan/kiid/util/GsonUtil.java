/*
 * Parses a JSON array string element by element into a typed list, because a Class token alone
 * cannot carry a list's generic type.
 */
package com.dorvivan.kiid.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class GsonUtil {

    /**
     * Parses a JSON array into a list of cls. It throws if json is not an array or an element does
     * not fit cls.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> cls) {
        Gson gson = new Gson();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        ArrayList<T> list = new ArrayList<>();
        for (JsonElement element : array) {
            // An empty array gives an empty list; a JSON null element becomes a null entry.
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
