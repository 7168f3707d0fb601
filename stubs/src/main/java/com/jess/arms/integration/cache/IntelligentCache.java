/* Stand-in for MVPArms 2.5 (not served here): a cache that keeps the most recently used entries up to
   a size, plus entries whose key came from getKeyOfKeep, which stay until removed. */
package com.jess.arms.integration.cache;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class IntelligentCache<V> implements Cache<String, V> {
    private static final String KEY_KEEP = "Keep=";

    private final Map<String, V> mKeep = new HashMap<>();
    private final Map<String, V> mRecent;

    public IntelligentCache(final int size) {
        mRecent = new LinkedHashMap<String, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, V> eldest) {
                return size() > size;
            }
        };
    }

    public static String getKeyOfKeep(String key) {
        return KEY_KEEP + key;
    }

    private Map<String, V> mapOf(String key) {
        return key != null && key.startsWith(KEY_KEEP) ? mKeep : mRecent;
    }

    @Override
    public synchronized V get(String key) {
        return mapOf(key).get(key);
    }

    @Override
    public synchronized V put(String key, V value) {
        return mapOf(key).put(key, value);
    }

    @Override
    public synchronized V remove(String key) {
        return mapOf(key).remove(key);
    }

    @Override
    public synchronized boolean containsKey(String key) {
        return mapOf(key).containsKey(key);
    }
}
