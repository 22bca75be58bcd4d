// Stand-in for the Yandex ID sign-in SDK (com.yandex.authsdk), which Maven Central does not serve
// with this API: the SDK's options, made from the calling app's context.
package com.yandex.authsdk;

import android.content.Context;

public class YandexAuthOptions {

    /**
     * The context is ignored in this stub; the real SDK reads the app's client id through it.
     */
    public YandexAuthOptions(Context context) {
    }
}
