// Stand-in for Unity's engine (UnityPlayer): only the activity the game runs in, which the host sets.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
