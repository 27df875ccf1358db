/*
 * Runnable that reports event "5" once for each prop id in the activity's propIds. Each report
 * uses the stored prop_id preference as the app id, falling back to "prop_id".
 */
package com.talletec.billing.activity;

import com.talletec.billing.statistics.StatisticsReporter;
import com.talletec.billing.storage.SharedPrefsHelper;

final class PropRequestTypeFive implements Runnable {

    private QuickPayActivity activity;

    PropRequestTypeFive(QuickPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A string with no "###" splits into one element, so it yields exactly one report.
        String[] prop_id_array = activity.propIds.split("###");

        /**
         * 数据统计
         */
        for (int i = 0; i < prop_id_array.length; i++) {
            StatisticsReporter stats = new StatisticsReporter();
            String appid = SharedPrefsHelper.getString(activity, "prop_id", "prop_id");
            stats.reportEvent("5", appid, prop_id_array[i], activity, true);
        }
    }

}
