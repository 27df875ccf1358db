/*
 * Prepares and loads the web payment page in three steps. First, onPreExecute runs on the UI
 * thread: it copies url and call_back_type from the launching intent into the activity, installs a
 * new untitled WebView, and shows a fresh progress dialog. Next, doInBackground fetches
 * WebPayActivity.checkUrl over HTTP. Finally, onPostExecute hands control to
 * WebPayActivity.loadPage.
 */
package com.talletec.billing.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Window;
import android.webkit.WebView;

import com.talletec.billing.util.HttpClient;
import com.talletec.billing.util.Logger;

@SuppressWarnings("rawtypes")
final class  PageLoadTask extends AsyncTask {

    private WebPayActivity activity;

    public PageLoadTask(WebPayActivity activity) {
        this.activity = activity;
    }

    protected final void onProgressUpdate(Object... values) {
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The fetched body, or null after any failure, becomes onPostExecute's result, which that
        // method does not read.
        return this.fetchContent();
    }

    private String fetchContent() {
        String content = null;

        try {
            Logger.log("WebPayActivity","执行异步操作中");

            Logger.log("WebPayActivity", "检查网络情况：访问百度-------------------------------------------------");
            HttpClient client = new HttpClient();
            content = client.get(this.activity, WebPayActivity.checkUrl, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);

        try {
            Logger.log("WebPayActivity","异步操作执行结束");

            // loadPage runs whether or not the background fetch succeeded; an exception here is
            // only logged.
            WebPayActivity.loadPage(this.activity);
        } catch (Exception e) {
            Logger.log(e.toString());
        }

    }

    protected final void onPreExecute() {
        Logger.log("WebPayActivity","开始执行异步线程");
        Intent intent = this.activity.getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            this.activity.callbackType = intent.getStringExtra("call_back_type");

            Logger.log("WebPayActivity","callbackType=" + this.activity.callbackType);
            // A missing or empty url extra leaves the activity's current url unchanged.
            if (url != null && !"".equals(url)) {
                this.activity.url = url;

                Logger.log("WebPayActivity","url=" + this.activity.url);
            }
        }

        // Android requires window features to be requested before content is set, so this must
        // precede setContentView.
        this.activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity.webView = new WebView(this.activity);
        this.activity.setContentView(this.activity.webView);
        // Dismissing any earlier dialog keeps repeated runs from stacking dialogs, as only the
        // newest one stays referenced.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
            this.activity.progressDialog = null;
        }

        this.activity.progressDialog = ProgressDialog.show(this.activity, null, "web页面加载中，请稍后...");
        super.onPreExecute();
    }
}
