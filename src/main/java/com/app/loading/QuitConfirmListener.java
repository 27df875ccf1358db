/*
 * Button handler that calls exit() on the PlaneFightActivity it was built with, whichever button
 * index arrives, and keeps a GameController reference alongside.
 */
package com.app.loading;

import android.content.DialogInterface;

import com.calmei.jiangben.PlaneFightActivity;

class QuitConfirmListener implements DialogInterface.OnClickListener {

    final GameController controller;
    private final PlaneFightActivity activity;

    QuitConfirmListener(GameController controller, PlaneFightActivity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.exit();
    }

}
