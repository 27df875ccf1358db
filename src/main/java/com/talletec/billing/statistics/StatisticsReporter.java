/*
 * Sends one statistics event, made of type, appid and id, to statsUrl through HttpClient.get.
 */
package com.talletec.billing.statistics;

import android.content.Context;

import com.talletec.billing.pending.PendingQueue;
import com.talletec.billing.util.HttpClient;

import java.util.HashMap;

/**
 * 文件描述: 发送统计事件，失败时可把 id 放进待发队列
 */
public class StatisticsReporter {

    /** The statistics server's address. */
    public static String statsUrl = "http://billing.example/stats";

    public void reportEvent(String type, String appid, String id, Context context, boolean queueOnFailure) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("appid", appid);
        params.put("id", id);
        // A null reply counts as failure; only then, and only with queueOnFailure set, the id
        // joins PendingQueue for a later send.
        if (new HttpClient().get(context, statsUrl, params, null) == null && queueOnFailure) {
            PendingQueue.queue.add(id);
        }
    }
}
