/*
 * Gives the app static access to a bound PlayerService. bindToService records each binding under
 * its wrapped context, and a connection stores the service for all static calls. Calls made while
 * no service is connected do nothing or return 0, except playAudios, which keeps the request and
 * replays it once the connection arrives.
 */
package com.project.gugu.music.mvvm.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.project.gugu.music.app.MyApplication;
import com.project.gugu.music.service.database.collect.model.MusicEntity;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Static front of the one bound PlayerService. Player state: 0 idle, 1 playing, 2 paused. Window
 * state: -1 hidden while an ad shows, 1 shown, 4 hidden in the background, 5 closed by the user.
 */
public class PlayManager {
    private static PlayerService sService;
    /**
     * Holds at most one deferred play: a newer playAudios call replaces it, and stopService clears
     * it.
     */
    private static Runnable sPendingPlay;
    /**
     * Keyed by the wrapper held in each token, so unbindFromService can find that binding's
     * connection. Weak keys let an entry go once its wrapper is no longer reachable.
     */
    private static final WeakHashMap<Context, ServiceBinder> sConnectionMap = new WeakHashMap<>();

    public static final class ServiceToken {
        private final ContextWrapper mWrappedContext;

        ServiceToken(ContextWrapper context) {
            mWrappedContext = context;
        }
    }

    private static final class ServiceBinder implements ServiceConnection {
        private final ServiceConnection mCallback;

        ServiceBinder(ServiceConnection callback) {
            mCallback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only a local binder from this process yields the service. The pending play runs
            // before the caller's callback and is cleared after it runs.
            if (service instanceof PlayerService.LocalBinder) {
                sService = ((PlayerService.LocalBinder) service).getService();
                if (sPendingPlay != null) {
                    sPendingPlay.run();
                    sPendingPlay = null;
                }
            }
            if (mCallback != null) {
                mCallback.onServiceConnected(name, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (mCallback != null) {
                mCallback.onServiceDisconnected(name);
            }
            // Cleared after the callback, so the callback can still reach the old service through
            // getService.
            sService = null;
        }
    }

    public static ServiceToken bindToService(Context context, ServiceConnection callback) {
        ContextWrapper wrapper = new ContextWrapper(context);
        ServiceBinder binder = new ServiceBinder(callback);
        // On failure nothing is recorded and null is returned, which unbindFromService treats as a
        // no-op.
        if (wrapper.bindService(new Intent(wrapper, PlayerService.class), binder, Context.BIND_AUTO_CREATE)) {
            sConnectionMap.put(wrapper, binder);
            return new ServiceToken(wrapper);
        }
        return null;
    }

    public static void unbindFromService(ServiceToken token) {
        if (token == null) {
            return;
        }
        ServiceBinder binder = sConnectionMap.remove(token.mWrappedContext);
        if (binder == null) {
            return;
        }
        token.mWrappedContext.unbindService(binder);
        // The stored service is cleared only when the last recorded binding is gone.
        if (sConnectionMap.isEmpty()) {
            sService = null;
        }
    }

    public static PlayerService getService() {
        return sService;
    }

    public static int getPlayerState() {
        return sService == null ? 0 : sService.getPlayerState();
    }

    public static void playPause() {
        if (sService != null) {
            sService.playPause();
        }
    }

    public static int getWindowState() {
        return sService == null ? 0 : sService.getWindowState();
    }

    public static void changeWindowState(int state) {
        if (sService != null) {
            sService.changeWindowState(state);
        }
    }

    public static void playAudios(Context context, ArrayList<MusicEntity> list, int index, String source) {
        if (sService != null) {
            sService.play(list, index, source);
        } else {
            // The lambda reads sService when it runs, after onServiceConnected has set it. It
            // captures the list as passed, without a copy here.
            sPendingPlay = () -> sService.play(list, index, source);
            // Binding is requested through the application object, and the deferred play fires in
            // onServiceConnected.
            MyApplication.getInstance().bindService();
        }
    }

    public static void stopService() {
        sPendingPlay = null;
        if (sService != null) {
            sService.stop();
        }
    }
}
