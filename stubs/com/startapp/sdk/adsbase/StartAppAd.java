// Stand-in for the StartApp SDK's full-screen ads (see StartAppSDK): it logs each ad it stands in for.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void disableSplash() {
        Log.i("StartApp", "splash disabled");
    }

    public static void disableAutoInterstitial() {
        Log.i("StartApp", "auto interstitial disabled");
    }

    public static void showAd(Context context) {
        Log.i("StartApp", "showAd");
    }
}
