// Stand-in for the Yandex ID sign-in SDK (com.yandex.authsdk): the outcome of a login.
package com.yandex.authsdk;

public abstract class YandexAuthResult {

    private YandexAuthResult() {
    }

    public static final class Success extends YandexAuthResult {
        private final YandexAuthToken _token;

        public Success(YandexAuthToken token) {
            _token = token;
        }

        public YandexAuthToken getToken() {
            return _token;
        }
    }

    public static final class Failure extends YandexAuthResult {
        private final Exception _exception;

        public Failure(Exception exception) {
            _exception = exception;
        }

        public Exception getException() {
            return _exception;
        }
    }

    /**
     * This is a plain class that callers construct; in the SDK, Cancelled is a Kotlin object with
     * one shared instance.
     */
    public static final class Cancelled extends YandexAuthResult {
    }
}
