package com.valberia.render;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Hosts the native game engine. The engine runs its game loop on the render thread, so calls into
 * native code from Java are posted there with runOnRenderThread.
 */
public class GameActivity extends Activity {

    public static GameActivity instance;

    static {
        System.loadLibrary("game");
    }

    private HandlerThread renderThread;
    private Handler renderHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        renderThread = new HandlerThread("render");
        renderThread.start();
        renderHandler = new Handler(renderThread.getLooper());
    }

    @Override
    protected void onDestroy() {
        renderThread.quit();
        super.onDestroy();
    }

    public void runOnRenderThread(Runnable runnable) {
        renderHandler.post(runnable);
    }

    public static native void preloadBackgroundMusic(String path);

    public static native void preloadEffect(String path);
}
