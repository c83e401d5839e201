// Stand-in for the StartApp SDK's banner view (see StartAppSDK): an empty view that logs when shown.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class Banner extends View {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBanner() {
        setVisibility(VISIBLE);
        Log.i("StartApp", "banner shown");
    }
}
