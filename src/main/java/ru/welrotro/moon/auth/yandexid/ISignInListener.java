package ru.welrotro.moon.auth.yandexid;

/**
 * Receives the token value on success, or an error message or "UserCanceled".
 */
public interface ISignInListener {

    void SignInSuccess(String token);
    void SignInError(String error);

}
