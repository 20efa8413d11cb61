/*
 * Called by AN_UnityBridge.sendCallback with a serialized SA_Result.
 */
package com.quavoro.core.interfaces;

/**
 * Implemented on the Unity side (an AndroidJavaProxy): receives each result as JSON.
 */
public interface AN_CallbackJsonHandler {
    void OnResult(String json);
}
