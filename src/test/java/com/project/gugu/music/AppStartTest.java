package com.project.gugu.music;

import static com.project.gugu.music.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.project.gugu.music.app.MyApplication;
import com.project.gugu.music.service.entity.AppConfig;
import com.project.gugu.music.ui.activity.CommonActivity;
import com.project.gugu.music.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.schabi.newpipe.extractor.NewPipe;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private MyApplication app;

    @Before
    public void setUp() {
        TestUtil.startServer();
        app = MyApplication.getInstance();
        await(() -> NewPipe.getDownloader() != null && RxJavaPlugins.getErrorHandler() != null
                && app.getDefaultSP().contains("key_language")
                && shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)));
    }

    @After
    public void tearDown() {
        TestUtil.stopServer();
    }

    @Test
    public void appStartsBindsThePlayerAndShowsMainActivity() throws Exception {
        assertSame(app, RuntimeEnvironment.getApplication());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> "2.3.1".equals(AppConfig.getInstance().latest_version));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-activity.png")) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }

    @Test
    public void foregroundRefreshesConfigOnlyAnHourAfterBackground() throws Exception {
        AppConfig.save(new AppConfig());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<CommonActivity> controller = Robolectric.buildActivity(CommonActivity.class).setup();
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(app.isBackground());
        controller.start().resume();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppConfig.getInstance().latest_version);

        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        java.lang.reflect.Field expiry = MyApplication.class.getDeclaredField("sessionExpiryTime");
        expiry.setAccessible(true);
        expiry.setLong(app, System.currentTimeMillis() - 1);
        controller.start().resume();
        await(() -> "2.3.1".equals(AppConfig.getInstance().latest_version));
    }

    @Test
    public void rxErrorHandlerDropsIoErrorsAndForwardsOthers() throws Throwable {
        List<Throwable> forwarded = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> forwarded.add(e));
        Consumer<? super Throwable> handler = RxJavaPlugins.getErrorHandler();
        handler.accept(new RuntimeException(new SocketException()));
        handler.accept(new InterruptedException());
        handler.accept(new UndeliverableException(new InterruptedIOException()));
        handler.accept(new CompositeException(new IllegalArgumentException(), new IOException()));
        assertTrue(forwarded.isEmpty());
        IllegalStateException state = new IllegalStateException(new IOException());
        handler.accept(state);
        IllegalArgumentException other = new IllegalArgumentException();
        handler.accept(new UndeliverableException(other));
        assertEquals(List.of(state, other), forwarded);
    }

    @Test
    public void md5GivesLowercaseHexDigest() {
        assertEquals("0cc175b9c0f1b6a831c399e269772661", app.MD5("a"));
    }
}
