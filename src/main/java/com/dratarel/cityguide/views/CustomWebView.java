/*
 * A WebView that shows an HTML fragment inside a body whose text color comes from a color
 * resource.
 */
package com.dratarel.cityguide.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String html, int colorResource) {
        // The mask drops the alpha byte to give a six-digit CSS color, so 0xFFFFFFFF becomes
        // "#FFFFFF"; null html yields an empty body.
        String color = String.format("#%06X", getResources().getColor(colorResource) & 0xFFFFFF);
        loadDataWithBaseURL(null, "<html><body style=\"color:" + color + "\">" + (html != null ? html : "") + "</body></html>",
                "text/html", "utf-8", null);
    }
}
