package com.project.gugu.music.mvvm.utils;

/**
 * Wraps LiveData content that must be acted on once, such as a load's end state.
 */
public class Event<T> {
    private final T mContent;
    private boolean mHandled;

    public Event(T content) {
        mContent = content;
    }

    public T getContentIfNotHandled() {
        if (mHandled) {
            return null;
        }
        mHandled = true;
        return mContent;
    }
}
