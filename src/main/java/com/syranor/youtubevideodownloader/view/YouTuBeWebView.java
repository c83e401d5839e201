/*
 * Each draw pass ends by calling the registered DisplayFinish, so a listener can re-check the page
 * after every repaint; setDf replaces the listener, and null turns the callback off.
 */
package com.syranor.youtubevideodownloader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that tells its DisplayFinish each time it has drawn itself.
 */
public class YouTuBeWebView extends WebView {
    private DisplayFinish df;

    public YouTuBeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDf(DisplayFinish df) {
        this.df = df;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (df != null) {
            df.After();
        }
    }

    public interface DisplayFinish {
        void After();
    }
}
