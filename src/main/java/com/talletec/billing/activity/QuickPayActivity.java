/*
 * Stores the launching intent's app id in the prop_id preferences and shows the quick_pay layout.
 * On each creation it also starts a background send of a queued id. pay() starts
 * PropRequestTypeFive on a thread and opens WebPayActivity on payUrl with the prop ids as a query.
 * submit() starts PropRequestTypeSix and finishes this page.
 */
package com.talletec.billing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calmei.jiangben.R;
import com.talletec.billing.sender.QueuedSender;
import com.talletec.billing.storage.SharedPrefsHelper;

/**
 * 文件描述: 快捷支付页面：显示价格，支付按钮打开支付页面，完成按钮关闭本页
 */
public class QuickPayActivity extends Activity {

    String propIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        propIds = intent.getStringExtra("prop_ids");
        // The app id is stored in a file and under a key both named prop_id.
        SharedPrefsHelper.setString(this, "prop_id", "prop_id", intent.getStringExtra("app_id"));
        setContentView(R.layout.quick_pay);
        findViewById(R.id.pay_button).setOnClickListener(new PayClickListener(this));
        findViewById(R.id.submit_button).setOnClickListener(new SubmitClickListener(this));
        new QueuedSender(this).send();
    }

    void pay() {
        new Thread(new PropRequestTypeFive(this)).start();
        Intent intent = new Intent(this, WebPayActivity.class);
        intent.putExtra("url", WebPayActivity.payUrl + "?prop_ids=" + propIds);
        startActivity(intent);
    }

    static void submit(QuickPayActivity activity) {
        new Thread(new PropRequestTypeSix(activity)).start();
        activity.finish();
    }
}
