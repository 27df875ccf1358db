/*
 * Starts a new thread running QueuedPaySender with the given context on each send() call, so the
 * caller never blocks.
 */
package com.talletec.billing.sender;

import android.content.Context;

/**
 * 文件描述: 在后台线程发送队列中的第一个 id
 */
public class QueuedSender {

    private Context context;

    public QueuedSender(Context context) {
        this.context = context;
    }

    public void send() {
        new Thread(new QueuedPaySender(this, context)).start();
    }
}
