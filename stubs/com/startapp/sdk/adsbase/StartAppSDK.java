// Stand-in for the StartApp SDK, which no registry here serves; ad services are not rebuilt: it logs
// the app id it was started with under the tag StartApp.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        Log.i("StartApp", "init " + appId);
    }
}
