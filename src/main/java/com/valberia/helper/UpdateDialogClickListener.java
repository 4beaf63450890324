/*
 * Handles the update dialog's OK button: it reads url and openInMarket from the
 * UpdateDialogRunnable that created it, then opens the url through invokeURLOnMarket or
 * invokeURLOnWeb.
 */
package com.valberia.helper;

import android.content.DialogInterface;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final UpdateDialogRunnable runnable;

    UpdateDialogClickListener(UpdateDialogRunnable runnable) {
        this.runnable = runnable;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (this.runnable.openInMarket) {
            EzAppUtils.invokeURLOnMarket(this.runnable.url);
        }else {
            EzAppUtils.invokeURLOnWeb(this.runnable.url);
        }
    }
}
