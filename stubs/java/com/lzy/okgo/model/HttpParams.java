package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for OkGo's request parameters, which no registry serves: each key keeps its values in
 * the order they were put; putting a key again replaces it, and a null value is left out.
 */
public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value, boolean... isReplace) {
        if (value != null) urlParamsMap.put(key, Collections.singletonList(value));
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    public void putUrlParams(String key, List<String> values) {
        urlParamsMap.put(key, new ArrayList<>(values));
    }
}
