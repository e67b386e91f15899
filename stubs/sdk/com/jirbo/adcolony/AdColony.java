// Stand-in for the AdColony SDK (no ad network is here): it never has a video. It logs what it is told
// under the tag "AdColony".
package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

public class AdColony {

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        Log.i("AdColony", "configured " + appId);
    }

    public static void pause() {
        Log.i("AdColony", "paused");
    }

    public static void resume(Activity activity) {
        Log.i("AdColony", "resumed");
    }
}
