// Stand-in for the Yandex ID sign-in SDK (com.yandex.authsdk): the login options, all default.
package com.yandex.authsdk;

public class YandexAuthLoginOptions {
}
