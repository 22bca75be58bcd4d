/*
 * Base activity for one Yandex login. onCreate lets the subclass set its layout, shows the
 * progress bar and registers the SDK contract. It then posts StartAuth one second later, unless
 * saved state shows the launch already ran. handleResult turns the SDK result into a YandexIdAuth
 * callback and finishes the activity. _isLaunched is saved across recreation so the login screen
 * is not launched twice.
 */
package ru.welrotro.moon.auth.yandexid;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.authsdk.YandexAuthLoginOptions;
import com.yandex.authsdk.YandexAuthOptions;
import com.yandex.authsdk.YandexAuthResult;
import com.yandex.authsdk.YandexAuthSdk;
import com.yandex.authsdk.YandexAuthToken;

public class YandexIdAuthActivity extends AppCompatActivity {

    ActivityResultLauncher<YandexAuthLoginOptions> authResultLauncher;
    private boolean _isStarted;
    /**
     * Set when the login launches and carried across recreation by onSaveInstanceState.
     */
    private boolean _isLaunched;
    private YandexAuthSdk sdk;
    private Handler _handler;
    private View _progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses set their layout here. The base version does nothing, so the layout must
        // contain progressBar for the lookup below.
        onSetContentView();

        if(_isStarted){
            return;
        }
        _isStarted = true;

        _progress = findViewById(R.id.progressBar);
        _progress.setVisibility(View.VISIBLE);

        sdk = YandexAuthSdk.create(new YandexAuthOptions(this));

        // Registering in onCreate, before the activity starts, meets the Activity Result API's
        // requirement; every result goes to handleResult.
        authResultLauncher = registerForActivityResult(sdk.getContract(), this::handleResult);

        _handler = new Handler(Looper.getMainLooper());

        // Launch waits one second on the main looper. onDestroy removes the pending callback so it
        // cannot run on a destroyed activity. A recreated activity, e.g. after rotation, waits for
        // the login screen that is already showing, and posts the launch only if it never ran.
        _isLaunched = savedInstanceState != null && savedInstanceState.getBoolean("isLaunched");
        if (!_isLaunched)
            _handler.postDelayed(this::StartAuth, 1000);
    }

    protected void onSetContentView(){
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Passing null removes every pending callback and message on this handler, including the
        // delayed StartAuth.
        _handler.removeCallbacksAndMessages(null);

        // After unregister the launcher cannot be launched again.
        authResultLauncher.unregister();
        _isStarted = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isLaunched", _isLaunched);
    }

    private void StartAuth() {

        _isLaunched = true;
        YandexAuthLoginOptions loginOptions = new YandexAuthLoginOptions();

        authResultLauncher.launch(loginOptions);
    }

    private void handleResult(YandexAuthResult result) {

        if (result instanceof YandexAuthResult.Success) {
            final YandexAuthToken token = ((YandexAuthResult.Success) result).getToken();

            // A Success with a null token reports nothing to the listener, but the activity still
            // finishes.
            if(token != null)
                YandexIdAuth.InvokeSignInSuccess(token.getValue());

        } else if (result instanceof YandexAuthResult.Failure) {
            final Exception  exception = ((YandexAuthResult.Failure) result).getException();
            // The exception message is passed on as it is, and it may be null.
            YandexIdAuth.InvokeSignInError(exception.getMessage());

        } else {
            // Any result that is neither Success nor Failure is reported as the text UserCanceled.
            YandexIdAuth.InvokeSignInError("UserCanceled");
        }

        // Finishing runs after every kind of result.
        this.runOnUiThread(this::finish);

    }

}
