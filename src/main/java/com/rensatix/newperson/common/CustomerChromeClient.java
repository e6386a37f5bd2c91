package com.rensatix.newperson.common;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows a page's load progress in the activity's window progress bar (Window.FEATURE_PROGRESS).
 */
public class CustomerChromeClient extends WebChromeClient {
    private final Activity activity;

    public CustomerChromeClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * newProgress runs from 0 to 100. For example, 45 becomes 4500, and 100 fills the bar at
     * 10000.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 窗口进度条的范围是0到10000
        activity.setProgress(newProgress * 100);
        super.onProgressChanged(view, newProgress);
    }
}
