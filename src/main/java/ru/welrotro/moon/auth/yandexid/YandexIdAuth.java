/*
 * Static bridge for Yandex sign-in. SignIn opens a phone or a tablet activity, and that activity
 * reports through the Invoke methods to the single listener stored by SetListener. Results are
 * dropped while no listener is set.
 */
package ru.welrotro.moon.auth.yandexid;

import android.app.Activity;
import android.content.Intent;

public class YandexIdAuth {

    private static ISignInListener _listener;

    public static void SignIn(Activity activity) {

        // Read on the calling thread from the boolean resource YandexIdIsTablet, so the choice of
        // variant follows the current configuration.
        boolean isTablet = activity.getResources().getBoolean(R.bool.YandexIdIsTablet);

        activity.runOnUiThread(() -> {

            Intent intent;

            if(isTablet){
                intent = new Intent(activity, YandexIdAuthActivityTablet.class);
            }
            else {
                intent = new Intent(activity, YandexIdAuthActivityPhone.class);
            }

            // Started without a request code; results come back only through the listener.
            activity.startActivity(intent);
        });
    }

    public static void SetListener(ISignInListener listener) {
        _listener = listener;
    }

    public static void InvokeSignInSuccess(String token) {
        if(_listener == null)
            return;

        _listener.SignInSuccess(token);
    }

    public static void InvokeSignInError(String error) {
        if(_listener == null)
            return;

        _listener.SignInError(error);
    }


}
