/*
 * Extends the Android Application class without overriding anything, so platform defaults apply
 * unchanged.
 */
package com.torretra.airtel.application;

import android.app.Application;

public class ArtelApplication extends Application {
}
