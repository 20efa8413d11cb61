/*
 * Turns a completed Play services Task into a callback result, either with its value linked or as
 * a plain success or error status.
 */
package com.quavoro.gms.common;

import com.google.android.gms.tasks.Task;
import com.quavoro.core.interfaces.AN_CallbackJsonHandler;
import com.quavoro.core.utility.AN_UnityBridge;

public class AN_GMSUtils  {

    /**
     * If building the linked result throws, the exception is sent as an error result instead, so
     * the callback is still sent.
     */
    public static void sendLinkedTaskResult(Task task, AN_CallbackJsonHandler callback) {
        AN_LinkedObjectResult result;
        try {
            result = new AN_LinkedObjectResult(task);
        } catch (Exception ex) {
            result = new AN_LinkedObjectResult(ex);
        }
        AN_UnityBridge.sendCallback(callback, result);

    }

    public static void sendTaskResult(Task task, AN_CallbackJsonHandler callback) {
        AN_TaskResult result = new AN_TaskResult(task);
        AN_UnityBridge.sendCallback(callback, result);
    }
}
