/*
 * Runs the player. play replaces the queue, creates the overlay window on first use, loads the
 * chosen track into the window's youtubePlayer view and shows the window. Player state (0 idle, 1
 * playing, 2 paused) and window state are plain ints kept here and reflected in the window's
 * icons, label and visibility. The window sits at the bottom of the screen through the
 * WindowManager and is removed on stop or destroy.
 */
package com.project.gugu.music.mvvm.player;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.project.gugu.music.R;
import com.project.gugu.music.databinding.LayoutPlayerWindowBinding;
import com.project.gugu.music.service.database.collect.model.MusicEntity;

import java.util.ArrayList;

/**
 * Holds the play queue, the player state and the player window's state.
 */
public class PlayerService extends Service {
    private final IBinder mBinder = new LocalBinder();
    private final ArrayList<MusicEntity> mQueue = new ArrayList<>();
    private int mIndex;
    private int mPlayerState = 0;
    private int mWindowState = 0;
    private LayoutPlayerWindowBinding mBinding;

    public class LocalBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        removeWindow();
        super.onDestroy();
    }

    public int getPlayerState() {
        return mPlayerState;
    }

    public int getWindowState() {
        return mWindowState;
    }

    public LayoutPlayerWindowBinding getBinding() {
        return mBinding;
    }

    public MusicEntity getCurrentTrack() {
        return mQueue.isEmpty() ? null : mQueue.get(mIndex);
    }

    public void changeWindowState(int state) {
        // Stored even when there is no window. Only 1 makes the window visible; every other value,
        // such as 5 from the close button, hides it.
        mWindowState = state;
        if (mBinding != null) {
            mBinding.getRoot().setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        }
    }

    public void play(ArrayList<MusicEntity> list, int index, String source) {
        mQueue.clear();
        mQueue.addAll(list);
        // The window is built once and reused by later play calls. stop and onDestroy remove it
        // and null the binding, so the next play rebuilds it.
        if (mBinding == null) {
            addWindow();
        }
        // playAt needs the binding, so the window must exist first. An index outside the new queue
        // throws IndexOutOfBoundsException.
        playAt(index);
        changeWindowState(1);
    }

    private void addWindow() {
        mBinding = LayoutPlayerWindowBinding.inflate(LayoutInflater.from(new ContextThemeWrapper(this, R.style.AppTheme)));
        mBinding.ivBottomPlayPause.setOnClickListener(v -> playPause());
        mBinding.ivFullPlayPause.setOnClickListener(v -> playPause());
        // Wraps around: with 3 tracks, next from index 2 goes to (2 + 1) % 3 = 0, and previous
        // from index 0 goes to (0 + 3 - 1) % 3 = 2.
        mBinding.ivFullPlayNext.setOnClickListener(v -> playAt((mIndex + 1) % mQueue.size()));
        mBinding.ivFullPlayLast.setOnClickListener(v -> playAt((mIndex + mQueue.size() - 1) % mQueue.size()));
        // Closing pauses playback and hides the window but keeps both the window and the queue, so
        // a later play reuses them.
        mBinding.btnClosePlayer.setOnClickListener(v -> {
            mBinding.youtubePlayer.pause();
            setPlayerState(0);
            changeWindowState(5);
        });
        // Full width and wrapping height, and not focusable, so key input keeps going to the app
        // beneath. API 26 and later need TYPE_APPLICATION_OVERLAY, while earlier releases use
        // TYPE_SYSTEM_ALERT; both need the overlay permission.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(mBinding.getRoot(), params);
    }

    private void removeWindow() {
        if (mBinding != null) {
            mBinding.youtubePlayer.pause();
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(mBinding.getRoot());
            mBinding = null;
        }
    }

    private void playAt(int index) {
        mIndex = index;
        MusicEntity track = mQueue.get(index);
        mBinding.youtubePlayer.loadVideo(track.getVideoId());
        mBinding.tvBottomTitle.setText(track.getTitle());
        mBinding.tvBottomArtist.setText(track.getChannelTitle());
        setPlayerState(1);
    }

    private void setPlayerState(int state) {
        mPlayerState = state;
        // Only 1 shows the pause icon and label; 0 and 2 both show play.
        int icon = state == 1 ? R.drawable.ic_player_pause : R.drawable.ic_player_play;
        mBinding.ivBottomPlayPause.setImageResource(icon);
        mBinding.ivFullPlayPause.setImageResource(icon);
        ((TextView) mBinding.getRoot().findViewById(R.id.tv_play_pause)).setText(state == 1 ? R.string.pause : R.string.play);
    }

    public void playPause() {
        // From idle (0) nothing happens, so this does nothing after close or before any track has
        // played.
        if (mPlayerState == 1) {
            mBinding.youtubePlayer.pause();
            setPlayerState(2);
        } else if (mPlayerState == 2) {
            mBinding.youtubePlayer.play();
            setPlayerState(1);
        }
    }

    public void stop() {
        removeWindow();
        // Reset after removeWindow, so the getters read 0 even while bound clients keep the
        // instance alive.
        mPlayerState = 0;
        mWindowState = 0;
        stopSelf();
    }
}
