/*
 * Stores the object once at construction, so each instance gets a new key; Gson serializes only
 * that key, as m_hashCode.
 */
package com.quavoro.core.templates;

import com.quavoro.core.utility.AN_HashStorage;
import com.quavoro.core.utility.AN_UnityBridge;

/**
 * Keeps the object in AN_HashStorage; only its key travels to the caller.
 */
public class AN_LinkedObject {
    private int m_hashCode;

    public AN_LinkedObject(Object object) {
        m_hashCode = AN_HashStorage.add(object);
    }

    public String toJson() {
        return AN_UnityBridge.toJson(this);
    }
}
