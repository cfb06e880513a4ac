/*
 * Sets up the whole app process and reacts to its life cycle. On start it wraps the context in the
 * saved language, initializes Firebase, registers itself for process and activity callbacks,
 * queues the heavier setup on background executors and binds the playback service. Process
 * foreground and background changes move the player window state and, after an hour away, refresh
 * the remote config. The activity list unbinds the service once the last activity is destroyed. It
 * also runs the sleep timer, pauses and resumes playback on screen off and unlock, installs the
 * global RxJava error handler and gives static access to shared services through mInstance, which
 * is set in onCreate.
 */
package com.project.gugu.music.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.arialyy.aria.core.Aria;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.project.gugu.music.R;
import com.project.gugu.music.mvvm.data.source.MyMusicRepository;
import com.project.gugu.music.mvvm.data.source.local.MyMusicLocalDataSource;
import com.project.gugu.music.mvvm.player.PlayManager;
import com.project.gugu.music.mvvm.utils.Injection;
import com.project.gugu.music.service.RetrofitService;
import com.project.gugu.music.service.download.DownloadHelper;
import com.project.gugu.music.service.download.DownloaderImpl;
import com.project.gugu.music.service.entity.AppConfig;
import com.project.gugu.music.service.entity.UserInfoModel;
import com.project.gugu.music.ui.activity.MainActivity;
import com.project.gugu.music.ui.activity.SettingActivity;
import com.project.gugu.music.ui.receiver.TimerBroadcastReceiver;
import com.project.gugu.music.utils.AdHelper;
import com.project.gugu.music.utils.DownTimer;
import com.project.gugu.music.utils.LanguageUtil;
import com.project.gugu.music.utils.PrefsUtils;
import com.yuyakaido.android.rxmedialoader.util.PermissionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.downloader.Downloader;

