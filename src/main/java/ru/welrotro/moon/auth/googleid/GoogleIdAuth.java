/*
 * Static bridge for Google sign-in. SignIn starts GoogleIdAuthActivity for a result, and that
 * activity reports back through the Invoke methods to the single listener stored by SetListener. A
 * later SetListener replaces the earlier listener, and results that arrive while no listener is
 * set are dropped.
 */
package ru.welrotro.moon.auth.googleid;

import android.app.Activity;
import android.content.Intent;

public class GoogleIdAuth {

    private static IGoogleSignInListener _listener;
    private static final int REQUEST_SIGN_IN = 3579;

    public static void SignIn(final Activity intentActivity) {

        // Posting to the UI thread lets SignIn be called from a thread that may not start
        // activities directly.
        intentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(intentActivity, GoogleIdAuthActivity.class);
                intentActivity.startActivityForResult(intent, REQUEST_SIGN_IN);
            }
        });
    }

    public static void SetListener(IGoogleSignInListener listener) {
        _listener = listener;
    }

    public static void InvokeSignInSuccess(String id, String email, String token) {
        if(_listener == null)
            return;

        // Sends all three values as one JSON text; id "7", email "e" and token "t" give
        // {"id":"7","email":"e","token":"t"}.
        _listener.SignInSuccess("{" +
                "\"id\":\"" + id + "\"," +
                "\"email\":\"" + email + "\"," +
                "\"token\":\"" + token + "\"" +
                "}");
    }

    public static void InvokeSignInError(String error) {
        if(_listener == null)
            return;

        _listener.SignInError(error);
    }

}
