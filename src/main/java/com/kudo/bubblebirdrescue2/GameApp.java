package com.kudo.bubblebirdrescue2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.valberia.helper.EzAppUtils;
import com.valberia.helper.FirebaseHelper;
import com.valberia.render.GameActivity;

import platform.PlatformManager;

/**
 * The app's launcher activity. It creates the helpers that EzAppUtils reaches through their
 * static instances.
 */
public class GameApp extends GameActivity {

    public static GameApp instance;
    public static GameApp activity;

    private ProgressDialog giftCardProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        activity = this;
        setContentView(R.layout.activity_game);
        FirebaseHelper.instance = new FirebaseHelper(this);
        PlatformManager.instance = new PlatformManager(this);
    }

    /**
     * Asks for a gift card key. The game checks it on the render thread and calls
     * onGiftCardWorkDone when it is finished, which closes the waiting dialog.
     */
    public void showGiftCardDialog() {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle("Gift Card").setMessage("Enter your gift card key:").setView(input).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                final String key = input.getText().toString();
                runOnRenderThread(new Runnable() {
                    @Override
                    public void run() {
                        EzAppUtils.onGiftCardKey(key);
                    }
                });
                giftCardProgress = ProgressDialog.show(GameApp.this, null, "Please wait...");
            }
        }).setNegativeButton("Cancel", null).create().show();
    }

    public void onGiftCardWorkDone() {
        if (giftCardProgress != null) {
            giftCardProgress.dismiss();
            giftCardProgress = null;
        }
    }

    /**
     * AdMob has no offer wall, so free coins are earned through a rewarded ad.
     */
    public void showOfferWall() {
        PlatformManager.instance.showRewardedVideo("offer_wall");
    }
}
