// Stand-in for Google's User Messaging Platform (ads consent SDK), which no registry here serves.
// It asks no consent server: the status stays NOT_REQUIRED until a test sets it, and the privacy
// options form cannot load, so it reports a FormError.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(1, "Privacy options form is unavailable"));
    }
}
