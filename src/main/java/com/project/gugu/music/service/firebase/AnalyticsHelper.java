/*
 * Logs a click_menu_item event to Firebase Analytics, carrying the clicked item's name under the
 * key "item".
 */
package com.project.gugu.music.service.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {
    public static void eventClickMenuItem(Context context, String item) {
        Bundle bundle = new Bundle();
        bundle.putString("item", item);
        FirebaseAnalytics.getInstance(context).logEvent("click_menu_item", bundle);
    }
}
