/*
 * Click listener that calls pay() on the QuickPayActivity it was built with, once for each click
 * on the bound view.
 */
package com.talletec.billing.activity;

import android.view.View;

/**
 * 文件描述: 点击时调用 QuickPayActivity 的支付处理
 */

final class PayClickListener implements View.OnClickListener {

    private QuickPayActivity activity;

    PayClickListener(QuickPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pay();
    }

}
