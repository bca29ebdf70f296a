/*
 * Plain stand-in for the Firebase client library (com.google.firebase), which calls Google's
 * servers at run time; those are unreachable here. Same package and class names as the real
 * library, with only the members the app calls.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service told when the registration token changes; subclasses override onTokenRefresh.
 */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
