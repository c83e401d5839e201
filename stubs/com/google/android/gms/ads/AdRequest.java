// Stand-in for the Google Mobile Ads SDK's ad request (see MobileAds).
package com.google.android.gms.ads;

/**
 * Empty here, unlike the SDK's AdRequest, which is built through AdRequest.Builder.
 */
public class AdRequest {
}
