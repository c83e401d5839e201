// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves; ad services are not
// rebuilt: it logs the app id it was started with under the tag MobileAds.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "initialize " + applicationId);
    }
}
