// Stand-in for the Google Mobile Ads SDK's interstitial (see MobileAds): it never loads an ad.
package com.google.android.gms.ads;

import android.util.Log;

public class InterstitialAd {
    /**
     * Always false here, unlike the SDK, which reports true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.i("MobileAds", "interstitial");
    }
}
