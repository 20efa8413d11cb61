/*
 * Callback handed the newly created proxy activity by AN_ProxyActivity.Create.
 */
package com.quavoro.core.interfaces;

public interface AN_ActivityCreateCallback<T> {
    void OnCreate(T activity);
}
