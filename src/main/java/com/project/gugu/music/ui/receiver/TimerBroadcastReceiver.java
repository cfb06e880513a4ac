/*
 * Turns each timer broadcast into one call on the listener given at construction: either a
 * remaining-time tick or the finish.
 */
package com.project.gugu.music.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives MyApplication's sleep-timer broadcasts ("action.timer"): the time left each second
 * ("remain"), then "state" TIMER_FINISHED.
 */
public class TimerBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_TIMER = "action.timer";
    public static final int TIMER_FINISHED = 1;

    public interface TimerListener {
        void onRemain(long remain);

        void onFinished();
    }

    private final TimerListener mListener;

    public TimerBroadcastReceiver(TimerListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "state" reads as 0, so any broadcast not marked finished is a tick; a missing
        // "remain" reads as 0.
        if (intent.getIntExtra("state", 0) == TIMER_FINISHED) {
            mListener.onFinished();
        } else {
            mListener.onRemain(intent.getLongExtra("remain", 0));
        }
    }
}
