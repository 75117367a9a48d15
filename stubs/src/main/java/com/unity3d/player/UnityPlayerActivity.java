// Stand-in for the Unity engine's UnityPlayerActivity (not served by any registry): an Activity
// whose game view is an empty FrameLayout. The engine itself is not rebuilt.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
