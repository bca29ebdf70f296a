/*
 * Plain stand-in for the Firebase client library (com.google.firebase), which calls Google's
 * servers at run time; those are unreachable here. Same package and class names as the real
 * library, with only the members the app calls.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message: its data payload, as string keys and values.
 */
public class RemoteMessage {

    private final Map<String, String> data;

    /**
     * The data payload is every string value of the bundle.
     */
    public RemoteMessage(Bundle bundle) {
        data = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    data.put(key, (String) value);
                }
            }
        }
    }

    public RemoteMessage(Map<String, String> data) {
        this.data = data == null ? new HashMap<String, String>() : new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{data=" + data + "}";
    }
}
