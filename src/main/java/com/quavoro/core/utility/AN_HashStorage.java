/*
 * Process-wide registry of native objects keyed by int. Keys start at 1 and rise by one per add,
 * so 0 is never issued. get returns null for a missing key, and Dispose of a missing key does
 * nothing. Every method locks the class.
 */
package com.quavoro.core.utility;

import java.util.HashMap;

/**
 * Native objects the caller refers to by key. Every add makes a new key.
 */
public class AN_HashStorage {
    private static final HashMap<Integer, Object> s_objects = new HashMap<Integer, Object>();
    private static int s_lastKey = 0;

    public static synchronized int add(Object object) {
        s_lastKey++;
        s_objects.put(s_lastKey, object);
        return s_lastKey;
    }

    public static synchronized Object get(int key) {
        return s_objects.get(key);
    }

    public static synchronized void Dispose(int key) {
        s_objects.remove(key);
    }
}
