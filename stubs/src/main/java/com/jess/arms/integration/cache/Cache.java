/* Stand-in for MVPArms 2.5 (not served here): a key/value cache. */
package com.jess.arms.integration.cache;

public interface Cache<K, V> {

    V get(K key);

    V put(K key, V value);

    V remove(K key);

    boolean containsKey(K key);
}
