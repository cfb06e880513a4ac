/*
 * Callbacks that ScreenListener invokes for screen on, screen off and device unlock.
 */
package com.project.gugu.music.app;

public interface ScreenStateListener {
    void onScreenOn();

    void onScreenOff();

    void onUserPresent();
}
