// Stand-in for the Yandex ID sign-in SDK (com.yandex.authsdk): the token that a login answer holds.
package com.yandex.authsdk;

public class YandexAuthToken {

    private final String _value;

    public YandexAuthToken(String value) {
        _value = value;
    }

    public String getValue() {
        return _value;
    }
}
