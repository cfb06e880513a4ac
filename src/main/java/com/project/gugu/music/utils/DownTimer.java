/*
 * Wraps Android's CountDownTimer. Total time, tick interval and listener are set first; start then
 * builds and starts a new timer from them, and each tick and the finish go to the listener.
 */
package com.project.gugu.music.utils;

import android.os.CountDownTimer;

public class DownTimer {
    private long totalTime;
    private long intervalTime;
    private TimeListener listener;
    private CountDownTimer timer;

    public interface TimeListener {
        void onFinish();

        void onInterval(long remainTime);
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setTimerListener(TimeListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Values are read at start, so setters called later affect only the next start. The
        // listener must be set before the first tick, and cancel stops only the timer from the
        // latest start.
        timer = new CountDownTimer(totalTime, intervalTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onInterval(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
