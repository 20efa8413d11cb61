/*
 * Shared glue between the plug-in and Unity: the activity that plug-in calls run against, and one
 * Gson instance for all JSON in and out.
 */
package com.quavoro.core.utility;

import android.app.Activity;

import com.google.gson.Gson;
import com.quavoro.core.interfaces.AN_CallbackJsonHandler;
import com.quavoro.core.templates.SA_Result;
import com.unity3d.player.UnityPlayer;

public class AN_UnityBridge {
    /**
     * The activity Unity runs in.
     */
    public static Activity currentActivity = UnityPlayer.currentActivity;

    private static final Gson s_gson = new Gson();

    public static String toJson(Object object) {
        return s_gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return s_gson.fromJson(json, type);
    }

    /**
     * Calls the handler on the calling thread; for example, an empty SA_Result arrives as {}.
     */
    public static void sendCallback(AN_CallbackJsonHandler callback, SA_Result result) {
        callback.OnResult(toJson(result));
    }
}
