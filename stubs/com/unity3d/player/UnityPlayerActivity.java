/*
 * Stand-in for the Unity engine's UnityPlayerActivity (the engine is not rebuilt here):
 * a plain Activity, so that the plug-in's activities can be started without Unity.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
