/*
 * Plain stand-in for the Firebase client library (com.google.firebase), which calls Google's
 * servers at run time; those are unreachable here. Same package and class names as the real
 * library, with only the members the app calls.
 */
package com.google.firebase.iid;

/**
 * The result of {@link FirebaseInstanceId#getInstanceId()}: the registration token.
 */
public interface InstanceIdResult {

    String getToken();
}
