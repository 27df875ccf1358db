package com.talletec.billing.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Timer;

/**
 * 文件描述: 在 WebView 中打开支付页面，超时未加载完成时显示错误页面
 */
public class WebPayActivity extends Activity {

    /** The pay page's address. */
    public static String payUrl = "http://billing.example/pay";

    /** The address fetched to check the network before the page loads. */
    public static String checkUrl = "http://www.baidu.com";

    /** Milliseconds a page may take before the error page replaces it. */
    public static long timeout = 30000;

    /**
     * Copied from payUrl when the instance is made; later changes to payUrl do not reach it.
     */
    String url = payUrl;
    String callbackType;
    WebView webView;
    ProgressDialog progressDialog;
    Handler handler = new TimeoutHandler(this);
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadPage needs webView and progressDialog set before it runs.
        new PageLoadTask(this).execute();
    }

    static void loadPage(WebPayActivity activity) {
        activity.webView.setWebChromeClient(new ProgressChromeClient(activity));
        activity.webView.loadUrl(activity.url);
        activity.progressDialog.dismiss();
        activity.timer = new Timer();
        // Fires once, timeout ms after the load starts, unless the timer is cancelled first.
        activity.timer.schedule(new TimeoutTask(new ActivityHolder(activity)), timeout);
    }
}
