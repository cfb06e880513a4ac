/*
 * Helpers shared by the Robolectric tests: a single static HttpServer from BackendServer, an await
 * that pumps the main looper until a condition holds, and bindPlayer, which wires a
 * Robolectric-built PlayerService into the application's binding.
 */
package com.project.gugu.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.content.*;
import android.os.*;
import com.project.gugu.music.app.*;
import com.project.gugu.music.mvvm.player.*;
import com.sun.net.httpserver.*;
import org.robolectric.*;
import java.io.*;
import java.util.concurrent.locks.*;
import java.util.function.*;
import server.*;

public class TestUtil {
    private static HttpServer server;

    public static void startServer() {
        try {
            server = BackendServer.start(BackendServer.PORT);
        } catch (IOException e) {
            // The exception is wrapped so that @Before methods need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    public static void stopServer() {
        // The null check lets a test stop the server early and tearDown stop it again.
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
            // Sleeps 10 ms between checks so io threads can post their results; the loop fails
            // once 10 s have passed.
            LockSupport.parkNanos(10_000_000);
        }
    }

    /** Plays the system's part: binding hands out a PlayerService that Robolectric created. */
    public static PlayerService bindPlayer() {
        var app = MyApplication.getInstance();
        var s = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), s.onBind(null));
        // Unbinding first makes the application bind anew and pick up the binder registered above.
        app.unbindService();
        app.bindService();
        await(() -> PlayManager.getService() == s);
        return s;
    }
}
