/*
 * Runnable that EzAppUtils.showUpdateDialog posts to the UI thread; when run, it builds and shows
 * a fixed-text update dialog on GameActivity.instance. OK hands this object to
 * UpdateDialogClickListener, which reads its two final fields, and Cancel only dismisses the
 * dialog.
 */
package com.valberia.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valberia.render.GameActivity;

final class UpdateDialogRunnable
        implements Runnable {
    final boolean openInMarket;
    final String url;

    UpdateDialogRunnable(boolean openInMarket, String url) {
        this.openInMarket = openInMarket;
        this.url = url;
    }

    public void run() {
        new AlertDialog.Builder(GameActivity.instance).setTitle("Game Update").setMessage("A new version of this game is available, please update!").setPositiveButton("OK", new UpdateDialogClickListener(this)).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }
}
