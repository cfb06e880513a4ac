package com.project.gugu.music;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.project.gugu.music.app.MyApplication;
import com.project.gugu.music.mvvm.player.PlayManager;
import com.project.gugu.music.mvvm.player.PlayerService;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import server.BackendServer;

public class TestUtil {
    private static HttpServer server;

    public static void startServer() {
        try {
            server = BackendServer.start(BackendServer.PORT);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static void stopServer() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the main looper until the condition holds (io threads deliver through it). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Plays the system's part: binding hands out a PlayerService that Robolectric created. */
    public static PlayerService bindPlayer() {
        MyApplication app = MyApplication.getInstance();
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.onBind(null));
        app.unbindService();
        app.bindService();
        await(() -> PlayManager.getService() == service);
        return service;
    }
}
