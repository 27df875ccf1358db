package com.talletec.billing.activity;

import android.view.View;

/**
 * Forwards each click to QuickPayActivity.submit for the bound activity.
 */
final class SubmitClickListener implements View.OnClickListener {

    private QuickPayActivity activity;

    SubmitClickListener(QuickPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuickPayActivity.submit(activity);
    }

}
