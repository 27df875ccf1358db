/*
 * Builds the request address from the URL and URL-encoded parameters, opens an HttpURLConnection
 * with the given headers, reads the whole body into memory and decodes it as UTF-8. Any exception
 * on the way is logged with the URL and ends the call.
 */
package com.talletec.billing.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 文件描述: GET 请求，参数拼在地址后面，失败时返回 null
 */
public class HttpClient {

    public String get(Context context, String url, Map<String, String> params, Map<String, String> headers) {
        try {
            StringBuilder address = new StringBuilder(url);
            if (params != null) {
                // The first pair is joined with '?' unless the URL already has a query, then with
                // '&': url "a?x=1" with {y: "2"} gives "a?x=1&y=2".
                char separator = url.contains("?") ? '&' : '?';
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // String.valueOf turns a null value into the text "null", but a null key makes
                    // encode throw, which the catch turns into null.
                    address.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                    // Every pair after the first is joined with '&'.
                    separator = '&';
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(address.toString()).openConnection();
            // Ten seconds each to connect and to read; a timeout throws and so returns null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // getInputStream throws for an error status such as 404, so such answers also give
            // null rather than a body.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Copies up to 1024 bytes per read until read returns -1 at the end of the stream.
            for (int length; (length = in.read(buffer)) > 0;) {
                body.write(buffer, 0, length);
            }
            in.close();
            // Decoding once on all the bytes keeps a multi-byte character whole even when two
            // reads split it.
            return body.toString("UTF-8");
        } catch (Exception e) {
            // Logs the URL as passed, without the appended parameters, and the exception text.
            Logger.log("HttpClient", url + " " + e);
            return null;
        }
    }
}
