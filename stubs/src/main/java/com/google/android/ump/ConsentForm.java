// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform, not served by the registries): a loaded consent form; the stand-in never loads one.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener onDismissed);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
