package b.b.a.i;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for OkGo's request parameters, which no registry serves: each key keeps its values in
 * the order they were put; putting a key again replaces it, and a null value is left out.
 */
public class b_2 {
    private final Map<String, List<String>> values = new LinkedHashMap<>();

    public void a(String key, String value, boolean... replace) {
        if (value != null) values.put(key, Collections.singletonList(value));
    }

    public void a(String key, int value, boolean... replace) {
        a(key, String.valueOf(value));
    }

    public void a(String key, List<String> list) {
        values.put(key, new ArrayList<>(list));
    }

    public Map<String, List<String>> values() {
        return values;
    }
}
