/*
 * When Firebase refreshes the instance ID token, reads the current token and saves it in the app
 * preferences under the key "token", the same key the messaging services write.
 */
package com.torretra.airtel.firebase;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.torretra.airtel.utility.AppPreferences;

public class AirtelFireBaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String tokenValue = FirebaseInstanceId.getInstance().getToken();
        AppPreferences.getPrefs(getApplicationContext())
                .setStringValue("token", tokenValue);

    }
}
