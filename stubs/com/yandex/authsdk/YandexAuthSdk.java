// Stand-in for the Yandex ID sign-in SDK (com.yandex.authsdk). It is no sign-in service: its
// contract starts the Yandex login screen by an intent and reads the answer that screen delivers,
// a token only when the answer holds one.
package com.yandex.authsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public class YandexAuthSdk {

    public static final String ACTION_LOGIN = "com.yandex.authsdk.action.LOGIN";
    public static final String EXTRA_TOKEN = "com.yandex.authsdk.extra.TOKEN";
    public static final String EXTRA_ERROR = "com.yandex.authsdk.extra.ERROR";

    private YandexAuthSdk() {
    }

    /**
     * The options are ignored in this stub, unlike the real SDK, which builds its login from them.
     */
    public static YandexAuthSdk create(YandexAuthOptions options) {
        return new YandexAuthSdk();
    }

    public ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult> getContract() {
        return new ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult>() {
            @Override
            public Intent createIntent(Context context, YandexAuthLoginOptions input) {
                return new Intent(ACTION_LOGIN);
            }

            @Override
            public YandexAuthResult parseResult(int resultCode, Intent intent) {
                String error = intent == null ? null : intent.getStringExtra(EXTRA_ERROR);
                if (error != null)
                    return new YandexAuthResult.Failure(new Exception(error));
                String token = intent == null ? null : intent.getStringExtra(EXTRA_TOKEN);
                if (resultCode == Activity.RESULT_OK && token != null)
                    return new YandexAuthResult.Success(new YandexAuthToken(token));
                return new YandexAuthResult.Cancelled();
            }
        };
    }
}
