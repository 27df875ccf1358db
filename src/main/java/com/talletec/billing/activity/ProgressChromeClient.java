package com.talletec.billing.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 文件描述: 负责页面的进度更新事件
 */

final class ProgressChromeClient extends WebChromeClient {

    private WebPayActivity activity;

    ProgressChromeClient(WebPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The title is reset on every progress event, not only the first.
        activity.setTitle("Loading...");
        // Scales the 0–100 WebView value by 100 to the window's 0–10000, so 40 becomes 4000.
        activity.setProgress(newProgress * 100);
        super.onProgressChanged(view, newProgress);
    }
}
