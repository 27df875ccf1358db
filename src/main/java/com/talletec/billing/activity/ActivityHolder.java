/*
 * Wraps a single WebPayActivity reference so other classes can reach the activity through it.
 */
package com.talletec.billing.activity;

/**
 * 文件描述: 持有一个 WebPayActivity 的引用
 */

final class ActivityHolder {

    WebPayActivity activity;

    public ActivityHolder(WebPayActivity activity) {
        this.activity = activity;
    }

}