public class MyApplication extends Application implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private static final String TAG = "MyApplication";
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    public final static boolean DEBUG = false;
    /**
     * Set at the start of onCreate; every static accessor below reaches the context through it, so
     * they must not be called before that.
     */
    public static MyApplication mInstance;

    /**
     * Activities are added when created and removed when destroyed; when it becomes empty the
     * playback service is unbound.
     */
    private static List<Activity> activityStack = new LinkedList<>();
    private UserInfoModel curUserInfo;
    private PlayManager.ServiceToken mToken;
    private DownTimer timer;
    public long becameForegroundTime;
    private long interstitialAdShowTime = 0;
    private boolean isMainActivity = false;
    public String currentLanguage = "";
    /**
     * True only while playback was paused by the screen-off handler, so unlocking resumes only a
     * pause this class caused.
     */
    private boolean pauseBecauseScreenOff = false;
    private static String testDeviceId;
    private boolean isSettingLanguage = false;
    public boolean isBackground = false;
    public boolean isScreenOff = false;
    private boolean isSleepTimerEnabled = false;
    /**
     * While true, both onBecameForeground and onBecameBackground return at once, leaving window
     * state and session timing untouched.
     */
    private boolean isLocked = false;
    private ScreenListener mScreenListener;
    /**
     * Set to one hour after the app last went to the background; coming back after it triggers a
     * config refresh.
     */
    private long sessionExpiryTime;
    private AppExecutors mAppExecutors;
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }
    public boolean isSleepTimerEnabled() {
        return isSleepTimerEnabled;
    }

    public boolean isSettingLanguage() {
        return isSettingLanguage;
    }

    public void setSettingLanguage(boolean settingLanguage) {
        isSettingLanguage = settingLanguage;
    }
    public boolean isBackground() {
        return isBackground;
    }
    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped with the saved language before super receives it, so
        // resources load in that locale; MultiDex is installed right after.
        super.attachBaseContext(LanguageUtil.attachBaseContext(base));
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the locale after a system configuration change and refreshes the cached
        // language query string.
        LanguageUtil.attachBaseContext(this);
        this.currentLanguage = LanguageUtil.getLanguageQuery(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so any getInstance call made during the steps below already sees this
        // instance.
        mInstance = this;
        mAppExecutors = new AppExecutors();
        FirebaseApp.initializeApp(this);
        registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner reports the app as a whole, so onResume and onPause below mean the
        // app entered or left the foreground, not a single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        if (DEBUG) {
            testDeviceId = MD5(Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID)).toUpperCase();
        }
        // Prefs are initialized on the main thread before initApp and bindService, so they are
        // ready before any queued task runs.
        PrefsUtils.initPrefs(this);
        initApp();
        bindService();
    }

    private void initApp() {
        // Work is split across three executors; tasks on different executors have no order between
        // them, and the two networkIO tasks are only queued in this order.
        mAppExecutors.mainThread().execute(() -> {
            SettingActivity.initSettings(getApplicationContext());
        });
        mAppExecutors.diskIO().execute(() -> {
            AppConfig.getInstance().init();
        });
        mAppExecutors.networkIO().execute(() -> NewPipe.init(getDownloader()));
        mAppExecutors.networkIO().execute(() -> {
            initScreenListener();
            // Installed from a background task, so RxJava errors raised before this task runs get
            // RxJava's default handling.
            configureRxJavaErrorHandler();
            Aria.init(getApplicationContext());
            DownloadHelper.init(getApplicationContext());
            if (DEBUG) {
                Log.e(TAG, "networkIO 1:" + System.currentTimeMillis());
            }
        });
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "DefaultLifecycleObserver->onResume");
        onBecameForeground();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "DefaultLifecycleObserver->onPause");
        onBecameBackground();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "DefaultLifecycleObserver->onStop");
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Updated on every resume, so it tells whether the most recently resumed activity is
        // MainActivity.
        isMainActivity = activity instanceof MainActivity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Log.d(TAG, "ActivityLifecycleCallback->onPaused");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Log.d(TAG, "ActivityLifecycleCallback->onStop");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Log.d(TAG, "ActivityLifecycleCallback->onDestroyed");
        activityStack.remove(activity);
        // bindService runs only in onCreate, so after this the service stays unbound until
        // bindService is called again.
        if (activityStack.isEmpty()) {
            unbindService();

        }
    }

    private void configureRxJavaErrorHandler() {
        // An UndeliverableException is unwrapped first; a CompositeException is dropped if any
        // inner error is I/O or interrupt related; an IllegalStateException always goes to the
        // thread's uncaught handler; other errors are dropped if I/O or interrupt related and
        // forwarded otherwise.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {

            public void accept(@NonNull Throwable throwable) throws Exception {
                Log.e(TAG, "RxJavaPlugins.ErrorHandler called with -> : " + "throwable = [" + throwable.getClass().getName() + "]");

                if (throwable instanceof UndeliverableException) {
                    // As UndeliverableException is a wrapper, get the cause of it to get the "real" exception
                    throwable = throwable.getCause();
                }

                if (throwable instanceof CompositeException) {
                    for (Throwable e : ((CompositeException) throwable).getExceptions()) {
                        if (checkThrowable(e)) {
                            return;
                        }
                    }
                }

                if (throwable instanceof IllegalStateException) {
                    // pass it on to the thread's uncaught exception handler
                    Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                    return;
                }

                if (checkThrowable(throwable)) {
                    return;
                }
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }

            // True when t or any cause in its chain is an IOException, SocketException,
            // InterruptedException, InterruptedIOException or a subclass of one.
            private boolean checkThrowable(Throwable t) {
                return hasAssignableCauseThrowable(t, IOException.class, SocketException.class, InterruptedException.class, InterruptedIOException.class);
            }
        });
    }

    /**
     * Checks the throwable's own class first, then walks its cause chain, stopping at a null cause
     * or a throwable that is its own cause. Example: a RuntimeException wrapping a
     * SocketTimeoutException, checked against InterruptedIOException, fails on the outer class and
     * matches on the first cause, returning true.
     */
    public static boolean hasAssignableCauseThrowable(Throwable throwable, Class<?>... causesToCheck) {
        final Class c = throwable.getClass();
        for (Class<?> aCause : causesToCheck) {
            if (aCause.isAssignableFrom(c)) {
                return true;
            }
        }
        Throwable cause = throwable;
        while ((cause = throwable.getCause()) != null && throwable != cause) {
            final Class cc = cause.getClass();
            for (Class<?> aCause : causesToCheck) {
                if (aCause.isAssignableFrom(cc)) {
                    return true;
                }
            }
            throwable = cause;
        }
        return false;
    }

    private void showDialog() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // Shown only while the first-use flag is unset and overlay permission is granted; the flag
        // is cleared only by the positive button, and the dialog cannot be cancelled otherwise.
        if (sharedPreferences.getBoolean("isFirstUseApp", true) && Settings.canDrawOverlays(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
            builder.setMessage(getResources().getString(R.string.first_use_dialog))
                    .setPositiveButton(getResources().getString(R.string.create_confirm), (di, i) -> {
                        sharedPreferences.edit().putBoolean("isFirstUseApp", false).apply();
                        di.dismiss();
                    }).setCancelable(false);
            AlertDialog dialog = builder.create();
            // The dialog is built from the application context, not an activity, so it needs an
            // overlay window type: TYPE_APPLICATION_OVERLAY from API 26, TYPE_SYSTEM_ALERT before.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            dialog.show();
        }
    }
    /**
     * 初始化锁屏监听
     */
    private void initScreenListener() {
        mScreenListener = new ScreenListener(this);
        mScreenListener.begin(new ScreenStateListener() {
            @Override
            public void onScreenOn() {
                // Only logs; isScreenOff is cleared on unlock in onUserPresent, not when the
                // screen turns on.
                Log.i(TAG, "屏幕打开");

            }

            @Override
            public void onScreenOff() {
                Log.i(TAG, "屏幕关闭");
                isScreenOff = true;
                int state = PlayManager.getPlayerState();
                // Acts only when the player state is 1 and bb_enable is off; it marks the pause as
                // its own before toggling playback.
                if (state == 1 && !AppConfig.getInstance().isBb_enable()) {
                    showDialog();
                    pauseBecauseScreenOff = true;
                    PlayManager.playPause();
                }
            }

            @Override
            public void onUserPresent() {
                Log.i(TAG, "屏幕解锁");
                isScreenOff = false;
                int state = PlayManager.getPlayerState();
                // Resumes only when the state is 2 and this listener caused the pause, so playback
                // the user paused stays paused.
                if (state == 2 && pauseBecauseScreenOff) {
                    pauseBecauseScreenOff = false;
                    PlayManager.playPause();
                }
            }
        });
    }

    public void onBecameForeground() {
        if (isLocked) {
            return;
        }

        becameForegroundTime = System.currentTimeMillis();

        // A refresh runs only when returning from the background after sessionExpiryTime and with
        // storage permission. Example: backgrounded at 10,000,000 ms gives expiry 13,600,000;
        // returning at 12,000,000 skips the refresh, returning at 14,000,000 runs it.
        if (isBackground && becameForegroundTime > sessionExpiryTime && PermissionUtil.hasStoragePermission(getApplicationContext())) {
            // The container disposes itself in both the success and error callbacks, so the
            // subscription is released after its single result.
            CompositeDisposable disposable = new CompositeDisposable();
            disposable.add(getRepository().getConfig(getApplicationContext())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(config -> {
                        if (DEBUG) {
                            Log.e(TAG, "刷新配置成功");
                        }
                        disposable.dispose();
                    }, e -> {
                        if (DEBUG) {
                            Log.e(TAG, "刷新配置失败:" + e.getMessage());
                        }
                        disposable.dispose();
                    }));
        }

        // Cleared only after the refresh check above, which needs the old value.
        isBackground = false;

        int windowState = PlayManager.getWindowState();
        if (DEBUG) {
            Log.e("fullScreenPlayer", "onBecameForeground:" + becameForegroundTime);
        }
        // Window state 5 is left as is; otherwise it becomes -1 while an ad is showing and 1 when
        // none is.
        if (windowState != 5) {
            if (AdHelper.getInstance().onAdShowed) {
                PlayManager.changeWindowState(-1);
            } else {
                PlayManager.changeWindowState(1);
            }
        }
    }

    public void onBecameBackground() {
        if (isLocked) {
            return;
        }

        // DateUtils.HOUR_IN_MILLIS is 3,600,000 ms, so the session lasts one hour after leaving.
        sessionExpiryTime = System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS;
        isBackground = true;
        if (DEBUG) {
            Log.e("fullScreenPlayer", "onBecameBackground:" + System.currentTimeMillis());
        }
        // Moves the window to state 4 unless it is already 4 or 5.
        if (PlayManager.getWindowState() != 5 &&
                PlayManager.getWindowState() != 4
        ) {
            PlayManager.changeWindowState(4);
        }


    }


    public void startTimer(long time) {
        // Cancels any running timer first, so only one sleep timer is active at a time.
        stopTimer();
        isSleepTimerEnabled = true;
        // The same Intent is reused for every broadcast, so extras build up: the finish broadcast
        // also carries the last remain value.
        Intent intent = new Intent(TimerBroadcastReceiver.ACTION_TIMER);
        timer = new DownTimer();
        timer.setTotalTime(time);
        // onInterval fires about once a second with the remaining time.
        timer.setIntervalTime(DateUtils.SECOND_IN_MILLIS);
        timer.setTimerListener(new DownTimer.TimeListener() {
            @Override
            public void onFinish() {
                isSleepTimerEnabled = false;
                // When time runs out, the playback service is stopped, the flag cleared and the
                // timer dropped before receivers are told.
                PlayManager.stopService();
                timer = null;
                intent.putExtra("state", TimerBroadcastReceiver.TIMER_FINISHED);
                sendBroadcast(intent);
            }

            @Override
            public void onInterval(long l) {
                intent.putExtra("remain", l);
                sendBroadcast(intent);
            }
        });
        timer.start();
    }

    public void stopTimer() {
        isSleepTimerEnabled = false;
        if (timer != null) {
            timer.cancel();
        }
    }

    public void bindService() {
        // Binds only when no token is held, so repeated calls do not bind twice.
        if (mToken == null) {
            mToken = PlayManager.bindToService(this, null);
        }
    }

    public void unbindService() {
        if (mToken != null) {
            PlayManager.unbindFromService(mToken);
            // The token is cleared so a later bindService call binds again.
            mToken = null;
        }

    }

    public String getCurrentUserId() {
        UserInfoModel userInfoModel = getCurrentUser();
        // Falls back to "tryout" when no user is stored.
        return userInfoModel == null ? "tryout" : userInfoModel.getId();
    }

    public UserInfoModel getCurrentUser() {
        // Loaded lazily from the JSON under key_user_info and cached; when nothing is stored it
        // stays null and prefs are read again on the next call.
        if (curUserInfo == null) {
            String curUser = PrefsUtils.getString("key_user_info", null);
            if (curUser != null) {
                curUserInfo = UserInfoModel.fromJson(curUser);
            }
        }
        return curUserInfo;
    }

    /**
     * Only replaces the in-memory cache; prefs are not written here.
     */
    public void setCurUserInfo(UserInfoModel curUserInfo) {
        this.curUserInfo = curUserInfo;
    }

    protected Downloader getDownloader() {

        // This is the downloader handed to NewPipe.init in initApp.
        return DownloaderImpl.init(null);
    }

    public static DownloadHelper getDownloadHelper() {
        // Like the other static accessors, this goes through getInstance and so needs onCreate to
        // have run.
        return DownloadHelper.getInstance(getInstance().getApplicationContext());
    }

    public static FirebaseAnalytics getAnalytics() {
        return FirebaseAnalytics.getInstance(getInstance().getApplicationContext());
    }

    public static RetrofitService getApiService() {
        return Injection.provideRetrofitService(getInstance());
    }


    /**
     * 提供MyMusicRepository
     */
    public static MyMusicRepository getRepository() {
        // Built through Injection with the application context, so callers never hold an activity
        // context.
        return Injection.provideMyMusicRepository(getAppContext());
    }

    public static MyMusicLocalDataSource getLocalDataSource() {
        return Injection.provideLocalDataSource(getAppContext());
    }

    public SharedPreferences getDefaultSP() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }

    public boolean isMainActivity() {
        return isMainActivity;
    }

    public static String getTestDeviceId() {
        return testDeviceId;
    }

    /**
     * Returns the digest as 32 lowercase hex characters, or null when MD5 is unavailable; onCreate
     * upper-cases it for the test device id.
     */
    public String MD5(String s) {
        try {
            byte[] btInput = s.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            StringBuffer str = new StringBuffer();
            for (int i = 0; i < md.length; i++) {
                // OR-ing 0x100 forces three hex digits so the substring keeps a leading zero: byte
                // 0x0A gives 0x10A, "10a", then "0a".
                str.append(Integer.toHexString(md[i] & 0xff | 0x100).substring(1, 3));
            }
            return str.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Holds whatever time callers stored with the setter; nothing in this class reads or changes
     * it otherwise.
     */
    public long getInterstitialAdShowTime() {
        return interstitialAdShowTime;
    }

    public void setInterstitialAdShowTime(long interstitialAdShowTime) {
        this.interstitialAdShowTime = interstitialAdShowTime;
    }

}
