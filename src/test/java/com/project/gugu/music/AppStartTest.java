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
import org.robolectric.shadows.ShadowLooper;
import org.schabi.newpipe.extractor.NewPipe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Field;
import java.net.SocketException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.UndeliverableException;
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
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target", "main-activity.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
    }

    @Test
    public void foregroundRefreshesConfigOnlyAnHourAfterBackground() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<CommonActivity> controller = Robolectric.buildActivity(CommonActivity.class).setup();

        controller.pause().stop();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(app.isBackground());
        controller.start().resume();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(AppConfig.getInstance().latest_version);

        controller.pause().stop();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Field expiry = MyApplication.class.getDeclaredField("sessionExpiryTime");
        expiry.setAccessible(true);
        expiry.setLong(app, System.currentTimeMillis() - 1);
        controller.start().resume();
        await(() -> "2.3.1".equals(AppConfig.getInstance().latest_version));
    }

    @Test
    public void rxErrorHandlerDropsIoErrorsAndForwardsOthers() throws Throwable {
        List<Throwable> forwarded = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> forwarded.add(e));
        io.reactivex.functions.Consumer<? super Throwable> handler = RxJavaPlugins.getErrorHandler();
        handler.accept(new IOException());
        handler.accept(new RuntimeException(new SocketException()));
        handler.accept(new InterruptedException());
        handler.accept(new UndeliverableException(new InterruptedIOException()));
        handler.accept(new CompositeException(new IllegalArgumentException(), new SocketException()));
        assertTrue(forwarded.isEmpty());

        IllegalStateException state = new IllegalStateException(new IOException());
        handler.accept(state);
        IllegalArgumentException other = new IllegalArgumentException();
        handler.accept(new UndeliverableException(other));
        assertEquals(List.of(state, other), forwarded);
    }

    @Test
    public void md5GivesLowercaseHexDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", app.MD5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", app.MD5(""));
    }
}
