/*
 * Robolectric tests of app start against the TestUtil server. They cover the player service
 * binding, drawing MainActivity, when the config is refetched, how the RxJava error handler sorts
 * exceptions, and the MD5 helper.
 */
package com.project.gugu.music;

import static com.project.gugu.music.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.*;
import android.graphics.*;
import android.os.*;
import androidx.lifecycle.*;
import com.project.gugu.music.app.*;
import com.project.gugu.music.service.entity.*;
import com.project.gugu.music.ui.activity.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.util.*;
import org.schabi.newpipe.extractor.*;
import java.io.*;
import java.net.*;
import java.time.*;
import java.util.*;
import io.reactivex.exceptions.*;
import io.reactivex.plugins.*;

/**
 * Native graphics mode makes View.draw produce real pixels for the saved screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    MyApplication app = MyApplication.getInstance();

    @Before
    public void setUp() {
        startServer();
        // Waits for app startup to finish: the downloader is set, the Rx error handler is
        // installed and the language preference is written.
        await(() -> NewPipe.getDownloader() != null && RxJavaPlugins.getErrorHandler() != null
                && app.getDefaultSP().contains("key_language"));
    }

    @After
    public void tearDown() {
        stopServer();
    }

    void idle() {
        // Advances the main looper one second so posted work and delayed callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void awaitConfig() {
        // The fetched config is recognized by its latest_version, 2.3.1.
        await(() -> "2.3.1".equals(AppConfig.getInstance().latest_version));
    }

    @Test
    public void appStartsBindsThePlayerAndShowsMainActivity() throws Exception {
        assertSame(app, RuntimeEnvironment.getApplication());
        // Exactly one service connection exists right after start, before any activity is built.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        var a = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitConfig();
        idle();
        var root = a.getWindow().getDecorView();
        var bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The screenshot goes to target/main-activity.png; compress returns false if encoding
        // fails.
        try (var out = new FileOutputStream("target/main-activity.png")) {
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }

    @Test
    public void foregroundRefreshesConfigOnlyAnHourAfterBackground() throws Exception {
        // An empty config has a null latest_version, so a later refetch shows up when the field
        // turns to 2.3.1.
        AppConfig.save(new AppConfig());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Starts the process lifecycle owner so that activity stop and start reach the app as
        // background and foreground.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        var c = Robolectric.buildActivity(CommonActivity.class).setup();
        c.pause().stop();
        idle();
        assertTrue(app.isBackground());
        c.start().resume();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Returning to the foreground at once keeps the config as it was.
        assertNull(AppConfig.getInstance().latest_version);

        c.pause().stop();
        idle();
        // An expiry just in the past makes the next foreground late enough to refetch.
        ReflectionHelpers.setField(app, "sessionExpiryTime", System.currentTimeMillis() - 1);
        c.start().resume();
        awaitConfig();
    }

    @Test
    public void rxErrorHandlerDropsIoErrorsAndForwardsOthers() throws Throwable {
        var forwarded = new ArrayList<Throwable>();
        // Forwarded errors reach this thread's uncaught-exception handler, so collecting them here
        // shows which ones the handler passes on.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> forwarded.add(e));
        var h = RxJavaPlugins.getErrorHandler();
        // Dropped: a socket error wrapped in a RuntimeException, an InterruptedException, an
        // undeliverable interrupted I/O error, and a composite holding an IOException.
        h.accept(new RuntimeException(new SocketException()));
        h.accept(new InterruptedException());
        h.accept(new UndeliverableException(new InterruptedIOException()));
        h.accept(new CompositeException(new IllegalArgumentException(), new IOException()));
        assertTrue(forwarded.isEmpty());
        var state = new IllegalStateException(new IOException());
        // An IllegalStateException is forwarded even though its cause is an IOException.
        h.accept(state);
        var other = new IllegalArgumentException();
        // An undeliverable wrapper is forwarded as its cause, so the list holds other, not the
        // wrapper.
        h.accept(new UndeliverableException(other));
        assertEquals(List.of(state, other), forwarded);
    }

    @Test
    public void md5GivesLowercaseHexDigest() {
        // Expects the 32-character lowercase hex digest of "a".
        assertEquals("0cc175b9c0f1b6a831c399e269772661", app.MD5("a"));
    }
}
