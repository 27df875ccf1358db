/*
 * Sends statistics event "7" for the oldest sid in the shared PendingQueue and removes that sid
 * from the queue. If the queue is empty, the event is still sent with an empty sid. The app id
 * comes from the stored prop_id preference, falling back to "prop_id".
 */
package com.talletec.billing.sender;

import android.content.Context;

import com.talletec.billing.statistics.StatisticsReporter;
import com.talletec.billing.pending.PendingQueue;
import com.talletec.billing.storage.SharedPrefsHelper;

import java.util.List;

/**
 * 文件描述: 取出队列中的第一个sid并发送统计信息
 */

final class QueuedPaySender implements Runnable {

    private Context context;

    QueuedPaySender(QueuedSender sender, Context context) {
        this.context=context;
    }

    @Override
    public void run() {

        StatisticsReporter stats = new StatisticsReporter();
        String appid = SharedPrefsHelper.getString(context,"prop_id", "prop_id");
        List<String> strings = PendingQueue.queue;

        String sid = "";

        // Each run takes only one entry, so the remaining sids wait for later runs.
        if (strings.size() != 0) {
            sid = strings.get(0);//队列中的一个sid
            PendingQueue.queue.remove(0);//取出之后，从队列中删掉
        }

        stats.reportEvent("7", appid, sid, context, true);
    }

}
