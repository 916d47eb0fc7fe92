// Stand-in for the Pangle (CSJ) ad SDK's value set (com.bykv.vk), as unnamed.ValueSetBuilder
// implements it: typed values under int keys.
package com.bykv.vk.openvk.api.proto;

import java.util.Set;

public interface ValueSet {

    /** A value computed when it is read. */
    interface ValueGetter<T> {
        T get();
    }

    boolean isEmpty();

    int size();

    Set<Integer> keys();

    boolean containsKey(int key);

    boolean booleanValue(int key);

    boolean booleanValue(int key, boolean defaultValue);

    int intValue(int key);

    int intValue(int key, int defaultValue);

    long longValue(int key);

    long longValue(int key, long defaultValue);

    float floatValue(int key);

    float floatValue(int key, float defaultValue);

    double doubleValue(int key);

    String stringValue(int key);

    String stringValue(int key, String defaultValue);

    <T> T objectValue(int key, Class<T> type);

    <T> T[] arrayValue(int key, Class<T> type);
}
