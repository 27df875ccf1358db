/*
 * Reacts only to message code 1. If the activity's WebView exists and its progress is below 100,
 * it loads the bundled error page in place of the page. All other codes are ignored.
 */
package com.talletec.billing.activity;

import android.os.Handler;
import android.os.Message;

import com.talletec.billing.util.Logger;

/**
 * 文件描述: 超时后页面仍未加载完成时，显示错误页面
 */

final class TimeoutHandler extends Handler{

    private WebPayActivity activity;

    TimeoutHandler(WebPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (activity.webView != null) {
                   int progress = activity.webView.getProgress();
                    // A progress of 100 means loading finished, so a page that completed in time
                    // is left alone.
                    if (progress < 100) {
                        Logger.log("WebPayActivity", "超时错误页面");
                        activity.webView.loadUrl("file:///android_asset/talletec_error_page/talletec_error.html");
                    }
                }
                break;
            default:
                break;
        }
    }
}
