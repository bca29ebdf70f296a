/*
 * Plain stand-in for the Firebase client library (com.google.firebase), which calls Google's
 * servers at run time; those are unreachable here. Same package and class names as the real
 * library, with only the members the app calls.
 */
package com.google.firebase.messaging;

/**
 * Holds the auto-init flag; nothing is sent anywhere.
 */
public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private boolean autoInitEnabled;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }
}
