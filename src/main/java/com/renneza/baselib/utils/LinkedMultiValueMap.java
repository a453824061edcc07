package com.renneza.baselib.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A map from each key to a list of values, with keys kept in the order they were first added.
 */
public class LinkedMultiValueMap<K, V> {

    private final Map<K, List<V>> map = new LinkedHashMap<>();

    /**
     * Appends value to the key's list.
     */
    public void add(K key, V value) {
        List<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        values.add(value);
    }

    /**
     * The key's own list, so changes to it change the map; null for an unknown key.
     */
    public List<V> getValues(K key) {
        return map.get(key);
    }

    public Set<K> keySet() {
        return map.keySet();
    }

    public void clear() {
        map.clear();
    }
}
