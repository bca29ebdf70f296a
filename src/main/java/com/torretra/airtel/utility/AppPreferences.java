/*
 * Wraps one private SharedPreferences file named "airtel_preferences". Each getter passes its
 * default to the platform call, and each setter writes through its own editor with apply().
 */
package com.torretra.airtel.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store. A missing string reads "", a missing int 0 and a missing boolean
 * false.
 */
public class AppPreferences {

    private static final String PREFS_NAME = "airtel_preferences";

    private final SharedPreferences mPreferences;

    private AppPreferences(Context context) {
        // The application context keeps the wrapper from holding on to an Activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on each call; all of them read and write the same named file, so values
     * are shared.
     */
    public static AppPreferences getPrefs(Context context) {
        return new AppPreferences(context);
    }

    public String getStringValue(String key) {
        return mPreferences.getString(key, "");
    }

    public void setStringValue(String key, String value) {
        // Like the other setters, apply() saves to disk in the background, while reads through
        // this store see the new value at once.
        mPreferences.edit().putString(key, value).apply();
    }

    public int getIntValue(String key) {
        return mPreferences.getInt(key, 0);
    }

    public void setIntValue(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every stored value (used on log out).
     */
    public void clear() {
        mPreferences.edit().clear().apply();
    }
}
