/*
 * Button handler that cancels the dialog it was clicked in, keeping a GameController reference
 * alongside.
 */
package com.app.loading;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

    final GameController controller;

    CancelListener(GameController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
