/*
 * Robolectric tests of GameApp's startup and of game-facing helpers routed through it: shared
 * static instances, the render thread, the gift-card dialog, the free-coins rewarded ad and sound
 * preloading.
 */
package com.valberia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.kudo.bubblebirdrescue2.GameApp;
import com.kudo.bubblebirdrescue2.R;
import com.valberia.render.GameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import platform.PlatformManager;

public class GameAppTest extends GameAppTestBase {

    @Test
    public void startsWithItsLayoutRenderThreadAndManagers() throws Exception {
        assertSame(app, GameApp.instance);
        assertSame(app, GameApp.activity);
        // One activity object fills all three static slots after setup.
        assertSame(app, GameActivity.instance);
        assertTrue(app.findViewById(R.id.ad_layout_bottom) instanceof LinearLayout);
        assertNotNull(FirebaseHelper.instance);
        assertNotNull(PlatformManager.instance);

        // The task runs on another thread, so its result comes back through an atomic reference
        // and is read only after settle() has waited for it.
        AtomicReference<String> thread = new AtomicReference<>();
        app.runOnRenderThread(() -> thread.set(Thread.currentThread().getName()));
        settle();
        assertEquals("render", thread.get());
    }

    @Test
    public void giftCardKeyGoesToTheGameAndWaitingEndsWhenItIsDone() throws Exception {
        EzAppUtils.showGiftCardDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("GIFT-2024");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Arrays.asList("onGiftCardKey GIFT-2024"), log("game"));

        // Confirming also opens a waiting dialog, which stays up until the game reports the work
        // done.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        EzAppUtils.onGiftCardWorkDone();
        settle();
        assertFalse(waiting.isShowing());
    }

    @Test
    public void freeCoinsShowsTheRewardedAd() throws Exception {
        EzAppUtils.initAdVender("admob", "coins", "");
        settle();
        EzAppUtils.freeCoins();
        settle();
        // freeCoins shows the rewarded ad under "coins", the placement given to initAdVender.
        assertEquals(Arrays.asList("onRewardVideoDone coins", "onRewardVideoClosed coins"), log("game"));
    }

    @Test
    public void initServiceHandsTopLevelMusicAndSoundsToTheEngine() {
        EzAppUtils.initService();
        // No settle(): the preloads are logged before initService returns, music first.
        assertEquals(Arrays.asList("preloadBackgroundMusic music/theme.mp3", "preloadEffect sounds/pop.ogg"), log("game"));
    }
}
