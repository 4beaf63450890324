package com.valberia.helper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kudo.bubblebirdrescue2.GameApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Starts GameApp as the launcher does before each test and stops it after.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameAppTestBase {
    protected ActivityController<GameApp> controller;
    protected GameApp app;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(GameApp.class).setup();
        app = controller.get();
    }

    @After
    public void stopGame() {
        controller.pause().stop().destroy();
    }

    /** Runs what is due on the main looper, then waits until the render thread has run its posts. */
    protected void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        app.runOnRenderThread(done::countDown);
        done.await(5, TimeUnit.SECONDS);
    }

    /** The messages logged under tag, oldest first; the game engine logs under "game". */
    protected static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(entry -> entry.msg).collect(Collectors.toList());
    }
}
